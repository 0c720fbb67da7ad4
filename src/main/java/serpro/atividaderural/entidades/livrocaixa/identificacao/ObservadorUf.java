package serpro.atividaderural.entidades.livrocaixa.identificacao;

import java.util.Vector;

import serpro.atividaderural.txt.CarregadorRegistros;
import serpro.ppgd.negocio.Observador;

/**
 * Atualiza a lista de municípios de acordo com a UF selecionada; para UF vazia
 * ou exterior ("EX"), a lista fica vazia.
 */
final class ObservadorUf extends Observador {

	private Identificacao identificacao;

	ObservadorUf(Identificacao identificacao) {
		this.identificacao = identificacao;
	}
	
	/**
	 * The arguments are ignored; the UF is read from the Identificacao, so the list always follows
	 * its current value.
	 */
	public final void notifica(Object objeto, String propriedade, Object valorAntigo, Object valorNovo) {
		if (identificacao.uf.isVazio() || identificacao.uf.asString().equals("EX")) {
			// A new empty Vector rather than clearing the existing one, so a previously loaded
			// list is never altered.
			Vector colecaoEc = new Vector();
			identificacao.municipio.setColecaoElementoTabela(colecaoEc);
		} else {
			String strUF = identificacao.uf.getConteudoAtual(0);
			Vector colecaoEc = CarregadorRegistros.getMunicipiosPorUf(strUF, 1);
			identificacao.municipio.setColecaoElementoTabela(colecaoEc);
		}

	}

}
