/* Substituto do serpro.ppgd.gui.ButtonPPGD da plataforma PPGD: botão cujo texto é HTML (ex.: "<U>S</U>elecionar"). */
package serpro.ppgd.gui;

import javax.swing.JButton;

public class ButtonPPGD extends JButton {

	public ButtonPPGD(String textoHtml) {
		super(textoHtml == null || textoHtml.trim().toLowerCase().startsWith("<html>") ? textoHtml
				: "<html>" + textoHtml + "</html>");
	}
}
