/*
 * Shows the welcome panel: two action buttons and a scrollable list of saved demonstrativos, most
 * recently accessed first. The buttons' handlers pass control to the platform's
 * SugereImportacaoAction and ImportarAnoAnteriorAction. The list rows come from the facade's
 * index, read through AtividadeRuralFacade.getListaIdDeclaracoes. As a DemonstrativoListener, the
 * panel reacts to open, close, save and count-change events. For each of these, and for preExibir,
 * it queues a RecentDeclarationsLoader on the Swing event queue instead of rebuilding the list
 * inside the callback. Only demonstrativoVaiFechar does not do this.
 */
package serpro.atividaderural.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import classes.DemonstrativoListener;
import serpro.atividaderural.AtividadeRuralFacade;
import serpro.atividaderural.entidades.IdDeclaracaoAtividadeRural;
import serpro.atividaderural.gui.util.SwingDialogs;
import serpro.atividaderural.util.AppInfo;
import serpro.ppgd.app.acoes.ImportarAnoAnteriorAction;
import serpro.ppgd.app.acoes.SugereImportacaoAction;
import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * Tela inicial: criar um demonstrativo, importar os dados do ano anterior, e a
 * lista dos demonstrativos gravados, cada um aberto com um clique.
 */
public class AtividadeRuralBemVindos extends PainelDemonstrativoAb implements DemonstrativoListener {

	private static final long serialVersionUID = 1L;

	private static final Color FUNDO = new Color(241, 245, 249);
	private static final Color FUNDO_ITEM = new Color(227, 239, 251);
	private static final Color AZUL = new Color(0, 74, 106);

	private JButton btnCriarNovaDeclaracao;
	private JButton btnImportarDados;
	private JPanel pnlDeclaracoes;
	/**
	 * This placeholder is created once and added again on each rebuild that finds no
	 * demonstrativos.
	 */
	private JLabel lblSemDeclaracoes;

	public AtividadeRuralBemVindos() {
		initComponents();
	}

