package serpro.atividaderural.gui.dialogs;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.atividaderural.AtividadeRuralFacade;
import serpro.atividaderural.entidades.IdDeclaracaoAtividadeRural;
import serpro.atividaderural.gui.NavegadorAtividadeRural;
import serpro.atividaderural.gui.TableSelecionaDeclaracao;
import serpro.atividaderural.gui.util.SwingDialogs;
import serpro.ppgd.infraestrutura.PlataformaPPGD;

/**
 * Exclusão de demonstrativos: seleção dos demonstrativos e, em seguida, a
 * confirmação (Sim/Não) com a lista do que será excluído.
 */
public class PainelExcluirDeclaracao extends JPanel {

	/**
	 * Card names must match between add and cartoes.show.
	 */
	private static final String CARTAO_SELECAO = "selecao";
	private static final String CARTAO_CONFIRMACAO = "confirmacao";
	private static final String HELP_ID = "Como Fazer Para/Excluir Demonstrativo";
	private static final Color COR_FUNDO = new Color(241, 245, 249);
	private static final Color COR_TEXTO = new Color(0, 74, 106);

	TableSelecionaDeclaracao edtTableDecs;
	JButton btnOk;
	private JButton btnTodos;
	private JButton btnCancelar;
	private JButton btnAjuda;
	private JButton btnSim;
	private JButton btnNao;
	private JScrollPane jScrollPane1;
	private JTextArea txtSelecionados;
	private CardLayout cartoes;
	/**
	 * Filled by Ok, read by Sim, and cleared by Não and at the start of every Ok.
	 */
	private List<IdDeclaracaoAtividadeRural> selecionados = new ArrayList<IdDeclaracaoAtividadeRural>();

	public PainelExcluirDeclaracao() {
		cartoes = new CardLayout();
		setLayout(cartoes);
		setBackground(COR_FUNDO);
		// The first card added is shown first, so the dialog opens on the selection card.
		add(criarSelecao(), CARTAO_SELECAO);
		add(criarConfirmacao(), CARTAO_CONFIRMACAO);
		PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
		// btnAjuda has no ActionListener of its own; it gets only the help ID from the platform.
		PlataformaPPGD.getPlataforma().setHelpID(btnAjuda, HELP_ID);
		// These calls need edtTableDecs and jScrollPane1, which are created in criarSelecao above.
		edtTableDecs.addDeclaracaoSelectionListener(new ExcluirDeclaracaoSelecaoListener(this));
		edtTableDecs.addMouseListener(new ExcluirDeclaracaoMouseListener(this));
		// This replaces the single selection set by the table's own constructor.
		edtTableDecs.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		jScrollPane1.getViewport().setBackground(Color.WHITE);
		SwingDialogs.bindTabKeyToButtons(this);
	}

