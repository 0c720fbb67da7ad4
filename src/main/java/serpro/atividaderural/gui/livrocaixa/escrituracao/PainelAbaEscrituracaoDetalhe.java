/*
 * Edits one Livro Caixa entry (a Conta) opened from the month tab named by siglaMes. The
 * constructor snapshots four fields as strings, attaches a month/year validator to the entry's
 * date, and binds editors directly to the Conta's fields, so every edit changes the entry
 * immediately. Leaving through Voltar or isPodeSair runs processarSaida, which may discard the
 * entry, partly restore it, or block the exit. Cancelar discards a new entry or restores the
 * snapshot. Each path that completes calls liberar, which removes the validator and sets
 * saidaProcessada so that later exit calls change nothing.
 */
package serpro.atividaderural.gui.livrocaixa.escrituracao;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.atividaderural.AtividadeRuralFacade;
import serpro.atividaderural.entidades.livrocaixa.escrituracao.Conta;
import serpro.atividaderural.entidades.livrocaixa.escrituracao.MesEscrituracao;
import serpro.atividaderural.gui.JEditTipoConta;
import serpro.atividaderural.gui.NavegadorAtividadeRural;
import serpro.atividaderural.gui.PainelDemonstrativoAb;
import serpro.atividaderural.gui.util.SwingDialogs;
import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

/**
 * Lançamento do Livro Caixa: data, conta do plano de contas, histórico e valor.
 * O OK volta à escrituração, na aba do mês; o Cancelar desfaz o lançamento
 * (novo) ou as alterações feitas nele.
 */
public class PainelAbaEscrituracaoDetalhe extends PainelDemonstrativoAb {

	private static final String HELP_ID = "Instruções de Preenchimento/Fichas do Programa/Fichas do Livro Caixa/Escrituração";

	private final Conta conta;
	/**
	 * Names the month tab this entry came from; it is used for the title, for removal in descartar
	 * and for reopening the same tab.
	 */
	String siglaMes;
	private final boolean novo;
	/** Conteúdo do lançamento ao abrir a tela: tipo de conta, data, histórico e valor. */
	private final String[] original;
	private final ValidadorMesAnoLancamento validadorMesAno;
	/**
	 * Set by liberar; once true, processarSaida returns true immediately and executaCancelar skips
	 * the undo.
	 */
	private boolean saidaProcessada = false;

	private JEditAlfa edtData;
	private JEditTipoConta edtTipoConta;
	private JEditAlfa edtHistorico;
	private JEditValor edtValor;

	public PainelAbaEscrituracaoDetalhe(Conta conta, String siglaMes, boolean novo) {
		this.conta = conta;
		this.siglaMes = siglaMes;
		this.novo = novo;
		// Taken before the editors are bound, so it holds the values from before any edit.
		this.original = new String[] { conta.getCodTipoContaSelecao().naoFormatado(), conta.getData().naoFormatado(),
				conta.getHistorico().naoFormatado(), conta.getValor().naoFormatado() };
		// a data do lançamento deve estar no mês da aba de onde ele foi aberto
		this.validadorMesAno = new ValidadorMesAnoLancamento(this, ValidadorDefault.ERRO);
		// Attached to the Conta's own date; liberar removes it, otherwise it would stay on the
		// entry after this screen closes.
		conta.getData().addValidador(validadorMesAno);
		initComponents();
		associarInformacao();
		atualizarInterface();
		PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
		SwingDialogs.bindTabKeyToButtons(this);
	}

