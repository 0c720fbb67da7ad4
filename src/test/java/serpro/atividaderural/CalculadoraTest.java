/*
 * Drives the calculator window opened from the Tools menu by clicking its own buttons, and checks
 * the display text after each key sequence. One setup opens a new cash-book entry with date,
 * account and history filled in, then opens the calculator. Both tests therefore share the same
 * static calculator and the same entry. One test checks arithmetic and memory keys. The other
 * carries a result into the entry's value field with a real mouse click and compares the stored
 * value with the value shown.
 */
package serpro.atividaderural;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import serpro.atividaderural.entidades.livrocaixa.escrituracao.Conta;
import serpro.atividaderural.gui.livrocaixa.escrituracao.PainelAbaEscrituracaoDetalhe;
import serpro.atividaderural.util.calc.CalculadoraComValorInterno;
import serpro.atividaderural.util.calc.DisplayForm;
import serpro.atividaderural.util.calc.TecladoForm;
import serpro.ppgd.gui.xbeans.editors.PPGDFormattedTextField;
import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * Ferramentas > Calculadora: contas, memória e o transporte do resultado para o valor de um lançamento.
 */
public class CalculadoraTest {

	/**
	 * Shared by both tests and by teclas, which only looks for buttons and the display inside this
	 * calculator.
	 */
	private static CalculadoraComValorInterno calculadora;
	/**
	 * The entry opened in setup; its value object identifies the destination field of the
	 * transfer.
	 */
	private static Conta conta;

	@BeforeClass
	public static void abreLancamentoECalculadora() throws Exception {
		Tela.iniciar();
		SairTest.criarDemonstrativo(SairTest.CPF, "JOSE DA SILVA");
		SairTest.clicaMenu("Fichas", "Livro Caixa - Escrituração");
		Tela.clica(Tela.acha(AbstractButton.class, b -> "Novo".equals(b.getText())));
		// Read from the detail panel right after New, so it is the entry being edited.
		conta = Tela.acha(PainelAbaEscrituracaoDetalhe.class, p -> true).getConta();
		// Set through the model objects on the interface thread instead of being typed into the
		// fields.
		Tela.naInterface(() -> {
			conta.getData().setConteudo("10/01/" + ConstantesGlobais.EXERCICIO);
			conta.getCodTipoContaSelecao().setConteudo("1.01.001");
			conta.getHistorico().setConteudo("VENDA DE MILHO");
		});
		SairTest.clicaMenu("Ferramentas", "Calculadora");
		calculadora = Tela.acha(CalculadoraComValorInterno.class, c -> true);
		// longe do lançamento, para não cobrir o campo de destino
		Tela.naInterface(() -> SwingUtilities.getWindowAncestor(calculadora).setLocation(800, 500));
	}

	@Test
	public void transportaResultadoParaValorDoLancamento() throws Exception {
		// 12,5 × 4 = 50; a whole result is shown without decimal places.
		assertEquals("50", teclas("AC 1 2 , 5 X 4 ="));
		teclas("Transportar");
		PPGDFormattedTextField campo = Tela.acha(PPGDFormattedTextField.class, c -> c.getInformacao() == conta.getValor());
		Point p = campo.getLocationOnScreen();
		// After Transportar the transfer is finished by a real click on the destination field. The
		// pointer moves twice, a few pixels apart, over the field's vertical middle, and
		// waitForIdle drains events before the press and release.
		Robot robo = new Robot();
		robo.mouseMove(p.x + 20, p.y + campo.getHeight() / 2);
		robo.mouseMove(p.x + 25, p.y + campo.getHeight() / 2);
		robo.waitForIdle();
		robo.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robo.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		// Reads the values only once the calculator no longer reports that it is transporting.
		Tela.espera("transportar o valor", () -> !calculadora.isTransportando());

		// Both the model and the field show two decimal places, unlike the calculator's "50".
		assertEquals("50,00", conta.getValor().getConteudoFormatado());
		assertEquals("50,00", campo.getText());
	}

	@Test
	public void contasEMemoria() throws Exception {
		// 12,5 + 7,25 = 19,75.
		assertEquals("19,75", teclas("AC 1 2 , 5 + 7 , 2 5 ="));
		assertEquals("2,50", teclas("AC 1 0 / 4 ="));
		// divisão por zero dá zero
		assertEquals("0", teclas("AC 1 0 / 0 ="));
		// 1 / 3 is shown with four decimal places.
		assertEquals("0,3333", teclas("AC 1 / 3 ="));
		// a operação pendente é feita ao escolher a seguinte
		assertEquals("20", teclas("AC 2 + 3 X 4 ="));
		assertEquals("-3", teclas("AC 5 - 8 ="));
		assertEquals("-5,00", teclas("AC 5 +/-"));
		// CE clears only the 8 being typed, so the sum becomes 7 + 2 = 9.
		assertEquals("9", teclas("AC 7 + 8 CE 2 ="));
		// 1 followed by ten zeros is 10^10; × 100 gives 10^12, shown with dot thousands
		// separators.
		assertEquals("1.000.000.000.000", teclas("AC 1 0 0 0 0 0 0 0 0 0 0 X 1 0 0 ="));
		// até 11 dígitos no visor
		assertEquals("12345678901", teclas("AC 1 2 3 4 5 6 7 8 9 0 1 2"));

		TecladoForm teclado = Tela.acha(TecladoForm.class, t -> true);
		// MC first so no earlier memory leaks in. 10 M+ and then 5 M+ leave 15, which is recalled
		// as 15,00.
		assertEquals("15,00", teclas("MC AC 1 0 M+ AC 5 M+ AC MR"));
		assertTrue(teclado.getDisplayMemoria().isVisible());
		// Memory still holds 15 from the line above; 15 − 3 = 12.
		assertEquals("12,00", teclas("AC 3 M- AC MR"));
		teclas("MC");
		// The memory indicator hides once memory is cleared, and MR then recalls zero.
		assertFalse(teclado.getDisplayMemoria().isVisible());
		assertEquals("0,00", teclas("MR"));
	}

	/** Aperta as teclas (separadas por espaço) e devolve o texto do visor. */
	private static String teclas(String sequencia) throws Exception {
		// Looked up inside this calculator so that no other DisplayForm is read.
		DisplayForm visor = Tela.acha(DisplayForm.class, d -> SwingUtilities.isDescendingFrom(d, calculadora));
		// One-element array lets the lambda that runs on the interface thread hand back the
		// display text.
		String[] texto = new String[1];
		Tela.naInterface(() -> {
			for (String tecla : sequencia.split(" ")) {
				// Each token must equal a button's exact text inside the calculator. The first
				// match is clicked; a token with no button makes get(0) throw and fails the test.
				Tela.todos(AbstractButton.class, b -> tecla.equals(b.getText()) && SwingUtilities.isDescendingFrom(b, calculadora))
						.get(0).doClick(0);
			}
			// Read in the same interface-thread task as the clicks, so the text reflects every key
			// pressed.
			texto[0] = visor.getDisplayValor().getText();
		});
		return texto[0];
	}
}
