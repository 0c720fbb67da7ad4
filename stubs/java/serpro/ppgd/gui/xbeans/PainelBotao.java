/* Substituto do serpro.ppgd.gui.xbeans.PainelBotao da plataforma PPGD: painel ao lado de um campo que guarda o lugar
   do botão de mensagem, para que o campo não mude de largura quando o botão aparece ou some. */
package serpro.ppgd.gui.xbeans;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class PainelBotao extends JPanel {

	public PainelBotao(JButtonMensagem botao) {
		super(new BorderLayout());
		setOpaque(false);
		add(botao, BorderLayout.NORTH);
		setPreferredSize(botao.getPreferredSize());
		setMinimumSize(botao.getPreferredSize());
	}
}
