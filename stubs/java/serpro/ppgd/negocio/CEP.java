/* Substituto do serpro.ppgd.negocio.CEP da plataforma PPGD: código postal, guardado só com os dígitos
 * e formatado "00000-000". */
package serpro.ppgd.negocio;


public class CEP extends Informacao<String> {

	public CEP(ObjetoNegocio dono, String nomeCampo) {
		super(dono, nomeCampo);
	}

	protected String normaliza(String s) {
		return apenasDigitos(s);
	}

	public String getConteudoFormatado() {
		if (conteudo.length() != 8) {
			return conteudo;
		}
		return conteudo.substring(0, 5) + "-" + conteudo.substring(5);
	}
}
