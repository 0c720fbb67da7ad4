package serpro.atividaderural.gui.planocontas;

import serpro.atividaderural.entidades.livrocaixa.planocontas.ColecaoPlanoContas;
import serpro.atividaderural.entidades.livrocaixa.planocontas.ItemPlanoContas;
import serpro.atividaderural.gui.TableListaModel;
import serpro.ppgd.negocio.Informacao;

/**
 * Modelo das tabelas do plano de contas: código e descrição de cada conta.
 */
public class TableModelPlanoContas extends TableListaModel {

	public TableModelPlanoContas(ColecaoPlanoContas colecao) {
		super(colecao);
	}

	@Override
	public int getColumnCount() {
		// Column 0 is the code and column 1 the description; any index other than 0 reads the
		// description.
		return 2;
	}

	@Override
	public String getColumnName(int coluna) {
		return coluna == 0 ? "<html><center>Código</center></html>" : "<html><center>Descrição</center></html>";
	}

	/** As células são Informacao, para que o renderizador das contas as pinte pelo código. */
	@Override
	public Class<?> getColumnClass(int coluna) {
		return Informacao.class;
	}

	@Override
	public Informacao getInformacaoAt(int linha, int coluna) {
		// The collection's list is read on every call, so the row must be within its current size.
		ItemPlanoContas item = ((ColecaoPlanoContas) getObjetoNegocio()).recuperarLista().get(linha);
		return coluna == 0 ? item.getCodigo() : item.getSubTitulo2();
	}
}
