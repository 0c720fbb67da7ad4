package serpro.atividaderural;

import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/**
 * Valor monetário em reais (não recebe valores negativos transportados da calculadora).
 */
public class CampoMonetario extends Valor {

	/**
	 * Only forwards the owner and the field name to Valor.
	 */
	public CampoMonetario(ObjetoNegocio dono, String nomeCampo) {
		super(dono, nomeCampo);
	}
}