	private void initComponents() {
		setBackground(FUNDO);
		setLayout(new BorderLayout(0, 12));
		setBorder(BorderFactory.createEmptyBorder(16, 16, 16, 16));

		JLabel lblTitulo = new JLabel("Bem-vindo ao " + AppInfo.getTitle() + " " + AppInfo.getExercise());
		lblTitulo.setFont(new Font("Arial", Font.BOLD, 16));
		lblTitulo.setForeground(AZUL);

		btnCriarNovaDeclaracao = criarBotao("Criar novo demonstrativo", "/icones/png20px/MN_novo.png", 'N');
		btnCriarNovaDeclaracao.addActionListener(new BemVindosNovaDeclaracaoListener(this));
		btnImportarDados = criarBotao("Importar dados do Livro Caixa da Atividade Rural " + ConstantesGlobais.ANO_BASE,
				"/icones/png20px/MN_import.png", 'I');
		btnImportarDados.addActionListener(new BemVindosImportarListener(this));

		JPanel pnlAcoes = new JPanel();
		pnlAcoes.setOpaque(false);
		pnlAcoes.setLayout(new BoxLayout(pnlAcoes, BoxLayout.Y_AXIS));
		pnlAcoes.add(lblTitulo);
		pnlAcoes.add(Box.createVerticalStrut(14));
		pnlAcoes.add(btnCriarNovaDeclaracao);
		pnlAcoes.add(Box.createVerticalStrut(4));
		pnlAcoes.add(btnImportarDados);

		JLabel lblRecentes = new JLabel("Demonstrativos gravados");
		lblRecentes.setFont(new Font("Arial", Font.BOLD, 12));
		lblRecentes.setForeground(AZUL);
		lblRecentes.setBorder(BorderFactory.createEmptyBorder(0, 0, 6, 0));

		lblSemDeclaracoes = new JLabel("Nenhum demonstrativo gravado.");
		lblSemDeclaracoes.setForeground(new Color(89, 89, 89));

		pnlDeclaracoes = new JPanel();
		pnlDeclaracoes.setBackground(Color.WHITE);
		pnlDeclaracoes.setLayout(new BoxLayout(pnlDeclaracoes, BoxLayout.Y_AXIS));
		pnlDeclaracoes.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));

		JPanel pnlLista = new JPanel(new BorderLayout());
		pnlLista.setBackground(Color.WHITE);
		// Placing the BoxLayout panel in NORTH keeps its rows at their preferred height at the top
		// of the viewport. Otherwise they would be stretched to fill it.
		pnlLista.add(pnlDeclaracoes, BorderLayout.NORTH);
		JScrollPane rolagem = new JScrollPane(pnlLista);
		rolagem.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));
		rolagem.getVerticalScrollBar().setUnitIncrement(10);

		JPanel pnlRecentes = new JPanel(new BorderLayout());
		pnlRecentes.setOpaque(false);
		pnlRecentes.add(lblRecentes, BorderLayout.NORTH);
		pnlRecentes.add(rolagem, BorderLayout.CENTER);

		add(pnlAcoes, BorderLayout.NORTH);
		add(pnlRecentes, BorderLayout.CENTER);
	}

	private JButton criarBotao(String texto, String icone, char mnemonico) {
		JButton botao = new JButton(texto, SwingDialogs.getIcon(icone));
		botao.setMnemonic(mnemonico);
		botao.setHorizontalAlignment(SwingConstants.LEFT);
		botao.setFont(new Font("Arial", Font.BOLD, 12));
		botao.setForeground(AZUL);
		botao.setBorderPainted(false);
		botao.setContentAreaFilled(false);
		botao.setFocusPainted(true);
		botao.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		botao.setAlignmentX(Component.LEFT_ALIGNMENT);
		botao.addMouseListener(new BemVindosHoverCursorListener(this));
		return botao;
	}

	/** Monta a lista dos demonstrativos gravados, do acesso mais recente ao mais antigo. */
	final void preencherListaDeclaracoesRecentes() {
		// Every call rebuilds the list from scratch. Without removeAll, each refresh would append
		// a second copy of every row.
		pnlDeclaracoes.removeAll();
		// Sorting works on this local ArrayList, so the order of the collection returned by the
		// facade is left untouched.
		List<IdDeclaracaoAtividadeRural> ids = new ArrayList<IdDeclaracaoAtividadeRural>(
				AtividadeRuralFacade.getListaIdDeclaracoes().itens());
		// Entries with no last-access date go last, and the rest are sorted newest first. For
		// example, if a was accessed later than b, db.compareTo(da) is negative, so a comes first.
		// If a has no date and b has one, the result is 1, so a goes after b. Collections.sort is
		// stable, so entries that compare equal, including two without dates, keep their order
		// from the index.
		Collections.sort(ids, new Comparator<IdDeclaracaoAtividadeRural>() {
			public int compare(IdDeclaracaoAtividadeRural a, IdDeclaracaoAtividadeRural b) {
				Date da = a.getDataUltimoAcesso().isVazio() ? null : a.getDataUltimoAcesso().asDate();
				Date db = b.getDataUltimoAcesso().isVazio() ? null : b.getDataUltimoAcesso().asDate();
				if (da == null || db == null) {
					return da == null ? (db == null ? 0 : 1) : -1;
				}
				return db.compareTo(da);
			}
		});
		// When the list is empty, only the placeholder is shown, and the loop below adds nothing.
		if (ids.isEmpty()) {
			pnlDeclaracoes.add(lblSemDeclaracoes);
		}
		for (IdDeclaracaoAtividadeRural id : ids) {
			String texto = id.getCpf().getConteudoFormatado() + " - " + id.getNome().asString() + " - "
					+ AtividadeRuralFacade.getPaisComCodigo(id.getPais().naoFormatado());
			JLabel lbl = new JLabel(texto, SwingDialogs.getIcon("/icones/png20px/MN_abrir.png"), SwingConstants.LEFT);
			lbl.setOpaque(true);
			lbl.setBackground(FUNDO_ITEM);
			lbl.setForeground(AZUL);
			lbl.setFont(new Font("Arial", Font.PLAIN, 12));
			lbl.setBorder(BorderFactory.createEmptyBorder(4, 6, 4, 6));
			lbl.setToolTipText("Abrir o demonstrativo");
			lbl.setAlignmentX(Component.LEFT_ALIGNMENT);
			// Giving each row an unbounded maximum width but its preferred height lets BoxLayout
			// stretch it across the panel without making it taller.
			lbl.setMaximumSize(new Dimension(Short.MAX_VALUE, lbl.getPreferredSize().height));
			lbl.addMouseListener(new DeclarationLabelMouseListener(this, lbl));
			pnlDeclaracoes.add(lbl);
			// Each row is followed by a 3-pixel gap.
			pnlDeclaracoes.add(Box.createVerticalStrut(3));
		}
		// The container's children changed after it may already be on screen, so the layout has to
		// be redone and the panel repainted for the new rows to appear.
		pnlDeclaracoes.revalidate();
		pnlDeclaracoes.repaint();
	}

	private void atualizarLista() {
		// invokeLater only queues the work. The refresh runs after the current event, including
		// any listener notification, has finished.
		SwingUtilities.invokeLater(new RecentDeclarationsLoader(this));
	}

	/** Novo demonstrativo, pelo mesmo caminho do menu (sugere antes a importação). */
	final void btnCriarNovaDeclaracaoActionPerformed(ActionEvent evento) {
		// Uses the same action as the menu's new-demonstrativo path, so any import suggestion it
		// makes happens here too.
		new SugereImportacaoAction().actionPerformed(evento);
	}

	/** Importação dos dados do ano anterior. */
	final void btnImportarDadosActionPerformed(ActionEvent evento) {
		new ImportarAnoAnteriorAction().actionPerformed(evento);
	}

	@Override
	public void preExibir() {
		atualizarLista();
	}

	@Override
	public JComponent getDefaultFocus() {
		// The create button takes the initial keyboard focus when the panel is shown.
		return btnCriarNovaDeclaracao;
	}

	@Override
	public String getTituloPainel() {
		return "Bem-vindo";
	}

	@Override
	public boolean isTelaComAjuda() {
		return false;
	}

	public void demonstrativoAberto() {
		atualizarLista();
	}

	/** A tela inicial nada tem a gravar: nunca impede o fechamento. */
	public boolean demonstrativoVaiFechar() {
		// Always true: this panel never blocks closing a demonstrativo.
		return true;
	}

	public void demonstrativoFechado() {
		atualizarLista();
	}

	public void mudouNumeroDemonstrativos() {
		atualizarLista();
	}

	public void demonstrativoSalvo() {
		atualizarLista();
	}
}