	private void initComponents() {
		// An empty formatted code means no account has been chosen yet, so the editor receives a
		// null code and a null description.
		String codigo = conta.getCodTipoContaSelecao().getConteudoFormatado();
		String descricao = codigo.length() == 0 ? null
				: AtividadeRuralFacade.getInstancia().getDeclaracao().getEscrituracao().obterDescricaoTipoContaPorCodigo(codigo);
		edtData = new JEditAlfa();
		edtData.setMaxChars(10);
		edtTipoConta = new JEditTipoConta(codigo.length() == 0 ? null : codigo, descricao, this);
		edtHistorico = new JEditAlfa();
		edtHistorico.setMaxChars(250);
		edtValor = new JEditValor();

		JLabel lblTitulo = new JLabel("Dados do Lançamento");
		lblTitulo.setFont(new Font("Arial", Font.BOLD, 12));
		lblTitulo.setForeground(new Color(0, 74, 106));
		JLabel lblData = rotulo("Data (dd/mm/aaaa)");
		JLabel lblConta = rotulo("Conta");
		JLabel lblHistorico = rotulo("Histórico");
		JLabel lblValor = rotulo("Valor");
		lblData.setLabelFor(edtData);
		lblConta.setLabelFor(edtTipoConta);
		lblHistorico.setLabelFor(edtHistorico);
		lblValor.setLabelFor(edtValor);

		JPanel jPanel1 = new JPanel();
		jPanel1.setBackground(Color.WHITE);
		jPanel1.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));
		GroupLayout campos = new GroupLayout(jPanel1);
		jPanel1.setLayout(campos);
		// The date and value editors have fixed widths of 120 and 170; the account and history
		// editors grow with the panel.
		campos.setHorizontalGroup(campos.createSequentialGroup().addContainerGap()
				.add(campos.createParallelGroup(GroupLayout.LEADING).add(lblData)
						.add(edtData, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE).add(lblConta)
						.add(edtTipoConta, GroupLayout.DEFAULT_SIZE, 518, Short.MAX_VALUE).add(lblHistorico)
						.add(edtHistorico, GroupLayout.DEFAULT_SIZE, 518, Short.MAX_VALUE).add(lblValor)
						.add(edtValor, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE))
				.addContainerGap());
		campos.setVerticalGroup(campos.createSequentialGroup().addContainerGap()
				.add(lblData).addPreferredGap(LayoutStyle.RELATED).add(edtData, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.UNRELATED)
				.add(lblConta).addPreferredGap(LayoutStyle.RELATED).add(edtTipoConta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.UNRELATED)
				.add(lblHistorico).addPreferredGap(LayoutStyle.RELATED).add(edtHistorico, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.UNRELATED)
				.add(lblValor).addPreferredGap(LayoutStyle.RELATED).add(edtValor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

		setBackground(new Color(241, 245, 249));
		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(layout.createSequentialGroup().addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.LEADING).add(lblTitulo)
						.add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addContainerGap());
		layout.setVerticalGroup(layout.createSequentialGroup().addContainerGap().add(lblTitulo)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
	}

	private static JLabel rotulo(String texto) {
		JLabel rotulo = new JLabel(texto);
		rotulo.setFont(new Font("Arial", Font.PLAIN, 11));
		rotulo.setForeground(new Color(89, 89, 89));
		return rotulo;
	}

	private void associarInformacao() {
		edtData.setInformacao(conta.getData());
		edtTipoConta.setInformacao(conta.getCodTipoContaSelecao());
		edtHistorico.setInformacao(conta.getHistorico());
		edtValor.setInformacao(conta.getValor());
	}

	public Conta getConta() {
		return conta;
	}

	/** Chamado pelo editor da conta quando ela muda: só os adiantamentos (5.x.xxx) aceitam valor negativo. */
	@Override
	public void atualizarInterface() {
		// Only the first character of the code is compared with the first character of
		// COD_TIPO_CONTA_500000.
		edtValor.setAceitaNumerosNegativos(conta.getCodTipoContaSelecao().getConteudoFormatado()
				.startsWith(Conta.COD_TIPO_CONTA_500000.substring(0, 1)));
	}

	/**
	 * Antes de sair: um lançamento novo sem conta é descartado; num lançamento
	 * existente, a conta apagada volta a ser a original; a data preenchida tem de
	 * estar no mês da aba (senão o usuário é avisado e continua na tela).
	 */
	private boolean processarSaida() {
		// A repeated call, such as isPodeSair after a completed executaVoltar, does nothing more.
		if (saidaProcessada) {
			return true;
		}
		// With no account chosen, a new entry is discarded. An existing entry gets its original
		// account and value back, while the edited date and history are kept.
		if (conta.getCodTipoContaSelecao().isVazio()) {
			if (novo) {
				descartar();
				return true;
			}
			conta.getCodTipoContaSelecao().setConteudo(original[0]);
			conta.getValor().setConteudo(original[3]);
		}
		// An empty date skips the check; validar returns null when the date is in the tab's month.
		if (!conta.getData().isVazio()) {
			RetornoValidacao retorno = validadorMesAno.validar();
			if (retorno != null) {
				SwingDialogs.showWarningMessage(PlataformaPPGD.getPlataforma().getJanelaPrincipal(),
						retorno.getMensagemValidacao());
				// The exit is blocked without calling liberar, so the validator stays attached for
				// the next attempt.
				edtData.setaFoco(true);
				return false;
			}
		}
		liberar();
		return true;
	}

	/** Retira o lançamento novo do mês. */
	private void descartar() {
		MesEscrituracao mes = AtividadeRuralFacade.getInstancia().getDeclaracao().getEscrituracao()
				.obterMesEscrituracaoAbaSelecionada(siglaMes);
		// The entry is removed from the list of the month identified by siglaMes.
		mes.recuperarLista().remove(conta);
		liberar();
	}

	/** Desfaz as alterações do lançamento existente. */
	private void restaurar() {
		conta.getCodTipoContaSelecao().setConteudo(original[0]);
		conta.getData().setConteudo(original[1]);
		conta.getHistorico().setConteudo(original[2]);
		conta.getValor().setConteudo(original[3]);
		liberar();
	}

	/** O validador da data pertence a esta tela: sai com ela. */
	private void liberar() {
		// Removes this screen's validator from the date's list of validators.
		conta.getData().getValidadores().remove(validadorMesAno);
		saidaProcessada = true;
	}

	private void voltarParaEscrituracao() {
		// The tab for siglaMes is selected only if the escrituração panel opened.
		if (NavegadorAtividadeRural.abrePainelPorClasse(PainelDadosEscrituracao.class.getName())) {
			NavegadorAtividadeRural.getPainelAtivo().acionarAba(siglaMes, true);
		}
	}

	@Override
	public boolean isPodeSair() {
		return processarSaida();
	}

	@Override
	public void executaVoltar() {
		// Returns to the escrituração panel only when processarSaida allows the exit.
		if (processarSaida()) {
			voltarParaEscrituracao();
		}
	}

	@Override
	public void executaCancelar() {
		// If the exit was already processed, nothing is undone, but the screen still navigates
		// back.
		if (!saidaProcessada) {
			if (novo) {
				descartar();
			} else {
				restaurar();
			}
		}
		voltarParaEscrituracao();
	}

	@Override
	public boolean isTelaComVoltar() {
		return true;
	}

	@Override
	public boolean isTelaComCancelar() {
		return true;
	}

	@Override
	public String getTituloPainel() {
		return PainelDadosEscrituracao.TITULO_PAINEL + " - Lançamento de " + MesEscrituracao.obterNomeMesExtenso(siglaMes);
	}

	@Override
	public ImageIcon getImagemTitulo() {
		return SwingDialogs.getIcon("/icones/png20px/DE_livro_caixa.png");
	}

	@Override
	public JComponent getDefaultFocus() {
		// A new entry starts at the date; an existing one starts at the history.
		return novo ? edtData.getComponenteFoco() : edtHistorico.getComponenteFoco();
	}

	@Override
	public String getHelpID() {
		return HELP_ID;
	}
}
