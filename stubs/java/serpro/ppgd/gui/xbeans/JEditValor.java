/* Substituto do serpro.ppgd.gui.xbeans.JEditValor da plataforma PPGD: editor de valores (Valor), alinhado à direita,
   que aceita dígitos, vírgula decimal e pontos de milhar, e o sinal de menos quando números negativos são aceitos. Os
   dígitos ficam nas partes inteira e decimal que o Valor editado comporta (total de dígitos e casas decimais). Um valor
   zero sai do campo quando ele recebe o foco, para que o digitado seja o valor; vazio ao perder o foco, volta a 0,00. */
package serpro.ppgd.gui.xbeans;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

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
		final JTextField texto = (JTextField) getComponenteEditor();
		texto.setHorizontalAlignment(JTextField.RIGHT);
		texto.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				if (!e.isTemporary() && isFocusLostAtivo() && getInformacao() instanceof Valor
						&& ((Valor) getInformacao()).isVazio()) {
					texto.setText("");
				}
			}
		});
	}

	public void setAceitaNumerosNegativos(boolean aceita) {
		aceitaNumerosNegativos = aceita;
	}

	@Override
	protected boolean aceitaCaractere(char c, int posicao, String textoAtual) {
		if (Character.isDigit(c) && getInformacao() instanceof Valor) {
			Valor valor = (Valor) getInformacao();
			int virgula = textoAtual.indexOf(',');
			if (virgula >= 0 && posicao > virgula) {
				return textoAtual.substring(virgula).replaceAll("\\D", "").length() < valor.getCasasDecimais();
			}
			String inteira = virgula < 0 ? textoAtual : textoAtual.substring(0, virgula);
			return inteira.replaceAll("\\D", "").length() < valor.getMaxTotalDigitos() - valor.getCasasDecimais();
		}
		if (Character.isDigit(c) || c == '.') {
			return true;
		}
		if (c == ',') {
			return textoAtual.indexOf(',') < 0;
		}
		return c == '-' && aceitaNumerosNegativos && posicao == 0 && textoAtual.indexOf('-') < 0;
	}

	/** Sem limite de caracteres: o limite é o de dígitos de cada parte, aplicado em aceitaCaractere. */
	@Override
	protected int getMaximoCaracteres() {
		return 0;
	}
}
