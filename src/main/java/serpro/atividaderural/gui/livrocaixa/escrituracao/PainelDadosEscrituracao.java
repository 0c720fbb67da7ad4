package serpro.atividaderural.gui.livrocaixa.escrituracao;

import serpro.atividaderural.AtividadeRuralFacade;
import serpro.atividaderural.entidades.livrocaixa.escrituracao.MesEscrituracao;
import serpro.atividaderural.gui.NavegadorAtividadeRural;
import serpro.atividaderural.gui.PainelComAbasAb;
import serpro.atividaderural.gui.PainelTela;

/**
 * Ficha Escrituração do Livro Caixa: uma aba com os lançamentos de cada mês.
 */
public class PainelDadosEscrituracao extends PainelComAbasAb {

	public static final String TITULO_PAINEL = "Livro Caixa - Escrituração";
	private static final String HELP_ID = "Instruções de Preenchimento/Fichas do Programa/Fichas do Livro Caixa/Escrituração";

	public PainelDadosEscrituracao() {
		super("/icones/png20px/DE_livro_caixa.png");
	}

	@Override
	protected String[] definirNomeAbas() {
		// Tabs appear in this order, January to December. Each name is also the month acronym
		// given to the tab's list and used by acionarAba.
		return new String[] { MesEscrituracao.NOME_ABA_JANEIRO, MesEscrituracao.NOME_ABA_FEVEREIRO, MesEscrituracao.NOME_ABA_MARCO,
				MesEscrituracao.NOME_ABA_ABRIL, MesEscrituracao.NOME_ABA_MAIO, MesEscrituracao.NOME_ABA_JUNHO,
				MesEscrituracao.NOME_ABA_JULHO, MesEscrituracao.NOME_ABA_AGOSTO, MesEscrituracao.NOME_ABA_SETEMBRO,
				MesEscrituracao.NOME_ABA_OUTUBRO, MesEscrituracao.NOME_ABA_NOVEMBRO, MesEscrituracao.NOME_ABA_DEZEMBRO };
	}

	@Override
	protected void montarAbas() {
		for (String sigla : getNomeAbas()) {
			// The tab title and the month acronym given to the list are the same string.
			getTabbedPane().addTab(sigla, new PainelAbaEscrituracaoLista(this, sigla));
		}
	}

	/** Nada a observar: cada aba observa, pelo seu modelo, os lançamentos do mês. */
	@Override
	protected void configObservadores() {
	}

	/** A aba que passa a ser exibida recalcula o saldo e atualiza a tabela. */
	@Override
	protected void tratarMudancaTabbedPane() {
		Object aba = getTabbedPane().getSelectedComponent();
		// Tabs that are not PainelTela are left as they are; with no tab selected the component is
		// null and nothing runs.
		if (aba instanceof PainelTela) {
			((PainelTela) aba).preExibir();
		}
	}

	@Override
	public String getTituloPainel() {
		// The country is read from the open declaration on every call.
		return TITULO_PAINEL + " - País: " + AtividadeRuralFacade.getPaisComCodigo(
				NavegadorAtividadeRural.getDeclaracao().getIdentificadorDeclaracao().getPais().asString());
	}

	@Override
	public String getHelpID() {
		return HELP_ID;
	}
}
