package serpro.atividaderural.util.calc;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * Classe que controla todos os componentes da Interface da classe "CalculadoraComValorInterno".
 */
public class CalculadoraForm extends JPanel {

	private TecladoForm tecladoForm;

	private CancelarTransporteForm cancelarTransporteForm;

	private JPanel areaTeclado;

	private DisplayForm displayForm;

	private HistoricoForm historicoForm;

	/**
	 * Shown only until the constructor calls setCompacto(false). It never gets an action listener.
	 */
	private TecladoForm tecladoInicial;

	/**
	 * Construtor padrão
	 */
	public CalculadoraForm() {
		this.initComponents();
		// Both keypad forms must exist before setCompacto runs, and setCompacto also needs
		// areaTeclado from initComponents.
		tecladoForm = new TecladoForm();

		cancelarTransporteForm = new CancelarTransporteForm();

		// iniciar sem compactar.
		setCompacto(false);
	}

	/**
	 * Liga os eventos necessários dos componentes.
	 */
	public void addActionListener(ActionListener actionListener) {
		// Only the visible keypad and the cancel form report actions, not tecladoInicial.
		tecladoForm.addActionListener(actionListener);
		cancelarTransporteForm.addActionListener(actionListener);
	}

	/** Cria os componentes */
	private void initComponents() {
		historicoForm = new HistoricoForm();
		displayForm = new DisplayForm();
		areaTeclado = new JPanel();
		tecladoInicial = new TecladoForm();

		setBackground(new Color(220, 236, 244));
		setLayout(new GridBagLayout());

		historicoForm.setPreferredSize(new Dimension(248, 70));
		//Constraints do form de histórico
		GridBagConstraints gridBagConstraints;
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		// Extra height is shared by weight: history 0.4, display 0.2, keys 0.8.
		gridBagConstraints.weighty = 0.4;
		gridBagConstraints.insets = new Insets(8, 0, 0, 0);

		add(historicoForm, gridBagConstraints);

		displayForm.setPreferredSize(new Dimension(227, 42));
		GridBagConstraints textField;
		textField = new GridBagConstraints();
		textField.gridx = 0;
		textField.gridy = 1;
		textField.fill = GridBagConstraints.BOTH;
		textField.weightx = 1.0;
		textField.weighty = 0.2;
		textField.insets = new Insets(4, 0, 0, 0);

		add(displayForm, textField);

		areaTeclado.setLayout(new GridLayout(1, 0));
		areaTeclado.add(tecladoInicial);

		GridBagConstraints areaTecladoConstraints;
		areaTecladoConstraints = new GridBagConstraints();
		areaTecladoConstraints.gridx = 0;
		areaTecladoConstraints.gridy = 2;
		areaTecladoConstraints.fill = GridBagConstraints.BOTH;
		areaTecladoConstraints.weightx = 1.0;
		areaTecladoConstraints.weighty = 0.8;
		areaTecladoConstraints.insets = new Insets(10, 0, 0, 0);

		add(areaTeclado, areaTecladoConstraints);
	}

	/**
	 * Muda o form exibido no teclado
	 *
	 * @param compacto, Indica se deverá mostrar o form compacto.
	 */
	public void setCompacto(boolean compacto) {
		if (compacto) {
			// Only one form is in the key area at a time. Nothing is revalidated here, so the
			// layout relies on a later pack(), like the one the calculator window does.
			areaTeclado.removeAll();
			areaTeclado.add(cancelarTransporteForm);
		} else {
			areaTeclado.removeAll();
			areaTeclado.add(tecladoForm);
		}
	}

	/**
	 * Retorna o JTextPane do histórico do form.
	 *
	 * @return JTextPane
	 */
	public JTextPane getHistoricoPane() {
		return historicoForm.getTxtPaneHistorico();
	}

	/**
	 * Retorna o form do Display
	 *
	 * @return DisplayForm retorna o atributo displayForm
	 */
	public DisplayForm getDisplayForm() {
		return displayForm;
	}

	/**
	 * Retorna o form do Teclado
	 *
	 * @return TecladoForm retorna o atributo tecladoForm
	 */
	public TecladoForm getTecladoForm() {
		return tecladoForm;
	}

	/**
	* Insere uma String no histórico de operações
	*
	* @param texto - String a ser gravada.
	*/
	public void gravarNoHistorico(String texto) {
		try {
			Document doc = getHistoricoPane().getDocument();
			// Each entry goes on its own line at the end of the history. A BadLocationException is
			// only printed.
			doc.insertString(doc.getLength(), texto + "\n", getHistoricoPane().getInputAttributes());
		} catch (BadLocationException ble) {
			ble.printStackTrace();
		}
	}
}
