package serpro.atividaderural.gui;

import com.jgoodies.forms.builder.I15dPanelBuilder;
import com.jgoodies.forms.factories.DefaultComponentFactory;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.JPanel;

/**
 * Builder facilita o uso do JGoodies e a internacionalização
 */
public final class PanelFormBuilder extends I15dPanelBuilder {

	private RowSpec gapRowSpec = FormFactory.LINE_GAP_ROWSPEC;
	private int lineIndex;
	private boolean wrapped;

	public PanelFormBuilder(final JPanel panel, final FormLayout layout) {
		this(panel, layout, null);
	}

	/**
	 * The bundle argument is ignored, and null is always passed to the superclass.
	 */
	private PanelFormBuilder(final JPanel panel, final FormLayout layout, final ResourceBundle i15dRB) {
		super(layout, null, panel);
		this.lineIndex = 0;
		this.wrapped = false;
		setComponentFactory(DefaultComponentFactory.getInstance());
	}

	/**
	 * Adiciona o componente, inserindo a linha de espaçamento somente quando o cursor
	 * estiver além da primeira linha e após a última linha existente.
	 */
	public final void addComponent(final Component component, final int gapAcimaSuperior, final boolean quebraLinhaInferior) {

		// && binds tighter than ||. Left-to-right wraps once past the last column, right-to-left
		// wraps at column 0 or less.
		if (isLeftToRight() && (getColumn() > getColumnCount()) || (!isLeftToRight() && getColumn() <= 0)) {
			nextLine();
		}
		RowSpec gapRowSpec = this.gapRowSpec;
		// The first row never gets a gap above it.
		if (getRow() != 1) {
			/* adiciona o espaçamento apenas se a linha atual ainda não existe */
			if ((getRow() > getRowCount())
			&& ((getRow() > getRowCount()) || (getLayout().getRowSpec(getRow()) != gapRowSpec))) {
				appendRow(gapRowSpec);
				nextLine();
			}
		}
		/* controla o tamanho da rowspec */
		if (getRow() > getRowCount()) {
			// Adds a preferred-height row only when the cursor is past the existing rows.
			appendRow(FormFactory.PREF_ROWSPEC);
		}
		// gapAcimaSuperior is used as the column span.
		CellConstraints constraints = createLeftAdjustedConstraints(gapAcimaSuperior);
		add(component, constraints);
		// Steps past the span plus one gap column. For example, span 1 moves 2 columns.
		nextColumn(gapAcimaSuperior + 1);
	}

	@Override
	protected final int getLeadingColumn() {
		// The product is always 0, so this equals the superclass value.
		return super.getLeadingColumn() + 0 * getColumnIncrementSign();
	}

}
