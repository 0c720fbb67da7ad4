/* Substituto do serpro.ppgd.negocio.Alfa da plataforma PPGD: campo de texto livre. */
package serpro.ppgd.negocio;

public class Alfa extends Informacao<String> {

	private int maximoCaracteres;

	public Alfa() {
		super();
	}

	public Alfa(ObjetoNegocio dono, String nomeCampo) {
		super(dono, nomeCampo);
	}

	public Alfa(ObjetoNegocio dono, String nomeCampo, int maximoCaracteres) {
		super(dono, nomeCampo);
		this.maximoCaracteres = maximoCaracteres;
	}

	public String getConteudoFormatado() {
		return conteudo;
	}

	/** Tamanho máximo que o editor aceita (0 = sem limite). */
	public void setMaximoCaracteres(int n) {
		maximoCaracteres = n;
	}

	public int getMaximoCaracteres() {
		return maximoCaracteres;
	}
}
