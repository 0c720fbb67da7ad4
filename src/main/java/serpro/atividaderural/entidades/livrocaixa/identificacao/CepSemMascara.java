package serpro.atividaderural.entidades.livrocaixa.identificacao;

import serpro.ppgd.negocio.CEP;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.util.UtilitariosString;

/**
 * Cep básico com uma sobrecarga no método <code>setConteudo()</code> para retirada da
 * máscara.
 */
final class CepSemMascara extends CEP {

	/**
	 * Only the owner object and field name reach the CEP base class.
	 */
	CepSemMascara(Identificacao identificacao, ObjetoNegocio pObjetoNegocio, String pNomeCampo) {
		super(pObjetoNegocio, pNomeCampo);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void setConteudo(String pConteudo) {
		// The mask is stripped before storing, so validators and everything reading the content
		// see the value without it.
		pConteudo = UtilitariosString.retiraMascara(pConteudo);
		super.setConteudo(pConteudo);
	}

}