	private JPanel criarSelecao() {
		JPanel painel = new JPanel();
		painel.setBackground(COR_FUNDO);
		JLabel jLabel1 = rotulo("Selecione o(s) Demonstrativo(s) que deseja excluir");
		edtTableDecs = new TableSelecionaDeclaracao();
		jScrollPane1 = new JScrollPane(edtTableDecs);
		btnOk = botao("Ok", 'O', new ExcluirDeclaracaoOkListener(this));
		// Ok starts disabled; the listeners attached to the table in the constructor are the only
		// code here that sees selection changes.
		btnOk.setEnabled(false);
		btnTodos = botao("Todos", 'T', new ExcluirDeclaracaoTodosListener(this));
		btnCancelar = botao("Cancelar", 'C', new ExcluirDeclaracaoCancelarListener(this));
		btnAjuda = botao("Ajuda", 'A', null);

		GroupLayout layout = new GroupLayout(painel);
		painel.setLayout(layout);
		// Horizontally, the table starts at 616 pixels and grows with the panel, and the buttons
		// form a column to its right.
		layout.setHorizontalGroup(layout.createSequentialGroup().addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.LEADING).add(jLabel1)
						.add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 616, Short.MAX_VALUE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.LEADING).add(btnOk).add(btnTodos).add(btnCancelar).add(btnAjuda))
				.addContainerGap());
		layout.setVerticalGroup(layout.createSequentialGroup().addContainerGap().add(jLabel1)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.LEADING)
						.add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 239, GroupLayout.PREFERRED_SIZE)
						.add(layout.createSequentialGroup().add(btnOk).addPreferredGap(LayoutStyle.RELATED).add(btnTodos)
								.addPreferredGap(LayoutStyle.RELATED).add(btnCancelar).addPreferredGap(LayoutStyle.RELATED)
								.add(btnAjuda)))
				.addContainerGap());
		// The four buttons share one width, that of the widest.
		layout.linkSize(new Component[] { btnOk, btnTodos, btnCancelar, btnAjuda }, GroupLayout.HORIZONTAL);
		btnOk.getAccessibleContext().setAccessibleName("OK");
		return painel;
	}

	private JPanel criarConfirmacao() {
		JPanel painel = new JPanel();
		painel.setBackground(COR_FUNDO);
		JLabel pergunta = rotulo("Confirma a exclusão do(s) demonstrativo(s) abaixo?");
		JLabel aviso = rotulo("Os dados excluídos não poderão ser recuperados.");
		txtSelecionados = new JTextArea();
		txtSelecionados.setEditable(false);
		txtSelecionados.setFont(new Font("Arial", Font.PLAIN, 11));
		JScrollPane rolagem = new JScrollPane(txtSelecionados);
		btnSim = botao("Sim", 'S', new ConfirmaExclusaoSimListener(this));
		btnNao = botao("Não", 'N', new ConfirmaExclusaoNaoListener(this));

		GroupLayout layout = new GroupLayout(painel);
		painel.setLayout(layout);
		// The text area starts at 400 pixels wide and grows, and the Sim/Não pair is centred under
		// it.
		layout.setHorizontalGroup(layout.createSequentialGroup().addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.LEADING).add(pergunta)
						.add(rolagem, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE).add(aviso)
						.add(GroupLayout.CENTER, layout.createSequentialGroup().add(btnSim)
								.addPreferredGap(LayoutStyle.RELATED).add(btnNao)))
				.addContainerGap());
		// The text area starts 150 pixels high and grows; 18 fixed pixels separate the notice from
		// the buttons.
		layout.setVerticalGroup(layout.createSequentialGroup().addContainerGap().add(pergunta)
				.addPreferredGap(LayoutStyle.RELATED).add(rolagem, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
				.addPreferredGap(LayoutStyle.RELATED).add(aviso).add(18, 18, 18)
				.add(layout.createParallelGroup(GroupLayout.BASELINE).add(btnSim).add(btnNao)).addContainerGap());
		layout.linkSize(new Component[] { btnSim, btnNao }, GroupLayout.HORIZONTAL);
		return painel;
	}

	private static JLabel rotulo(String texto) {
		JLabel rotulo = new JLabel(texto);
		rotulo.setFont(new Font("Arial", Font.PLAIN, 11));
		rotulo.setForeground(COR_TEXTO);
		return rotulo;
	}

	private static JButton botao(String texto, char mnemonico, java.awt.event.ActionListener acao) {
		JButton botao = new JButton(texto);
		botao.setMnemonic(mnemonico);
		if (acao != null) {
			botao.addActionListener(acao);
		}
		return botao;
	}

	final void btnTodosActionPerformed(ActionEvent evt) {
		edtTableDecs.selectAll();
	}

	final void btnCancelarActionPerformed(ActionEvent evt) {
		SwingDialogs.hideRootWindow(this);
	}

	/** Guarda os demonstrativos selecionados e pede a confirmação da exclusão. */
	final void btnOkActionPerformed(ActionEvent evt) {
		int[] linhas = edtTableDecs.getSelectedRows();
		// With no row selected, nothing changes and the selection card stays.
		if (linhas.length == 0) {
			return;
		}
		// The list is cleared first, so repeated Ok presses do not accumulate identifiers.
		selecionados.clear();
		StringBuilder lista = new StringBuilder();
		for (int linha : linhas) {
			// View rows are converted to model rows, because the table is sorted and the model
			// looks rows up by model index.
			IdDeclaracaoAtividadeRural id = edtTableDecs.getIdentificadorDeclaracao(edtTableDecs.convertRowIndexToModel(linha));
			selecionados.add(id);
			lista.append(id.getCpf().getConteudoFormatado()).append(" - ").append(id.getNome().asString()).append(" - ")
					.append(AtividadeRuralFacade.getPaisComCodigo(id.getPais().naoFormatado())).append('\n');
		}
		// trim removes the final newline left by the loop.
		txtSelecionados.setText(lista.toString().trim());
		// Caret 0 scrolls the text area to the first line.
		txtSelecionados.setCaretPosition(0);
		cartoes.show(this, CARTAO_CONFIRMACAO);
		// Focus lands on Não, so activating the focused button does not delete anything.
		btnNao.requestFocusInWindow();
	}

	/** Exclui os demonstrativos confirmados e fecha o diálogo. */
	final void btnSimActionPerformed(ActionEvent evt) {
		// The navigator gets a separate copy, so a later clear of selecionados does not change the
		// list it received.
		SwingDialogs.hideRootWindow(this);
		NavegadorAtividadeRural.excluiDeclaracoes(new ArrayList<IdDeclaracaoAtividadeRural>(selecionados));
	}

	/** Desiste da exclusão e volta à seleção. */
	final void btnNaoActionPerformed(ActionEvent evt) {
		// Clearing here means a later Sim cannot act on a selection that was not confirmed.
		selecionados.clear();
		cartoes.show(this, CARTAO_SELECAO);
		edtTableDecs.requestFocusInWindow();
	}
}
