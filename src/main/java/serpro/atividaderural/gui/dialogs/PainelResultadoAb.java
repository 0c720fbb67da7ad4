/*
 * Base panel for dialogs that report the outcome of a batch operation. It shows two read-only text
 * areas, one for successes and one for failures, each in a titled scroll pane, with an OK button
 * below. Subclasses supply the two titles and attach their own listener through getBtnOk. Callers
 * fill the areas through the two setters, which show "nenhum" when the list is null or blank.
 */
package serpro.atividaderural.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

import serpro.atividaderural.gui.util.SwingDialogs;

/**
 * Base dos diálogos que mostram o resultado de uma operação sobre vários
 * demonstrativos: a lista dos que deram certo e a dos que falharam.
 */
public abstract class PainelResultadoAb extends JPanel {

	private static final Color COR_FUNDO = new Color(241, 245, 249);
	private static final Color COR_TEXTO = new Color(0, 74, 106);

	private JTextArea txtOk;
	private JTextArea txtErro;
	private JButton jButton1;

	protected PainelResultadoAb(String tituloOk, String tituloErro) {
		txtOk = criarArea();
		txtErro = criarArea();
		// With two rows, the success and failure areas get equal heights, separated by a 6-pixel
		// gap.
		JPanel listas = new JPanel(new GridLayout(2, 1, 0, 6));
		listas.setOpaque(false);
		listas.add(criarQuadro(txtOk, tituloOk));
		listas.add(criarQuadro(txtErro, tituloErro));

		// No listener is added here; each subclass adds its own through getBtnOk.
		jButton1 = new JButton("OK");
		jButton1.setMnemonic('O');
		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.CENTER));
		botoes.setOpaque(false);
		botoes.add(jButton1);

		setBackground(COR_FUNDO);
		setBorder(BorderFactory.createEmptyBorder(8, 8, 4, 8));
		setLayout(new BorderLayout(0, 4));
		add(listas, BorderLayout.CENTER);
		add(botoes, BorderLayout.SOUTH);
		SwingDialogs.bindTabKeyToButtons(this);
	}

	private static JTextArea criarArea() {
		JTextArea area = new JTextArea();
		area.setEditable(false);
		area.setFont(new Font("Arial", Font.PLAIN, 11));
		// Four rows set the preferred height; longer lists scroll inside the titled pane.
		area.setRows(4);
		return area;
	}

	private static JScrollPane criarQuadro(JTextArea area, String titulo) {
		JScrollPane rolagem = new JScrollPane(area);
		rolagem.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)), titulo,
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 11), COR_TEXTO));
		rolagem.setOpaque(false);
		return rolagem;
	}

	/** Botão OK, que fecha o diálogo; cada subclasse liga nele o seu listener. */
	protected JButton getBtnOk() {
		return jButton1;
	}

	public void setListaDeclaracoesImportadasOK(String lista) {
		preencher(txtOk, lista);
	}

	public void setListaDeclaracoesImportadasErro(String lista) {
		preencher(txtErro, lista);
	}

	private static void preencher(JTextArea area, String lista) {
		// A null list is treated as empty; for example, "  \n" trims to "" and the area shows
		// "nenhum".
		String texto = lista == null ? "" : lista.trim();
		area.setText(texto.length() == 0 ? "nenhum" : texto);
		// Moves the caret to the start so the view shows the first line of the list instead of
		// wherever setText left it.
		area.setCaretPosition(0);
	}

	final void jButton1ActionPerformed(ActionEvent evt) {
		SwingDialogs.hideRootWindow(this);
	}
}
