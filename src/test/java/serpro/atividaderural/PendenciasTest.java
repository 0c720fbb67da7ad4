/*
 * Tests Demonstrativo > Verificar Pendências. Each test creates a demonstrativo through the shared
 * helpers and opens the pending-items panel with F5 or with the menu. It reads the Campo column of
 * the table, where ficha titles are followed by their messages, and the error and warning totals
 * below it. Clicking a message row must take the application to the matching ficha and show the
 * editor bound to that Informacao, found through MapeamentoInformacaoEditCampo. The class shares
 * one running application, and fechaJanelas closes windows after each test.
 */
package serpro.atividaderural;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static serpro.atividaderural.ImprimirDemonstrativoTest.lancar;
import static serpro.atividaderural.ImprimirDemonstrativoTest.menu;
import static serpro.atividaderural.ImprimirDemonstrativoTest.novoDemonstrativo;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import serpro.atividaderural.entidades.livrocaixa.escrituracao.Conta;
import serpro.atividaderural.entidades.livrocaixa.identificacao.Identificacao;
import serpro.atividaderural.entidades.livrocaixa.identificacao.Inscricao;
import serpro.atividaderural.gui.NavegadorAtividadeRural;
import serpro.atividaderural.gui.PainelEdicaoItemQuadroAuxiliar;
import serpro.atividaderural.gui.dialogs.PainelVerificarPendencias;
import serpro.atividaderural.gui.identificacao.PainelIdentificacao;
import serpro.atividaderural.gui.livrocaixa.escrituracao.PainelAbaEscrituracaoDetalhe;
import serpro.ppgd.gui.pendencia.MapeamentoInformacaoEditCampo;
import serpro.ppgd.gui.xbeans.JEditCampo;

public class PendenciasTest {

	@BeforeClass
	public static void iniciar() throws Exception {
		Tela.iniciar();
	}

	@After
	public void fechaJanelas() throws Exception {
		ImprimirDemonstrativoTest.fechaJanelas();
	}

	@Test
	public void listaAsPendenciasDaIdentificacaoELevaAoCampo() throws Exception {
		novoDemonstrativo("111.444.777-35", "JOSE DA SILVA");
		// F5 is passed straight to the active panel's key bindings on the Swing thread, so the
		// shortcut is tested rather than the menu.
		SwingUtilities.invokeLater(() -> SwingUtilities.processKeyBindings(new KeyEvent((Component) NavegadorAtividadeRural.getPainelAtivo(),
				KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_F5, KeyEvent.CHAR_UNDEFINED)));
		PainelVerificarPendencias painel = Tela.acha(PainelVerificarPendencias.class, p -> true);
		List<String> linhas = linhas(painel);
		assertEquals("Livro Caixa - Identificação", linhas.get(0));
		assertTrue(linhas.contains("O bairro deve ser preenchido.") && linhas.contains("O CEP deve ser preenchido.")
				&& linhas.contains("A UF deve ser informada."));
		assertEquals("Informe ao menos uma inscrição estadual / municipal do imóvel rural.", linhas.get(linhas.size() - 1));
		assertEquals(0, total(painel, 0));
		// Only the identification group is listed, so each row except its title is a warning.
		// Warnings therefore equal linhas.size() - 1, while errors are 0.
		assertEquals(linhas.size() - 1, total(painel, 1));

		escolhe(painel, linhas.indexOf("O bairro deve ser preenchido."));
		Identificacao id = NavegadorAtividadeRural.getDeclaracao().getIdentificacao();
		Tela.espera("mostrar o bairro", () -> NavegadorAtividadeRural.getPainelAtivo() instanceof PainelIdentificacao
				&& editor(id.getBairro()) != null && editor(id.getBairro()).isShowing());

		// The inscription is added directly to the model on the Swing thread, with the NIRF left
		// empty, so the next check reports exactly that message.
		Tela.naInterface(() -> {
			Inscricao inscricao = new Inscricao();
			inscricao.getInscricao().setConteudo("123456789");
			inscricao.getUf().setConteudo("DF");
			inscricao.getNomeImovel().setConteudo("SITIO BOA VISTA");
			id.getInscricoesEstaduais().recuperarLista().add(inscricao);
		});
		painel = verificar();
		linhas = linhas(painel);
		// The inscription's own group title and its message come last in the list.
		assertEquals("Livro Caixa - Identificação (Inscrições Estaduais / Municipais)", linhas.get(linhas.size() - 2));
		assertEquals("O NIRF deve ser preenchido.", linhas.get(linhas.size() - 1));
		escolhe(painel, linhas.size() - 1);
		PainelEdicaoItemQuadroAuxiliar item = Tela.acha(PainelEdicaoItemQuadroAuxiliar.class, p -> true);
		// Choosing the NIRF message opens the item edit panel for that inscription, and exactly
		// one text field in it shows its number.
		assertTrue(Tela.todos(JTextField.class, t -> "123456789".equals(t.getText()) && SwingUtilities.isDescendingFrom(t, item)).size() == 1);
	}

