/* Substituto do serpro.ppgd.gui.xbeans.JEditCPF da plataforma PPGD: editor de CPF; aceita os 11 dígitos, com ou sem
   a máscara, e exibe o CPF formatado. */
package serpro.ppgd.gui.xbeans;

import serpro.ppgd.negocio.CPF;

public class JEditCPF extends JEditCampoTexto {

	public JEditCPF() {
		super(new CPF());
	}

	@Override
	protected boolean aceitaCaractere(char c, int posicao, String textoAtual) {
		if (Character.isDigit(c)) {
			return textoAtual.replaceAll("\\D", "").length() < 11;
		}
		return c == '.' || c == '-';
	}

	@Override
	protected int getMaximoCaracteres() {
		return 14;
	}
}
