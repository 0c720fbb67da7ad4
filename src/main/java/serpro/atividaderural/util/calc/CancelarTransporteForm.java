package serpro.atividaderural.util.calc;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Teclado reduzido exibido enquanto um valor está sendo transportado para um campo
 * do demonstrativo: a instrução e o botão "Cancelar", que interrompe o transporte.
 */
public class CancelarTransporteForm extends JPanel {

	private static final long serialVersionUID = 1L;

	private BotaoCalculadora btnCancelar;

	public CancelarTransporteForm() {
		initComponents();
	}

	private void initComponents() {
		setBackground(new Color(220, 236, 244));
		setLayout(new BorderLayout(0, 10));
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		// The 200 px width in the HTML makes the instruction wrap onto several centred lines.
		JLabel lblInstrucao = new JLabel("<html><div style='text-align:center;width:200px'>Clique no campo numérico do "
				+ "demonstrativo para onde o valor deve ser transportado.</div></html>");
		lblInstrucao.setHorizontalAlignment(SwingConstants.CENTER);
		lblInstrucao.setForeground(new Color(0, 74, 106));
		add(lblInstrucao, BorderLayout.CENTER);

		btnCancelar = new BotaoCalculadora();
		btnCancelar.setText("Cancelar");
		// Because the listener is shared with the calculator's handler, it can tell this button
		// apart by its command.
		btnCancelar.setActionCommand("Cancelar");
		btnCancelar.setToolTipText("Cancelar o transporte do valor");
		btnCancelar.setFont(new Font("Arial", Font.PLAIN, 18));
		// The 120x40 size matches the keypad buttons the panel is shown in place of.
		btnCancelar.setPreferredSize(new Dimension(120, 40));
		add(btnCancelar, BorderLayout.SOUTH);
	}

	/** Liga o botão Cancelar ao tratador da calculadora. */
	public void addActionListener(ActionListener ouvinte) {
		btnCancelar.addActionListener(ouvinte);
	}
}
