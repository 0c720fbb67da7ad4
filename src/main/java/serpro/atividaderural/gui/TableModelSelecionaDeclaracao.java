/*
 * Backs a declaration picker table with three columns, CPF, name and country, and one row per
 * IdDeclaracaoAtividadeRural. The rows come from a collection taken from AtividadeRuralFacade when
 * the model is created. Every column goes through obtemInformacao. The CPF cell is a JPanel
 * holding a single JLabel with the formatted CPF, the shape SelecionaDeclaracaoComparator reads,
 * while name and country are plain values. setColecaoIdDeclaracao swaps the collection and
 * notifies listeners so the table reloads.
 */
package serpro.atividaderural.gui;

import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.table.AbstractTableModel;

import serpro.atividaderural.AtividadeRuralFacade;
import serpro.atividaderural.entidades.ColecaoIdDeclaracaoAtividadeRural;
import serpro.atividaderural.entidades.IdDeclaracaoAtividadeRural;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

public final class TableModelSelecionaDeclaracao extends AbstractTableModel {

	/**
	 * Read when the model instance is created; rows are counted and fetched from this collection.
	 */
	private ColecaoIdDeclaracaoAtividadeRural colecaoIds = AtividadeRuralFacade.getListaIdDeclaracoes();

	private String pathTransmitidas;

	private String pathGravadas;

	public TableModelSelecionaDeclaracao() {
		super();
		setPathTransmitidas(UtilitariosArquivo.getPathGravadas());
		setPathGravadas(UtilitariosArquivo.getPathGravadas());
	}

	public final int getRowCount() {
		return colecaoIds.recuperarLista().size();
	}

	public final int getColumnCount() {
		return 3;
	}

	public final Object getValueAt(int linha, int coluna) {
		switch (coluna) {
		case 0:
			return obtemInformacao(linha, coluna);
		case 1:
			return obtemInformacao(linha, coluna);
		case 2:
			return obtemInformacao(linha, coluna);
		}
		// Only reached for a column outside 0 to 2.
		return "";
	}

	public final IdDeclaracaoAtividadeRural getIdentificadorDeclaracao(int linha) {
		return colecaoIds.recuperarLista().get(linha);
	}

	private Object obtemInformacao(int linha, int coluna) {
		IdDeclaracaoAtividadeRural id = getIdentificadorDeclaracao(linha);
		switch (coluna) {
		case 0:
			String cpf = id.getCpf().getConteudoFormatado();
			return obterCPF(cpf);
		case 1:
			return id.getNome().getConteudoFormatado();
		case 2:
			// The country is looked up by its unformatted code.
			return AtividadeRuralFacade.getPaisComCodigo(id.getPais().naoFormatado());
		}
		return null;
	}

	private JPanel obterCPF(final String cpf) {
		// toString returns the CPF, so code that turns the cell into text gets the number rather
		// than the panel's default description.
		JPanel panel = new JPanel() {
			public String toString() {
				return cpf;
			}
		};
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.setBackground(Color.WHITE);
		panel.setAlignmentX(0.5f);
		JLabel labelCPF = new JLabel(cpf);
		panel.add(labelCPF);
		return panel;
	}

	public final String getColumnName(int coluna) {
		switch (coluna) {
		case 0:
			return "CPF";
		case 1:
			return "Nome";
		case 2:
			return "País";
		default:
			return "";
		}
	}

	public final boolean isCellEditable(int rowIndex, int columnIndex) {
		// AbstractTableModel returns false here, so no cell is editable.
		return super.isCellEditable(rowIndex, columnIndex);
	}

	public final void setColecaoIdDeclaracao(ColecaoIdDeclaracaoAtividadeRural colecaoIds) {
		this.colecaoIds = colecaoIds;
		// Listeners are told that all rows changed, since the new collection can have a different
		// row count.
		fireTableDataChanged();
	}

	public final void setPathTransmitidas(String pathTransmitidas) {
		this.pathTransmitidas = pathTransmitidas;
	}

	public final String getPathTransmitidas() {
		return this.pathTransmitidas;
	}

	public final void setPathGravadas(String pathGravadas) {
		this.pathGravadas = pathGravadas;
	}

	public final String getPathGravadas() {
		return this.pathGravadas;
	}
}
