/* Substituto do serpro.ppgd.gui.xbeans.JEditAlfa da plataforma PPGD: editor de texto livre, com limite opcional de
   caracteres. */
package serpro.ppgd.gui.xbeans;

import serpro.ppgd.negocio.Alfa;

public class JEditAlfa extends JEditCampoTexto {

	private int maxChars;

	public JEditAlfa() {
		super(new Alfa());
	}

	/** Limita o texto digitado a n caracteres (0 = sem limite). */
	public void setMaxChars(int n) {
		maxChars = n;
	}

	@Override
	protected boolean aceitaCaractere(char c, int posicao, String textoAtual) {
		return !Character.isISOControl(c);
	}

	@Override
	protected int getMaximoCaracteres() {
		return maxChars;
	}
}
