/* Substituto do serpro.ppgd.negocio.NI da plataforma PPGD: número de identificação (CPF ou CNPJ) ou
 * número só de dígitos; guardado sem máscara, formatado conforme o tamanho. */
package serpro.ppgd.negocio;


public class NI extends Informacao<String> {

	public NI() {
		super();
	}

	public NI(ObjetoNegocio dono, String nomeCampo) {
		super(dono, nomeCampo);
	}

	protected String normaliza(String s) {
		return apenasDigitos(s);
	}

	public String getConteudoFormatado() {
		if (conteudo.length() == 11) {
			return CPF.formataCPF(conteudo);
		}
		if (conteudo.length() == 14) {
			String d = conteudo;
			return d.substring(0, 2) + "." + d.substring(2, 5) + "." + d.substring(5, 8) + "/" + d.substring(8, 12) + "-" + d.substring(12);
		}
		return conteudo;
	}
}
