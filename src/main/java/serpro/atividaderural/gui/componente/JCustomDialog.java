package serpro.atividaderural.gui.componente;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

/**
 * Diálogo que fecha com ESC, a menos que o fechamento não programado esteja inibido
 */
public class JCustomDialog extends JDialog {
	
	/**
	 * createRootPane runs inside the super constructor, before this is assigned. The ESC action
	 * reads it only when fired, so it sees the final value.
	 */
	final boolean inibeSairNaoProgramado;
	
	private static final long serialVersionUID = 1L;

	/**
	 * Construtor da classe <code>JCustomDialog</code>
	 * @param referenciaPai diálogo dono deste JCustomDialog
	 * @param titulo define o título do JCustomDialog
	 * @param crieModal define se o JCustomDialog deve ser modal ou não
	 * @param inibeSairNaoProgramado define se o fechamento não programado deve ser inibido
	 */
	public JCustomDialog(Dialog referenciaPai, String titulo, boolean crieModal, boolean inibeSairNaoProgramado) {

		super(referenciaPai, titulo, crieModal);
		this.inibeSairNaoProgramado = inibeSairNaoProgramado;
		iniciar();
	}

	/**
	 * Construtor da classe <code>JCustomDialog</code>
	 */
	public JCustomDialog(Frame referenciaPai, String titulo, boolean crieModal, boolean inibeSairNaoProgramado) {

		super(referenciaPai, titulo, crieModal);
		this.inibeSairNaoProgramado = inibeSairNaoProgramado;
		iniciar();
	}

	/**
	 * Inicializa o JCustomDialog
	 */
	protected void iniciar() {

		// When inhibited, the window close button does nothing and the dialog closes only when
		// code calls dispose.
		if (inibeSairNaoProgramado) {
			setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		} else {
			setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		}
	}

	/**
	 * @see javax.swing.JDialog#createRootPane()
	 */
	@Override
	protected JRootPane createRootPane() {

		JRootPane rootPane = new JRootPane();

		KeyStroke stroke = KeyStroke.getKeyStroke("ESCAPE");

		// WHEN_IN_FOCUSED_WINDOW makes ESC work whichever child component has focus.
		InputMap inputMap = rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);

		inputMap.put(stroke, "ESCAPE");

		rootPane.getActionMap().put("ESCAPE", new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent actionEvent) {

				if (!inibeSairNaoProgramado)
					dispose();
			}
		});

		return rootPane;
	}
}
