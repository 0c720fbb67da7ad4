package serpro.atividaderural.impressao;

/** Inscrição estadual listada nos termos de abertura e de encerramento do Livro Caixa. */
public class ItemInscricao {
	private String inscricao;
	private String nomeImovel;
	private String nirf;
	private String uf;

	/**
	 * Values are kept exactly as given and are printed as is; none is checked.
	 */
	public ItemInscricao(String inscricao, String nomeImovel, String nirf, String uf) {
		this.inscricao = inscricao;
		this.nomeImovel = nomeImovel;
		this.nirf = nirf;
		this.uf = uf;
	}

	public String getInscricao() {
		return inscricao;
	}

	public String getNomeImovel() {
		return nomeImovel;
	}

	public String getNirf() {
		return nirf;
	}

	public String getUf() {
		return uf;
	}
}
