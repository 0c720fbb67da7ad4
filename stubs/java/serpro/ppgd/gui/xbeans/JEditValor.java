/* Substituto do serpro.ppgd.gui.xbeans.JEditValor da plataforma PPGD: editor de valores (Valor), alinhado à direita,
   que aceita dígitos, vírgula decimal e pontos de milhar, e o sinal de menos quando números negativos são aceitos. */
package serpro.ppgd.gui.xbeans;

import javax.swing.JTextField;

import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Valor;

public class JEditValor extends JEditCampoTexto {

	private boolean aceitaNumerosNegativos;

	public JEditValor() {
		this(new Valor());
	}

	public JEditValor(Informacao campo) {
		super(campo);
		((JTextField) getComponenteEditor()).setHorizontalAlignment(JTextField.RIGHT);
	}

	public void setAceitaNumerosNegativos(boolean aceita) {
		aceitaNumerosNegativos = aceita;
	}

	@Override
	protected boolean aceitaCaractere(char c, int posicao, String textoAtual) {
		if (Character.isDigit(c) || c == '.') {
			return true;
		}
		if (c == ',') {
			return textoAtual.indexOf(',') < 0;
		}
		return c == '-' && aceitaNumerosNegativos && posicao == 0 && textoAtual.indexOf('-') < 0;
	}

	@Override
	protected int getMaximoCaracteres() {
		return 0;
	}
}
