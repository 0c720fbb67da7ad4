/*
 * Builds the progress panel for the update file transfer: a title, a description line, a
 * percentage bar, a percentage label and a Cancel button. The panel holds no behaviour of its own.
 * The getters expose the label, bar and button so the caller can update the text and progress and
 * attach the cancel listener. None of these components is replaced after construction, so
 * references taken from the getters stay valid.
 */
package serpro.atividaderural.gui.util.update;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * Andamento da transferência dos arquivos de atualização: descrição, barra de
 * 0 a 100%, percentual e o botão que cancela a transferência.
 */
public class PainelDownloadAtualizacoes extends JPanel {

	private JLabel lblDescricao;
	private JLabel lblPercentual;
	private JProgressBar progressBar;
	private JButton btnCancelar;

	public PainelDownloadAtualizacoes() {
		Color corTexto = new Color(0, 74, 106);
		setBackground(new Color(241, 245, 249));
		setLayout(new BorderLayout(0, 8));
		setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(corTexto, 2),
				BorderFactory.createEmptyBorder(10, 12, 8, 12)));

		JLabel lblTitulo = new JLabel("Atualização do programa");
		lblTitulo.setFont(new Font("Arial", Font.BOLD, 13));
		lblTitulo.setForeground(corTexto);
		add(lblTitulo, BorderLayout.NORTH);

		// The caller is expected to overwrite this initial text through `getLblDescricao()` as the
		// transfer advances.
		lblDescricao = new JLabel("Iniciando a transferência de arquivos...");
		lblDescricao.setFont(new Font("Arial", Font.PLAIN, 12));
		// With a range of 0 to 100, the value set on the bar is the percentage itself. For
		// example, 37 fills 37% of the bar.
		progressBar = new JProgressBar(0, 100);
		progressBar.setPreferredSize(new Dimension(380, 20));
		// Starts as a single space and is filled in by the caller through `getLblPercentual()`.
		lblPercentual = new JLabel(" ");
		lblPercentual.setFont(new Font("Arial", Font.PLAIN, 11));
		// Three rows of equal height with a 4-pixel gap: description, bar, then percentage.
		JPanel centro = new JPanel(new GridLayout(3, 1, 0, 4));
		centro.setOpaque(false);
		centro.add(lblDescricao);
		centro.add(progressBar);
		centro.add(lblPercentual);
		add(centro, BorderLayout.CENTER);

		// No listener is attached here. The caller must add the cancel action through
		// `getBtnCancelar()`.
		btnCancelar = new JButton("Cancelar");
		btnCancelar.setMnemonic('C');
		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.CENTER));
		botoes.setOpaque(false);
		botoes.add(btnCancelar);
		add(botoes, BorderLayout.SOUTH);
	}

	public JLabel getLblDescricao() {
		return lblDescricao;
	}

	public JLabel getLblPercentual() {
		return lblPercentual;
	}

	public JProgressBar getProgressBar() {
		return progressBar;
	}

	public JButton getBtnCancelar() {
		return btnCancelar;
	}
}
