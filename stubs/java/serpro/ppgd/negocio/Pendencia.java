/* Substituto do serpro.ppgd.negocio.Pendencia da plataforma PPGD: uma pendência de preenchimento
 * (campo, mensagem, severidade) e onde corrigi-la (ficha, painel, aba, número do item na lista). */
package serpro.ppgd.negocio;

public class Pendencia {

	private byte severidade;
	private Informacao campoInformacao;
	private String nomeCampo;
	private String mensagem;
	private int numItem;
	private String classePainel;
	private String nomeAba;
	private String ficha;

	/** numItem: posição (a partir de 1) do objeto na sua coleção, ou -1 quando não está numa coleção. */
	public Pendencia(byte severidade, Informacao campo, String nomeCampo, String mensagem, int numItem) {
		this.severidade = severidade;
		this.campoInformacao = campo;
		this.nomeCampo = nomeCampo;
		this.mensagem = mensagem;
		this.numItem = numItem;
	}

	public void setCampoInformacao(Informacao i) {
		campoInformacao = i;
	}

	public Informacao getCampoInformacao() {
		return campoInformacao;
	}

	public void setClassePainel(String s) {
		classePainel = s;
	}

	public String getClassePainel() {
		return classePainel;
	}

	public void setNomeAba(String s) {
		nomeAba = s;
	}

	public String getNomeAba() {
		return nomeAba;
	}

	public void setFicha(String s) {
		ficha = s;
	}

	/** Ficha da pendência: a dada, ou a do campo. */
	public String getFicha() {
		if (ficha != null) {
			return ficha;
		}
		return campoInformacao == null ? "" : campoInformacao.getFicha();
	}

	public int getNumItem() {
		return numItem;
	}

	public byte getSeveridade() {
		return severidade;
	}

	public String getNomeCampo() {
		return nomeCampo;
	}

	public String getMensagem() {
		return mensagem;
	}
}