	@Test
	public void lancamentoSemDataEhErroQueLevaAoLancamento() throws Exception {
		novoDemonstrativo("529.982.247-25", "MARIA DAS DORES");
		// Month 2 puts the entry in February, hence the FEV title. The empty date is its only
		// fault.
		lancar(2, "", "2.01.001", "SEMENTES SEM DATA", "300,00");
		PainelVerificarPendencias painel = verificar();
		List<String> linhas = linhas(painel);
		assertEquals("Livro Caixa - Escrituração - FEV", linhas.get(0));
		assertEquals("A data do lançamento deve ser preenchida com dia, mês e ano.", linhas.get(1));
		assertEquals("Livro Caixa - Identificação", linhas.get(2));
		// The missing date is the only error, and the Escrituração group is listed before the
		// Identificação group.
		assertEquals(1, total(painel, 0));

		escolhe(painel, 1);
		PainelAbaEscrituracaoDetalhe detalhe = Tela.acha(PainelAbaEscrituracaoDetalhe.class, p -> true);
		Conta conta = NavegadorAtividadeRural.getDeclaracao().getEscrituracao().getFevereiro().recuperarLista().get(0);
		// assertSame shows that the detail panel holds that very Conta object.
		assertSame(conta, detalhe.getConta());
		Tela.espera("mostrar a data", () -> editor(conta.getData()) != null && editor(conta.getData()).isShowing());
	}

	@Test
	public void semPendenciasAvisaQueNaoHa() throws Exception {
		novoDemonstrativo("390.533.447-05", "ANA COMPLETA");
		Tela.naInterface(() -> {
			Identificacao id = NavegadorAtividadeRural.getDeclaracao().getIdentificacao();
			// Fills every address, phone and inscription field reported in the other tests, so no
			// message remains and a simple notice appears instead of the panel.
			id.getTipoLogradouro().setConteudo("R");
			id.getLogradouro().setConteudo("DAS FLORES");
			id.getNumero().setConteudo("12");
			id.getBairro().setConteudo("CENTRO");
			id.getCep().setConteudo("70040010");
			id.getUf().setConteudo("DF");
			id.getMunicipio().setConteudo("5300108");
			id.getDddTelefone().setConteudo("61");
			id.getNumTelefone().setConteudo("33334444");
			Inscricao inscricao = new Inscricao();
			inscricao.getInscricao().setConteudo("123456789");
			inscricao.getUf().setConteudo("DF");
			inscricao.getNirf().setConteudo("12345679");
			inscricao.getNomeImovel().setConteudo("SITIO BOA VISTA");
			id.getInscricoesEstaduais().recuperarLista().add(inscricao);
		});
		Tela.clica(menu("Demonstrativo", "Verificar Pendências"));
		JOptionPane aviso = Tela.acha(JOptionPane.class, p -> true);
		assertEquals("Não há pendências no demonstrativo.", String.valueOf(aviso.getMessage()));
	}

	/** Demonstrativo > Verificar Pendências. */
	static PainelVerificarPendencias verificar() throws Exception {
		// Keeping the earlier active panel lets the lookup skip it and return only the newly
		// opened one.
		Object anterior = NavegadorAtividadeRural.getPainelAtivo();
		Tela.clica(menu("Demonstrativo", "Verificar Pendências"));
		return Tela.acha(PainelVerificarPendencias.class, p -> p != anterior);
	}

	/** Textos da coluna Campo: títulos das fichas e mensagens. */
	static List<String> linhas(PainelVerificarPendencias painel) {
		List<String> linhas = new ArrayList<String>();
		JTable tabela = painel.getTblPendencia();
		for (int i = 0; i < tabela.getRowCount(); i++) {
			// Column 1 is the Campo column; String.valueOf turns a null cell into "null".
			linhas.add(String.valueOf(tabela.getValueAt(i, 1)));
		}
		return linhas;
	}

	/** Total de erros (0) ou de avisos (1) mostrado abaixo da lista. */
	static int total(PainelVerificarPendencias painel, int qual) throws Exception {
		// The totals are the non-editable, all-digit text fields inside the panel, in the order
		// they are found: index 0 is errors and index 1 is warnings.
		List<JTextField> totais = Tela.todos(JTextField.class, t -> !t.isEditable()
				&& SwingUtilities.isDescendingFrom(t, painel) && t.getText().matches("\\d+"));
		return Integer.parseInt(totais.get(qual).getText());
	}

	/** Clica na linha da lista. */
	static void escolhe(PainelVerificarPendencias painel, int linha) {
		JTable tabela = painel.getTblPendencia();
		// Selection and click are posted without waiting, with the click 5 pixels inside the Campo
		// cell. Callers wait for the navigation it causes.
		SwingUtilities.invokeLater(() -> {
			tabela.setRowSelectionInterval(linha, linha);
			Rectangle celula = tabela.getCellRect(linha, 1, true);
			tabela.dispatchEvent(new MouseEvent(tabela, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
					celula.x + 5, celula.y + 5, 1, false));
		});
	}

	static JEditCampo editor(serpro.ppgd.negocio.Informacao informacao) {
		// Callers check for null before calling isShowing, since an Informacao may not yet have an
		// editor shown.
		return MapeamentoInformacaoEditCampo.getEditCampo(informacao);
	}
}
