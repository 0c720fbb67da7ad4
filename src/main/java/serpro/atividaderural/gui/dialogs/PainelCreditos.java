/*
 * Shared credits panel, created once by getInstance and reused. Its text is an HTML label built
 * from application info, padded by 200 pixels above and below inside a 220-pixel-high scroll area,
 * so the text can start and end outside the visible part. Each time the panel becomes visible, a
 * hierarchy listener puts the scroll back at the top and starts a daemon animation thread unless
 * the previous one is still running. OK closes the window that holds the panel.
 */
package serpro.atividaderural.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import serpro.atividaderural.gui.util.SwingDialogs;
import serpro.atividaderural.util.AppInfo;

/**
 * Créditos do programa, aberto pelo logotipo do diálogo Sobre. O texto rola
 * sozinho enquanto o painel está visível.
 */
public class PainelCreditos extends JPanel {

	/**
	 * This instance is created on the first getInstance call and then kept, so the same panel and
	 * its scroll state are reused.
	 */
	private static PainelCreditos instancia = null;

	private JScrollPane scrollCreditos;
	private JButton btnOK;
	private ScrollAnimationThread animacao;

	private PainelCreditos() {
		initComponents();
		addHierarchyListener(new HierarchyListener() {
			public void hierarchyChanged(HierarchyEvent e) {
				// Only a change to showing counts; hiding the panel triggers nothing.
				if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0 && isShowing()) {
					iniciarRolagem();
				}
			}
		});
		SwingDialogs.bindTabKeyToButtons(this);
	}

	public static PainelCreditos getInstance() {
		if (instancia == null) {
			instancia = new PainelCreditos();
		}
		return instancia;
	}

	private void initComponents() {
		Color fundo = new Color(241, 245, 249);
		JLabel lblCreditos = new JLabel(montarTexto(), SwingConstants.CENTER);
		lblCreditos.setFont(new Font("Arial", Font.PLAIN, 12));
		lblCreditos.setForeground(new Color(0, 74, 106));
		// The 200-pixel top and bottom padding is larger than the 220-pixel viewport, so scrolling
		// starts and ends on blank space.
		lblCreditos.setBorder(BorderFactory.createEmptyBorder(200, 10, 200, 10));
		JPanel conteudo = new JPanel(new BorderLayout());
		conteudo.setBackground(Color.WHITE);
		conteudo.add(lblCreditos, BorderLayout.CENTER);

		// The vertical bar is always shown and the horizontal one never, so the content moves only
		// up and down.
		scrollCreditos = new JScrollPane(conteudo, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollCreditos.setPreferredSize(new Dimension(420, 220));
		scrollCreditos.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

		btnOK = new JButton("OK");
		btnOK.setMnemonic('O');
		btnOK.addActionListener(new CreditosOkListener(this));
		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.CENTER));
		botoes.setBackground(fundo);
		botoes.add(btnOK);

		setBackground(fundo);
		setBorder(BorderFactory.createEmptyBorder(8, 8, 4, 8));
		setLayout(new BorderLayout(0, 4));
		add(scrollCreditos, BorderLayout.CENTER);
		add(botoes, BorderLayout.SOUTH);
	}

	private static String montarTexto() {
		return "<html><center>"
				+ "<b>" + AppInfo.getTitle() + " " + AppInfo.getExercise() + "</b><br>"
				+ "Versão " + AppInfo.getVersion() + "<br><br><br>"
				+ "<b>Ministério da Fazenda</b><br><br>"
				+ "<b>Secretaria da Receita Federal do Brasil</b><br><br><br>"
				+ "<b>Desenvolvimento</b><br>"
				+ "Serpro - Serviço Federal de Processamento de Dados<br><br><br>"
				+ "gov.br/receitafederal"
				+ "</center></html>";
	}

	/** Volta o texto ao início e põe a rolagem automática em andamento. */
	private void iniciarRolagem() {
		// The text restarts from the top on every showing, even when a thread is still alive.
		scrollCreditos.getVerticalScrollBar().setValue(0);
		// A new thread starts only if none exists or the last one has ended, so two threads never
		// scroll the same pane.
		if (animacao == null || !animacao.isAlive()) {
			animacao = new ScrollAnimationThread(scrollCreditos);
			// As a daemon, the thread does not keep the JVM running on exit.
			animacao.setDaemon(true);
			animacao.start();
		}
	}

	final void btnOKActionPerformed(ActionEvent evt) {
		SwingDialogs.hideRootWindow(this);
	}
}
