/*
 * Feeds TableLista with the Inscricao items of an InscricoesEstaduais collection, one row per item
 * in list order. The four columns are registration, Nirf, property name and municipality, and UF.
 */
package serpro.atividaderural.gui;

import serpro.atividaderural.entidades.livrocaixa.identificacao.Inscricao;
import serpro.atividaderural.entidades.livrocaixa.identificacao.InscricoesEstaduais;
import serpro.ppgd.negocio.Informacao;

public class TableModelQuadroAuxiliarTransporteValores extends
		TableListaModel {

	public TableModelQuadroAuxiliarTransporteValores(InscricoesEstaduais inscricoesEstaduais) {
		super(inscricoesEstaduais);
	}

	public int getColumnCount() {
		return 4;
	}

	/**
	 * The header order must match the cases of getInformacaoAt.
	 */
	public String getColumnName(int coluna) {
		switch (coluna) {
		case 0:
			return "Inscrição Estadual/Municipal";
		case 1:
			return "Nirf";
		case 2:
			return "Nome do Imóvel e Município";
		case 3:
			return "UF";
		default:
			return "";
		}
	}

	public Informacao getInformacaoAt(int linha, int coluna) {
		InscricoesEstaduais inscricoes = (InscricoesEstaduais)getObjetoNegocio();
		// linha is a model index; an index past the end of the list throws from the list's get.
		Inscricao inscricao = inscricoes.recuperarLista().get(linha);
		switch (coluna) {
		case 0:
			return inscricao.getInscricao();
		case 1:
			return inscricao.getNirf();
		case 2:
			return inscricao.getNomeImovel();
		case 3:
			return inscricao.getUf();
		default:
			// Only columns 0 to 3 hold data.
			return null;
		}
	}
}
