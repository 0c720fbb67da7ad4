/*
 * Shows an undecorated update notice with a title, an icon, a wrapped message and up to two answer
 * buttons. The two shorter constructors fill in the question icon and the "Sim"/"Não" labels, then
 * pass everything to the full constructor. Each button writes its answer into `atualizar` and then
 * hides the window that holds the panel. The caller shows the dialog and reads `isAtualizar()`
 * after it closes.
 */
package serpro.atividaderural.gui.util.update;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import serpro.atividaderural.gui.util.SwingDialogs;

/**
 * Aviso da verificação de atualizações, exibido em diálogo sem decoração: título,
 * ícone, mensagem e os botões de resposta. {@link #isAtualizar()} informa se o
 * usuário escolheu o botão afirmativo.
 */
public class PainelAvisoVerificarAtualizacoes extends JPanel {

	/** Ícone exibido ao lado da mensagem. */
	public enum IconeAvisoAtualizacao {
		/**
		 * Each constant carries the icon path that the constructor passes to
		 * `SwingDialogs.getIcon`.
		 */
		ICONE_OK("/icones/info.png"), ICONE_PERGUNTA("/icones/pergunta.png");

		private final String caminho;

		IconeAvisoAtualizacao(String caminho) {
			this.caminho = caminho;
		}

		public String getCaminho() {
			return caminho;
		}
	}

	/**
	 * Stays false unless the affirmative button is pressed, so a window closed any other way reads
	 * as "no".
	 */
	private boolean atualizar = false;

	public PainelAvisoVerificarAtualizacoes(String titulo, String mensagem) {
		this(titulo, mensagem, "Sim", "Não");
	}

	public PainelAvisoVerificarAtualizacoes(String titulo, String mensagem, String textoSim, String textoNao) {
		this(titulo, mensagem, IconeAvisoAtualizacao.ICONE_PERGUNTA, textoSim, textoNao);
	}

	/** Sem texto para o botão afirmativo (null), só o outro botão é exibido. */
	public PainelAvisoVerificarAtualizacoes(String titulo, String mensagem, IconeAvisoAtualizacao icone, String textoSim,
			String textoNao) {
		Color fundo = new Color(241, 245, 249);
		setBackground(fundo);
		setLayout(new BorderLayout(10, 10));
		setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(0, 74, 106), 2),
				BorderFactory.createEmptyBorder(10, 12, 8, 12)));

		JLabel lblTitulo = new JLabel(titulo);
		lblTitulo.setFont(new Font("Arial", Font.BOLD, 13));
		lblTitulo.setForeground(new Color(0, 74, 106));
		add(lblTitulo, BorderLayout.NORTH);

		// `icone` must not be null, since `getCaminho()` is called on it directly.
		add(new JLabel(SwingDialogs.getIcon(icone.getCaminho())), BorderLayout.WEST);

		JTextArea txtMensagem = new JTextArea(mensagem);
		txtMensagem.setEditable(false);
		txtMensagem.setFocusable(false);
		txtMensagem.setOpaque(false);
		txtMensagem.setLineWrap(true);
		txtMensagem.setWrapStyleWord(true);
		// The fixed column count sets the preferred width, and word wrapping makes long messages
		// take more lines instead of a wider panel.
		txtMensagem.setColumns(42);
		txtMensagem.setFont(new Font("Arial", Font.PLAIN, 12));
		txtMensagem.setSize(txtMensagem.getPreferredSize());
		add(txtMensagem, BorderLayout.CENTER);

		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.CENTER));
		botoes.setOpaque(false);
		// Either label may be null to leave out its button. With both null the panel has no button
		// at all.
		if (textoSim != null) {
			botoes.add(criarBotao(textoSim, true));
		}
		if (textoNao != null) {
			botoes.add(criarBotao(textoNao, false));
		}
		add(botoes, BorderLayout.SOUTH);
		// Runs after the buttons have been added, so they are already in the panel when the key
		// binding is set up.
		SwingDialogs.bindTabKeyToButtons(this);
	}

	private JButton criarBotao(String texto, final boolean resposta) {
		JButton botao = new JButton(texto);
		// The mnemonic is the first character of the label, so an empty label throws
		// `StringIndexOutOfBoundsException`.
		botao.setMnemonic(texto.charAt(0));
		botao.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The answer is stored before the window is hidden. For example, the "Não" button
				// sets false and then closes the notice.
				atualizar = resposta;
				SwingDialogs.hideRootWindow(PainelAvisoVerificarAtualizacoes.this);
			}
		});
		return botao;
	}

	/** @return true se o usuário escolheu o botão afirmativo. */
	public boolean isAtualizar() {
		return atualizar;
	}
}
