/*
 * Lays out a header strip: on the left, a gradient panel with a centred 48x48 icon label, and on
 * the right, a bordered image panel holding a bold title label that takes any extra width. The
 * constructor builds the components first and only then loads the background image, because the
 * image panel exists only after initComponents. Callers fill in the icon and the title through the
 * two label getters.
 */
package serpro.atividaderural.gui.componente;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import serpro.atividaderural.gui.util.SwingDialogs;

/**
 * Painel de título que mudará de acordo com o contexto
 */
public class BarraTitulo extends JPanel {

	private JDegradePanel jDegradePanel1;
	private JImagemPanel jImagemPanel1;
	private JLabel lblIcone;
	private JLabel lblTitulo;

	/**
	 * Construtor da classe <code>BarraTitulo</code>
	 */
	public BarraTitulo() {
		initComponents();
		
		try {
			String imagem = "/imagens/cabecalhoFundo.png";
			jImagemPanel1.setBackgroundImage(SwingDialogs.getIcon(imagem).getImage());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initComponents() {

		jDegradePanel1 = new JDegradePanel();
		lblIcone = new JLabel();
		jImagemPanel1 = new JImagemPanel();
		lblTitulo = new JLabel();

		setBackground(Color.white);
		setLayout(new GridBagLayout());

		// The start point (24,48) at the bottom and the end point (24,0) at the top give a
		// vertical gradient from this light blue up to the panel's default end colour, white.
		jDegradePanel1.setCorInicial(new Color(197, 226, 248));
		jDegradePanel1.setPontoFimDegrade(new Point(24, 0));
		jDegradePanel1.setPontoInicioDegrade(new Point(24, 48));

		lblIcone.setHorizontalAlignment(SwingConstants.CENTER);
		lblIcone.setMaximumSize(new Dimension(48, 48));
		lblIcone.setMinimumSize(new Dimension(48, 48));
		lblIcone.setPreferredSize(new Dimension(48, 48));

		// The 48 gaps fix the preferred size at 48x48, while the stretchable zero gaps on both
		// sides keep the icon centred when the cell grows.
		GroupLayout jDegradePanel1Layout = new GroupLayout(jDegradePanel1);
		jDegradePanel1.setLayout(jDegradePanel1Layout);
		jDegradePanel1Layout.setHorizontalGroup(
			jDegradePanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGap(0, 48, Short.MAX_VALUE)
			.addGroup(jDegradePanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jDegradePanel1Layout.createSequentialGroup()
					.addGap(0, 0, Short.MAX_VALUE)
					.addComponent(lblIcone, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addGap(0, 0, Short.MAX_VALUE)
				)
			)
		);
		jDegradePanel1Layout.setVerticalGroup(
			jDegradePanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGap(0, 48, Short.MAX_VALUE)
			.addGroup(jDegradePanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jDegradePanel1Layout.createSequentialGroup()
					.addGap(0, 0, Short.MAX_VALUE)
					.addComponent(lblIcone, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addGap(0, 0, Short.MAX_VALUE)
				)
			)
		);

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		// There is no right inset, so the 5-pixel gap before the title panel comes from that
		// panel's left inset.
		gridBagConstraints.insets = new Insets(5, 5, 5, 0);
		add(jDegradePanel1, gridBagConstraints);

		jImagemPanel1.setBorder(BorderFactory.createLineBorder(new Color(179, 213, 243)));
		jImagemPanel1.setPreferredSize(new Dimension(475, 48));

		// Style 1 is Font.BOLD.
		lblTitulo.setFont(new Font("Arial", 1, 15));
		lblTitulo.setForeground(new Color(0, 76, 119));
		// Placeholder text; the real title is set through getLblTitulo.
		lblTitulo.setText("jLabel1");

		GroupLayout jImagemPanel1Layout = new GroupLayout(jImagemPanel1);
		jImagemPanel1.setLayout(jImagemPanel1Layout);
		jImagemPanel1Layout.setHorizontalGroup(
			jImagemPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jImagemPanel1Layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(lblTitulo, GroupLayout.DEFAULT_SIZE, 449, Short.MAX_VALUE)
				.addContainerGap()
			)
		);
		// A preferred height of 46 fills the 48-pixel panel inside its one-pixel line border.
		jImagemPanel1Layout.setVerticalGroup(
			jImagemPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(lblTitulo, GroupLayout.DEFAULT_SIZE, 46, Short.MAX_VALUE)
		);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		// Only the title cell has horizontal weight, so it alone takes extra width, and the icon
		// cell keeps its 48 pixels.
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		add(jImagemPanel1, gridBagConstraints);
	}

	/** 
	 * @return Returns the lblIcone.
	 */
	public JLabel getLblIcone() {
		return lblIcone;
	}

	/**
	 * @return Returns the lblTitulo.
	 */
	public JLabel getLblTitulo() {
		return lblTitulo;
	}

}
