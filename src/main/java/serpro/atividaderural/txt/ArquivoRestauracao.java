/*
 * Builds a map from country code to declaration identifier out of the type "02" records of a
 * backup document. The constructor does all the work: each 02 record yields a new
 * IdDeclaracaoAtividadeRural holding that record's CD_PAIS and NM_MOEDA fields. The map is keyed
 * by the country value read back from the identifier, and getTodosPaises returns the map itself.
 */
package serpro.atividaderural.txt;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import serpro.atividaderural.entidades.IdDeclaracaoAtividadeRural;
import serpro.ppgd.formatosexternos.txt.RegistroTxt;
import serpro.ppgd.negocio.ObjetoNegocio;

public class ArquivoRestauracao extends ObjetoNegocio {

	private Map todosPaises = new HashMap();
	private DocumentoCopiaSeguranca documentoTxtAtividadeRural = null;

	public ArquivoRestauracao(DocumentoCopiaSeguranca docCopySeg) {
		super();
		this.documentoTxtAtividadeRural = docCopySeg;
		List registrosTipo02 = documentoTxtAtividadeRural
				.getRegistrosTxt("02");
		Iterator iter = registrosTipo02.iterator();
		while (iter.hasNext()) {
			RegistroTxt registro = (RegistroTxt) iter.next();
			IdDeclaracaoAtividadeRural idAtividadeRural = new IdDeclaracaoAtividadeRural();
			idAtividadeRural
					.getPais().setConteudo(registro.fieldByName("CD_PAIS").asTxt());
			idAtividadeRural.getNomeMoeda().setConteudo(
					registro.fieldByName("NM_MOEDA").asTxt());
			// A repeated country code replaces the earlier entry, so the last 02 record for a
			// country wins.
			String cdPais = idAtividadeRural.getPais().getConteudoAtual(0);
			todosPaises.put(cdPais, idAtividadeRural);
		}
	}

	public Map getTodosPaises() {
		return todosPaises;
	}
}
