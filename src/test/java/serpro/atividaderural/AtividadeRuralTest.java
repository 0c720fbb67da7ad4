package serpro.atividaderural;

import static org.junit.Assert.assertTrue;

import javax.swing.JFrame;

import org.junit.Test;

import serpro.atividaderural.gui.AtividadeRuralBemVindos;
import serpro.atividaderural.gui.NavegadorAtividadeRural;
import serpro.ppgd.infraestrutura.PlataformaPPGD;

public class AtividadeRuralTest {

	@Test
	public void inicioMostraJanelaPrincipalComBemVindos() throws Exception {
		Tela.iniciar();

		JFrame janela = PlataformaPPGD.getPlataforma().getJanelaPrincipal();
		assertTrue(janela.isShowing());
		assertTrue(NavegadorAtividadeRural.getPainelAtivo() instanceof AtividadeRuralBemVindos);
		assertTrue(((AtividadeRuralBemVindos) NavegadorAtividadeRural.getPainelAtivo()).isShowing());
	}
}
