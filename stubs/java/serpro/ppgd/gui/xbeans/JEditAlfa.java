/* Substituto do serpro.ppgd.gui.xbeans.JEditAlfa da plataforma PPGD: editor de texto livre, com limite opcional de
   caracteres. */
package serpro.ppgd.gui.xbeans;

import serpro.ppgd.negocio.Alfa;

public class JEditAlfa extends JEditCampoTexto {

	private int maxChars;

	public JEditAlfa() {
		super(new Alfa());
	}

	/** Limita o texto digitado a n caracteres (0 = o limite do campo Alfa editado). */
	public void setMaxChars(int n) {
		maxChars = n;
	}

	@Override
	protected boolean aceitaCaractere(char c, int posicao, String textoAtual) {
		return !Character.isISOControl(c);
	}

	@Override
	protected int getMaximoCaracteres() {
		if (maxChars == 0 && getInformacao() instanceof Alfa) {
			return ((Alfa) getInformacao()).getMaximoCaracteres();
		}
		return maxChars;
	}
}
