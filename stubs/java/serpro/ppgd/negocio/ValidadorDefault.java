/* Substituto do serpro.ppgd.negocio.ValidadorDefault da plataforma PPGD: validador de uma Informacao,
 * com severidade e mensagem padrão. */
package serpro.ppgd.negocio;

public abstract class ValidadorDefault {

	/** Severidades: 0 sem pendência, 2 aviso, 3 erro, 4 ou mais impede a aceitação do conteúdo. */
	public static final byte AVISO = 2;
	public static final byte ERRO = 3;
	public static final byte IMPEDITIVO = 4;

	private byte severidade;
	private String mensagemValidacao = "";
	private Informacao informacao;

	public ValidadorDefault(byte severidade) {
		this.severidade = severidade;
	}

	public abstract RetornoValidacao validarImplementado();

	/** Executa a validação, completando o retorno com a mensagem e a severidade do validador. */
	public RetornoValidacao validar() {
		RetornoValidacao r = validarImplementado();
		if (r == null) {
			return null;
		}
		if (r.getMensagemValidacao() == null || r.getMensagemValidacao().length() == 0) {
			r.setMensagemValidacao(mensagemValidacao);
		}
		if (r.getSeveridade() < 0) {
			r.setSeveridade(severidade);
		}
		return r;
	}

	public void setMensagemValidacao(String m) {
		mensagemValidacao = m == null ? "" : m;
	}

	public String getMensagemValidacao() {
		return mensagemValidacao;
	}

	public byte getSeveridade() {
		return severidade;
	}

	public Informacao getInformacao() {
		return informacao;
	}

	public void setInformacao(Informacao informacao) {
		this.informacao = informacao;
	}
}
