/*
 * Two-column table model, CPF and Nome, built over the facade's declaration ids and keeping only
 * the first id for each CPF. CPF cells come back as fresh JPanels holding a label, and their
 * toString gives the formatted CPF. Nome cells come back as the formatted name. The row list can
 * be swapped through setColecaoIdDeclaracao, which notifies listeners. Rows index the list
 * directly.
 */
package serpro.atividaderural.gui;

import java.awt.Color;
import java.awt.FlowLayout;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.table.AbstractTableModel;

import serpro.atividaderural.AtividadeRuralFacade;
import serpro.atividaderural.entidades.ColecaoIdDeclaracaoAtividadeRural;
import serpro.atividaderural.entidades.IdDeclaracaoAtividadeRural;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

public final class TableModelSelecionaDeclaracaoUnivoco extends
		AbstractTableModel {

	private String pathGravadas;
	private String pathTransmitidas;
	private ColecaoIdDeclaracaoAtividadeRural colecaoIds;

	public TableModelSelecionaDeclaracaoUnivoco() {
		super();
		// The facade list is read only once, here. Later changes reach the table only through
		// setColecaoIdDeclaracao.
		colecaoIds = obterColecaoIdDeclaracaoSemCPFRepetido(AtividadeRuralFacade
				.getListaIdDeclaracoes());
		setPathTransmitidas(UtilitariosArquivo.getPathGravadas());
		setPathGravadas(UtilitariosArquivo.getPathGravadas());
	}

	/**
	 * Deduplicates on the unformatted CPF while keeping list order: ids with CPFs A, B, A give A
	 * (the first one), then B. Only the map's keys are consulted.
	 */
	private ColecaoIdDeclaracaoAtividadeRural obterColecaoIdDeclaracaoSemCPFRepetido(
			ColecaoIdDeclaracaoAtividadeRural origem) {

		ColecaoIdDeclaracaoAtividadeRural destino = new ColecaoIdDeclaracaoAtividadeRural();

		HashMap<String, IdDeclaracaoAtividadeRural> map = new HashMap<String, IdDeclaracaoAtividadeRural>();
		Iterator<IdDeclaracaoAtividadeRural> it = origem.recuperarLista()
				.iterator();
		while (it.hasNext()) {
			IdDeclaracaoAtividadeRural id = it.next();
			if (!map.containsKey(id.getCpf().naoFormatado())) {
				destino.recuperarLista().add(id);
				map.put(id.getCpf().naoFormatado(), id);
			}
		}

		return destino;
	}

	public final int getRowCount() {
		return this.colecaoIds.recuperarLista().size();
	}

	public final int getColumnCount() {
		return 2;
	}

	/**
	 * Columns 0 and 1 both go through obtemInformacao; any other column yields an empty string.
	 */
	public final Object getValueAt(int row, int col) {
		switch (col) {
		case 0:
			return this.obtemInformacao(row, col);
		case 1:
			return this.obtemInformacao(row, col);
		}
		return "";
	}

	/**
	 * The index is a model row index and is not checked; a value outside the list makes get throw.
	 */
	public final IdDeclaracaoAtividadeRural getIdentificadorDeclaracao(
			int indiceId) {
		return this.colecaoIds.recuperarLista().get(indiceId);
	}

	private Object obtemInformacao(int linha, int coluna) {

		IdDeclaracaoAtividadeRural identificador = getIdentificadorDeclaracao(linha);

		switch (coluna) {
		case 0:
			return obterCPF(identificador.getCpf().getConteudoFormatado());
		case 1:
			return identificador.getNome().getConteudoFormatado();
		}

		return null;
	}

	/**
	 * A new panel is built on every call. Its toString returns the CPF, so string-based comparison
	 * or printing of the cell sees the CPF text rather than the panel.
	 */
	private JPanel obterCPF(final String cpf) {
		JPanel panel = new JPanel() {
			public String toString() {
				return cpf;
			}
		};
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.setBackground(Color.WHITE);
		panel.setAlignmentX((float) 0.5);

		JLabel label = new JLabel(cpf);
		panel.add(label);

		return panel;
	}

	public final String getColumnName(int coluna) {
		switch (coluna) {
		case 0:
			return "CPF";
		case 1:
			return "Nome";
		}
		return "";
	}

	/**
	 * Defers to AbstractTableModel, which returns false, so no cell is editable.
	 */
	public final boolean isCellEditable(int row, int column) {
		return super.isCellEditable(row, column);
	}

	/**
	 * The new collection is used as given, without CPF deduplication. fireTableDataChanged makes
	 * the table and its sorter rebuild their rows.
	 */
	public final void setColecaoIdDeclaracao(
			ColecaoIdDeclaracaoAtividadeRural colecaoIds) {
		this.colecaoIds = colecaoIds;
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
