/*
 * A two-column table model whose rows come from an ObjetoNegocio that is expected to be a Colecao.
 * The row count is the size of that collection's list. Subclasses supply each cell's Informacao
 * through getInformacaoAt. getValueAt turns that Informacao into a JPanel holding a label with the
 * formatted text, aligned as getDesAlinhamento says, with alternating row backgrounds. When a new
 * collection is set, the model moves its observer from the old collection to the new one and fires
 * a full data change.
 */
package serpro.atividaderural.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;

/**
 * AbstractTableModel for Atividade Rural
 */
public abstract class AtividadeRuralTableModelAb extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	/** ObjetoNegocio this Table is holding (Modelo) */
	private ObjetoNegocio objetoNegocio = null;

	/** Alinhamentos possiveis das celulas. */
	public static final String ALINHA_DIREITA = "right";
	public static final String ALINHA_ESQUERDA = "left";
	public static final String ALINHA_CENTRO = "center";

	/**
	 * A single observer instance is reused across collections, so the same object can be removed
	 * from the previous collection and added to the next one.
	 */
	private Observador observadorColecao = null;

	/**
	 * The observer is created before setObjetoNegocio runs, because that method registers it with
	 * the collection.
	 */
	public AtividadeRuralTableModelAb(ObjetoNegocio objetoNegocio) {
		observadorColecao = new TableModelObserver(this);
		setObjetoNegocio(objetoNegocio);
	}

	protected JPanel getCelulaMes(int mes) {
		JLabel aux = new JLabel();
		aux.setHorizontalAlignment(JLabel.CENTER);
		aux.setVerticalAlignment(JLabel.CENTER);

		// Values 0 to 11 map to month abbreviations. 12 maps to "Total" in bold. Any other value
		// leaves the label text empty.
		switch (mes) {
		case (0): {
			aux.setText("JAN");
			break;
		}
		case (1): {
			aux.setText("FEV");
			break;
		}
		case (2): {
			aux.setText("MAR");
			break;
		}
		case (3): {
			aux.setText("ABR");
			break;
		}
		case (4): {
			aux.setText("MAI");
			break;
		}
		case (5): {
			aux.setText("JUN");
			break;
		}
		case (6): {
			aux.setText("JUL");
			break;
		}
		case (7): {
			aux.setText("AGO");
			break;
		}
		case (8): {
			aux.setText("SET");
			break;
		}
		case (9): {
			aux.setText("OUT");
			break;
		}
		case (10): {
			aux.setText("NOV");
			break;
		}
		case (11): {
			aux.setText("DEZ");
			break;
		}
		case (12): {
			aux.setText("Total");
			aux.setFont(aux.getFont().deriveFont(Font.BOLD));
			break;
		}
		}
		// White text is applied to every value below 12, including negative ones. "Total" (12) and
		// larger values keep the label's default colour.
		if (mes < 12) {
			aux.setForeground(Color.WHITE);
		}
		JPanel result = new JPanel();
		result.setLayout(new BorderLayout());
		result.add(aux, BorderLayout.CENTER);
		return result;
	}

	public void setObjetoNegocio(ObjetoNegocio objetoNegocio) {

		// Deregistering from the previous collection first stops it from notifying this model
		// after it has been replaced. A null or non-Colecao object is simply never observed.
		if ((this.objetoNegocio != null) &&
				(this.objetoNegocio instanceof Colecao)) {
			((Colecao) this.objetoNegocio).removeObservador(observadorColecao);
		}

		if ((objetoNegocio != null) && (objetoNegocio instanceof Colecao)) {
			((Colecao) objetoNegocio).addObservador(observadorColecao);
		}

		this.objetoNegocio = objetoNegocio;
		fireTableDataChanged();

	}

	public ObjetoNegocio getObjetoNegocio() {
		return objetoNegocio;
	}

	/*
	 * (non-Javadoc)
	 * @see javax.swing.table.TableModel#getRowCount()
	 */
	public int getRowCount() {
		// This assumes the held object is a non-null Colecao; anything else fails the cast or the
		// call.
		return ((Colecao) getObjetoNegocio()).recuperarLista().size();
	}

	/*
	 * (non-Javadoc)
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	public int getColumnCount() {
		return 2;
	}

	public Object getValueAt(final int rowIndex, final int columnIndex) {

		JLabel celula = new JLabel();
		JPanel result;
		celula.setText(getValorExibir(rowIndex, columnIndex));
		String alinhamento = getDesAlinhamento(rowIndex, columnIndex);

		result = new JPanel();

		// Any value other than center or right, including null, falls back to left alignment.
		if (ALINHA_CENTRO.equals(alinhamento)) {
			result.setLayout(new FlowLayout(FlowLayout.CENTER));
		} else if (ALINHA_DIREITA.equals(alinhamento)) {
			result.setLayout(new FlowLayout(FlowLayout.RIGHT));
		} else {
			result.setLayout(new FlowLayout(FlowLayout.LEFT));
		}
		result.add(celula);

		// Even rows use Table.background and odd rows use Table.alternateRowColor. For example,
		// row 3 gives 3 % 2 = 1, so it gets the alternate colour.
		if (rowIndex % 2 == 0) {
			result.setBackground(UIManager.getColor("Table.background"));
		} else {
			result.setBackground(UIManager.getColor("Table.alternateRowColor"));
		}
		return result;
	}

	public String getValorExibir(final int rowIndex, final int columnIndex) {

		Informacao inf = getInformacaoAt(rowIndex, columnIndex);
		// When there is no Informacao the method returns null, so the label in getValueAt is left
		// without text.
		if (inf != null) {
			return inf.getConteudoFormatado();
		} else {
			return null;
		}
	}

	protected String getDesAlinhamento(final int rowIndex, final int columnIndex) {
		return ALINHA_ESQUERDA;
	}

	abstract public Informacao getInformacaoAt(int rowIndex, int columnIndex);

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return true;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * javax.swing.table.TableModel#setValueAt(java.lang.Object, int, int)
	 */
	public void setValueAt(Object value, int rowIndex, int columnIndex) {

	}

	public void refresh() {
		fireTableDataChanged();
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * javax.swing.table.AbstractTableModel#addTableModelListener(javax.swing
	 * .event.TableModelListener)
	 */
	@Override
	public void addTableModelListener(TableModelListener l) {
		// A new listener receives a full-change event immediately, before it is registered, so it
		// syncs with the current data even if nothing changes later.
		l.tableChanged(new TableModelEvent(this));
		super.addTableModelListener(l);
	}
}
