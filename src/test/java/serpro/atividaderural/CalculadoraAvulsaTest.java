package serpro.atividaderural;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Font;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

import serpro.atividaderural.util.Calculadora;

/**
 * A calculadora avulsa (Calculadora.main): teclado, visor, memória e as casas decimais do visor.
 */
public class CalculadoraAvulsaTest {

	@Test
	public void calculadoraAvulsaFazContasEConverteCasas() throws Exception {
		Tela.naInterface(() -> Calculadora.main(new String[0]));
		Calculadora calculadora = Tela.acha(Calculadora.class, c -> true);
		Window janela = SwingUtilities.getWindowAncestor(calculadora);
		try {
			assertEquals("19,75", teclas(calculadora, "1 2 , 5 + 7 , 2 5 ="));
			assertEquals("2,50", teclas(calculadora, "AC 1 0 / 4 ="));
			assertEquals("1,50", teclas(calculadora, "AC 0 , 5 + 1 ="));
			assertEquals("3,3333", teclas(calculadora, "AC 1 0 , 0 0 0 0 / 3 ="));
			// "0,00" is a button, not a result: pressing it sets two decimal places, so 3,3333 is
			// shown as 3,33.
			assertEquals("3,33", teclas(calculadora, "0,00"));
			// a operação pendente é feita ao escolher a seguinte; depois do operador ou do "=", o que se digita é outro número
			assertEquals("20,00", teclas(calculadora, "AC 2 + 3 X 4 ="));
			assertEquals("7", teclas(calculadora, "AC 2 + 3 = 7"));
			assertEquals("0,5", teclas(calculadora, "AC 2 + 3 = , 5"));
			assertEquals("2,50", teclas(calculadora, "AC 2 + , 5 ="));
			// 12345678901 + 5 = 12345678906, shown with thousands separators and two decimal
			// places.
			assertEquals("12.345.678.906,00", teclas(calculadora, "AC 1 2 3 4 5 6 7 8 9 0 1 + 5 ="));
			assertEquals("15,00", teclas(calculadora, "AC 1 0 M+ AC 5 M+ AC MR"));
			JLabel memoria = Tela.acha(JLabel.class, l -> "M".equals(l.getText()) && SwingUtilities.isDescendingFrom(l, calculadora));
			assertTrue(memoria.isShowing());
			// digitar volta o visor ao número de casas livre
			teclas(calculadora, "AC 7");
			JRadioButton livre = Tela.acha(JRadioButton.class, r -> r.getText().contains("Livre"));
			assertTrue(livre.isSelected());
		} finally {
			// Disposing in finally keeps a failed assertion from leaving the window open for the
			// tests that follow.
			Tela.naInterface(() -> janela.dispose());
		}
	}

	/** Aperta as teclas (texto dos botões, separadas por espaço) e devolve o texto do visor. */
	private static String teclas(Calculadora calculadora, String sequencia) throws Exception {
		// A one-element array carries the text out of the lambda that runs on the UI thread.
		String[] texto = new String[1];
		Tela.naInterface(() -> {
			for (String tecla : sequencia.split(" ")) {
				// HTML tags are stripped so buttons with HTML labels match their visible text;
				// get(0) takes the first match and throws if there is none.
				Tela.todos(AbstractButton.class, b -> tecla.equals(b.getText().replaceAll("<[^>]*>", ""))
						&& SwingUtilities.isDescendingFrom(b, calculadora)).get(0).doClick(0);
			}
			// The display is the label with font size 18 inside this calculator; changing that
			// font size breaks this lookup.
			texto[0] = Tela.todos(JLabel.class, l -> l.getFont().getSize() == 18 && SwingUtilities.isDescendingFrom(l, calculadora))
					.get(0).getText();
		});
		return texto[0];
	}
}
