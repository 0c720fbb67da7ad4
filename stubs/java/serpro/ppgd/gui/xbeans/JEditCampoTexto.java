/* Substituto da parte comum dos editores de texto da plataforma PPGD (JEditValor, JEditAlfa, JEditCPF): um PPGDFormattedTextField
   que exibe o conteúdo formatado da Informacao, a mantém igual ao texto enquanto o usuário digita e, ao perder o foco ou
   com Enter, volta a exibi-la formatada e a valida. */
package serpro.ppgd.gui.xbeans;

import java.awt.BorderLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

import serpro.ppgd.gui.xbeans.editors.PPGDFormattedTextField;
import serpro.ppgd.negocio.Informacao;

abstract class JEditCampoTexto extends JEditCampo {

	/** Criado em buildComponente, chamado pelo construtor de JEditCampo (por isso sem inicializador aqui). */
	private PPGDFormattedTextField texto;
	private boolean exibindo;
	private boolean digitando;

	JEditCampoTexto(Informacao campo) {
		super(campo);
	}

	/** Se o caractere digitado pode entrar no texto atual na posição dada. */
	protected abstract boolean aceitaCaractere(char c, int posicao, String textoAtual);

	/** Número máximo de caracteres do texto (0 = sem limite). */
	protected abstract int getMaximoCaracteres();

	@Override
	protected void buildComponente() {
		removeAll();
		setLayout(new BorderLayout());
		if (texto == null) {
			texto = new PPGDFormattedTextField() {
				/** Com Enter, grava o conteúdo antes de avisar os ouvintes, que podem querer usá-lo. */
				@Override
				protected void fireActionPerformed() {
					gravaConteudo();
					super.fireActionPerformed();
				}
			};
			texto.setFocusLostBehavior(JFormattedTextField.PERSIST);
			((AbstractDocument) texto.getDocument()).setDocumentFilter(new FiltroDigitacao());
			texto.getDocument().addDocumentListener(new AcompanhaDigitacao());
			texto.addFocusListener(new FocusAdapter() {
				@Override
				public void focusLost(FocusEvent e) {
					if (!e.isTemporary()) {
						gravaConteudo();
					}
				}
			});
		}
		add(texto, BorderLayout.CENTER);
		add(new PainelBotao(getButtonMensagem()), BorderLayout.EAST);
	}

	/** Volta a exibir formatado o texto digitado (já gravado na informação por AcompanhaDigitacao) e valida o campo. */
	protected void gravaConteudo() {
		if (!isFocusLostAtivo()) {
			return;
		}
		informacaoModificada();
		chamaValidacao();
	}

	@Override
	public JComponent getComponenteEditor() {
		return texto;
	}

	@Override
	public JComponent getComponenteFoco() {
		return texto;
	}

	@Override
	protected void informacaoModificada() {
		if (digitando) {
			return;
		}
		String formatado = campo == null ? "" : campo.getConteudoFormatado();
		if (!formatado.equals(texto.getText())) {
			exibindo = true;
			try {
				texto.setText(formatado);
			} finally {
				exibindo = false;
			}
		}
	}

	@Override
	public void conteudoPropertyChange(PropertyChangeEvent evt) {
		// o texto já foi atualizado por informacaoModificada
	}

	@Override
	public void implementacaoPropertyChange(PropertyChangeEvent evt) {
		// um campo de texto não depende de outros eventos da informação
	}

	@Override
	protected void readOnlyPropertyChange(boolean readOnly) {
		texto.setEditable(!readOnly);
	}

	@Override
	protected void habilitadoPropertyChange(boolean habilitado) {
		texto.setEnabled(habilitado);
	}

	/** Grava na informação cada mudança do texto feita pelo usuário, sem refazer o texto que ele está digitando. */
	private final class AcompanhaDigitacao implements DocumentListener {

		public void insertUpdate(DocumentEvent e) {
			acompanha();
		}

		public void removeUpdate(DocumentEvent e) {
			acompanha();
		}

		public void changedUpdate(DocumentEvent e) {
		}

		private void acompanha() {
			if (exibindo || !isFocusLostAtivo()) {
				return;
			}
			digitando = true;
			try {
				campo.setConteudo(texto.getText());
			} finally {
				digitando = false;
			}
		}
	}

	/**
	 * Deixa entrar só os caracteres aceitos, até o máximo de caracteres (o texto exibido pelo programa passa livre); se
	 * nenhum é aceito, o texto (e a seleção) fica como está.
	 */
	private final class FiltroDigitacao extends DocumentFilter {

		@Override
		public void insertString(FilterBypass fb, int posicao, String s, AttributeSet a) throws BadLocationException {
			replace(fb, posicao, 0, s, a);
		}

		@Override
		public void replace(FilterBypass fb, int posicao, int tamanho, String s, AttributeSet a)
				throws BadLocationException {
			if (s == null || exibindo || !texto.hasFocus()) {
				fb.replace(posicao, tamanho, s, a);
				return;
			}
			String atual = fb.getDocument().getText(0, fb.getDocument().getLength());
			StringBuilder aceito = new StringBuilder();
			String resto = atual.substring(0, posicao) + atual.substring(posicao + tamanho);
			for (char c : s.toCharArray()) {
				String parcial = resto.substring(0, posicao) + aceito + resto.substring(posicao);
				if (aceitaCaractere(c, posicao + aceito.length(), parcial)) {
					aceito.append(c);
				}
			}
			int maximo = getMaximoCaracteres();
			if (maximo > 0 && resto.length() + aceito.length() > maximo) {
				aceito.setLength(Math.max(0, maximo - resto.length()));
			}
			if (aceito.length() == 0 && s.length() > 0) {
				return;
			}
			fb.replace(posicao, tamanho, aceito.toString(), a);
		}
	}
}
