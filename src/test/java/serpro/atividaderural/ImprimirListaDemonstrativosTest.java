/*
 * Drives the application end to end: it starts the GUI, records two demonstrativos through the
 * shared helpers, opens the Lista de Demonstrativos report and reads the texts of its viewer. The
 * checks rely on each report row appearing as consecutive texts, with the CPF first, the name next
 * and then a further column.
 */
package serpro.atividaderural;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import serpro.ppgd.formatosexternos.PPGDJasperViewer;

public class ImprimirListaDemonstrativosTest {

	@Test
	public void mostraOsDemonstrativosGravados() throws Exception {
		Tela.iniciar();
		ImprimirDemonstrativoTest.novoDemonstrativo("111.444.777-35", "JOSE DA SILVA");
		ImprimirDemonstrativoTest.novoDemonstrativo("529.982.247-25", "MARIA DAS DORES");

		Tela.clica(ImprimirDemonstrativoTest.menu("Demonstrativo", "Imprimir", "Lista de Demonstrativos"));
		PPGDJasperViewer janela = Tela.acha(PPGDJasperViewer.class, j -> "Demonstrativo".equals(j.getTitle()));
		List<String> textos = ImprimirDemonstrativoTest.textos(janela);
		assertTrue(textos.contains("Demonstrativos Gravados") && textos.contains("Ano-calendário 2015"));
		int jose = textos.indexOf("111.444.777-35");
		int maria = textos.indexOf("529.982.247-25");
		assertTrue(jose >= 0 && maria >= 0);
		// Row layout assumed: the CPF is at index jose, the name at jose + 1 and the next column
		// at jose + 2. Only José's third column is checked, and it must read Sim.
		assertEquals("JOSE DA SILVA", textos.get(jose + 1));
		assertEquals("Sim", textos.get(jose + 2));
		assertEquals("MARIA DAS DORES", textos.get(maria + 1));
	}
}
