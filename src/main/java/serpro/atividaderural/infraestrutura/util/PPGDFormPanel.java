package serpro.atividaderural.infraestrutura.util;

import java.awt.LayoutManager;

import javax.swing.JPanel;

import com.jgoodies.forms.layout.FormLayout;

import serpro.atividaderural.gui.PanelFormBuilder;

/**
 * Painel montado com FormLayout: o {@link PanelFormBuilder} é criado na primeira
 * vez que é pedido, sobre o FormLayout atual do painel.
 */
public class PPGDFormPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private PanelFormBuilder builder;

	public PPGDFormPanel() {
		super();
	}

	public PanelFormBuilder getBuilder() {
		if (builder == null) {
			// The panel's layout must already be a FormLayout. With JPanel's default FlowLayout,
			// this cast throws ClassCastException.
			builder = new PanelFormBuilder(this, (FormLayout) getLayout());
		}
		return builder;
	}

	/** Trocar o layout descarta o builder do layout anterior. */
	@Override
	public void setLayout(LayoutManager layout) {
		super.setLayout(layout);
		// The next getBuilder call builds a new builder over the new layout.
		builder = null;
	}
}
