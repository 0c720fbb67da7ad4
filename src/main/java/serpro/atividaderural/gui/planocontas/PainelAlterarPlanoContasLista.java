package serpro.atividaderural.gui.planocontas;

import javax.swing.JComponent;

import serpro.atividaderural.AtividadeRuralFacade;
import serpro.atividaderural.gui.NavegadorAtividadeRural;
import serpro.atividaderural.gui.NomeAbaProvider;
import serpro.atividaderural.gui.PainelComAbasAb;
import serpro.atividaderural.gui.PainelTela;

/**
 * Ficha Alterar Plano de Contas: uma aba para cada grupo de contas que o
 * usuário pode alterar (receita de produtos, despesas não dedutíveis e
 * adiantamentos recebidos).
 */
public class PainelAlterarPlanoContasLista extends PainelComAbasAb {

	public static final String TITULO_PAINEL = "Alterar Plano de Contas";
	private static final String HELP_ID = "Como Fazer Para/Alterar Plano de Contas do Livro Caixa";

	/** As abas recém-criadas já refletem o plano de contas; as seguintes exibições as recriam. */
	private boolean abasAtualizadas = true;

	public PainelAlterarPlanoContasLista() {
		super("/icones/png40px/DE_alterar_planos.png");
	}

	/** Abre a ficha com a aba indicada selecionada. */
	public PainelAlterarPlanoContasLista(String nomeAbaSelecionada) {
		this();
		// The name must be one of those returned by definirNomeAbas.
		acionarAba(nomeAbaSelecionada, false);
	}

	@Override
	protected String[] definirNomeAbas() {
		// Same order in which montarAbas adds the tabs.
		return new String[] { PainelAbaReceitaProdutosLista.NOME_ABA, PainelAbaDespesasNaoDedutiveisLista.NOME_ABA,
				PainelAbaAdiantamentosRecebidosLista.NOME_ABA };
	}

	@Override
	protected void montarAbas() {
		adicionar(new PainelAbaReceitaProdutosLista(this));
		adicionar(new PainelAbaDespesasNaoDedutiveisLista(this));
		adicionar(new PainelAbaAdiantamentosRecebidosLista(this));
	}

	private void adicionar(NomeAbaProvider aba) {
		// Each tab must be both a JComponent and a NomeAbaProvider; otherwise the cast throws.
		getTabbedPane().addTab(aba.getNomeAba(), (JComponent) aba);
	}

	/** Nada a observar: as abas leem o plano de contas da declaração aberta. */
	@Override
	protected void configObservadores() {
	}

	@Override
	protected void tratarMudancaTabbedPane() {
		Object aba = getTabbedPane().getSelectedComponent();
		if (aba instanceof PainelTela) {
			((PainelTela) aba).preExibir();
		}
	}

	/**
	 * Cada aba lista uma cópia filtrada do plano de contas; ao reexibir a ficha
	 * (vinda do menu), as abas são recriadas para refletir as alterações.
	 */
	@Override
	public void preExibir() {
		if (!abasAtualizadas) {
			// The selected index is kept across the rebuild so the user stays on the same group;
			// it is restored only if still in range.
			int selecionada = getTabbedPane().getSelectedIndex();
			getTabbedPane().removeAll();
			montarAbas();
			if (selecionada >= 0 && selecionada < getTabbedPane().getTabCount()) {
				getTabbedPane().setSelectedIndex(selecionada);
			}
		}
		// Cleared after the first display, so every later display rebuilds the tabs.
		abasAtualizadas = false;
		// Runs after the rebuild, so it works on the new tabs.
		super.preExibir();
	}

	@Override
	public String getTituloPainel() {
		return TITULO_PAINEL + " - País: " + AtividadeRuralFacade.getPaisComCodigo(
				NavegadorAtividadeRural.getDeclaracao().getIdentificadorDeclaracao().getPais().asString());
	}

	@Override
	public String getHelpID() {
		return HELP_ID;
	}
}
