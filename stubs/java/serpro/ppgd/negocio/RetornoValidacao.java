/* Substituto do serpro.ppgd.negocio.RetornoValidacao da plataforma PPGD: resultado de uma validação
 * (mensagem e severidade; severidade 0 = sem pendência). */
package serpro.ppgd.negocio;

public class RetornoValidacao {

	private String mensagemValidacao;
	private byte severidade = -1;

	public RetornoValidacao(byte severidade) {
		this.severidade = severidade;
	}

	public RetornoValidacao(String mensagemValidacao) {
		this.mensagemValidacao = mensagemValidacao;
	}

	public RetornoValidacao(String mensagemValidacao, byte severidade) {
		this.mensagemValidacao = mensagemValidacao;
		this.severidade = severidade;
	}

	public byte getSeveridade() {
		return severidade;
	}

	public void setSeveridade(byte s) {
		severidade = s;
	}

	public String getMensagemValidacao() {
		return mensagemValidacao;
	}

	public void setMensagemValidacao(String m) {
		mensagemValidacao = m;
	}

	public String toString() {
		return mensagemValidacao;
	}
}
