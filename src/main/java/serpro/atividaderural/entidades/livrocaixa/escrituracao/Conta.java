/*
 * Models one cash-book entry: its date, history text, amount, account-type code, classification,
 * country and optional tab name. The constructor attaches error-level validators to the date and
 * amount, and an observer to the account-type code, so every new instance, clones included, is
 * checked the same way. compareTo orders entries by date and puts undated ones last. getNomeAba
 * picks the month tab for the entry, either from the explicit tab name or from the month inside
 * the date. isCodTipoContaSelecaoValido checks a code against the chart of accounts of the
 * currently open declaration.
 */
package serpro.atividaderural.entidades.livrocaixa.escrituracao;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import serpro.atividaderural.gui.livrocaixa.escrituracao.PainelDadosEscrituracao;
import serpro.atividaderural.gui.NavegadorAtividadeRural;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.Valor;
import serpro.ppgd.negocio.util.UtilitariosString;

public class Conta extends ObjetoNegocio implements Cloneable, Comparable, ObjetoFicha {
	public static final String COD_TIPO_CONTA_100000 = "1.00.000";
	public static final String COD_TIPO_CONTA_200000 = "2.00.000";
	public static final String COD_TIPO_CONTA_300000 = "3.00.000";
	public static final String COD_TIPO_CONTA_400000 = "4.00.000";
	public static final String COD_TIPO_CONTA_500000 = "5.00.000";

	public static final String TIT_TIPO_CONTA_100000 = UtilitariosString.removeAcentos("Receita da Atividade Rural").toUpperCase();
	public static final String TIT_TIPO_CONTA_200000 = UtilitariosString.removeAcentos("Despesas de Custeio e Investimento").toUpperCase();
	public static final String TIT_TIPO_CONTA_300000 = UtilitariosString.removeAcentos("Despesas Não Dedutíveis").toUpperCase();
	public static final String TIT_TIPO_CONTA_400000 = UtilitariosString.removeAcentos("Adiantamentos recebidos até o ano anterior a serem informados como receita de produtos entregues no ano").toUpperCase();
	public static final String TIT_TIPO_CONTA_500000 = UtilitariosString.removeAcentos("Adiantamentos Recebidos no Ano por Conta de Venda para Entrega Futura").toUpperCase();

	public static final String NOME_CAMPO_COD_CONTA = "Código do Tipo de Conta";

	public static final String NOME_CAMPO_TIPO_CONTA = "Tipo Conta";


	Data data = new Data(this, "Data do Lançamento");
	private Alfa historico = new Alfa(this, "Histórico", 250);
	Valor valor = new Valor(this, "ValorR$");
	protected Alfa classificacaoConta = new Alfa(this, "Classificacao da Conta", 10);
	/**
	 * Starts with an empty option list; isVazio looks only at this field, and the observer
	 * registered in the constructor reacts to its changes.
	 */
	Codigo codTipoContaSelecao = new Codigo(this, NOME_CAMPO_TIPO_CONTA, new ArrayList());

	protected Alfa pais = new Alfa(this, "pais", 3);

	private Alfa nomeAbaConta = new Alfa(this, "nomeAbaConta");

	public Conta() {
		data.addValidador(new ValidadorDataPreenchida(this, ValidadorDefault.ERRO));
		data.addValidador(new ValidadorDataExercicio(this, ValidadorDefault.ERRO));
                data.addValidador(new ValidadorMesAno(this, ValidadorDefault.ERRO));

		data.addValidador(new ValidadorCampoObrigatorio(this, ValidadorDefault.ERRO));
		valor.addValidador(new ValidadorValorConta(this, ValidadorDefault.ERRO));

		codTipoContaSelecao.addObservador(new ObservadorTipoConta(this));
	}

	public Data getData() {
		return data;
	}

	public Alfa getHistorico() {
		return historico;
	}

	public Alfa getClassificacaoConta() {
		return classificacaoConta;
	}

	public Valor getValor() {
		return valor;
	}

	public void setValor(Valor valor) {
		this.valor = valor;
	}

	public Alfa getNomeAbaConta() {
		return nomeAbaConta;
	}

	/**
	 * Entries with an empty date sort after dated ones, and two undated entries compare equal; for
	 * example, a dated this against an undated other returns -1, so this comes first. A non-Conta
	 * argument fails the cast with ClassCastException.
	 */
	public int compareTo(Object objeto) {
		Conta outraConta = (Conta) objeto;
		if ((getData().isVazio()) && (outraConta.getData().isVazio())) {
			return 0;
		} else if (outraConta.getData().isVazio()) {
			return -1;
		} else if (getData().isVazio()) {
			return 1;
		} else {
			if (outraConta.getData().asDate().before(this.getData().asDate())) {
				return 1;
			} else if (this.getData().asDate().before(outraConta.getData().asDate())) {
				return -1;
			} else {
				return 0;
			}
		}
	}

	/**
	 * An entry counts as empty by its account-type code alone, even when date or amount are
	 * filled.
	 */
	public boolean isVazio() {
		return getCodTipoContaSelecao().isVazio();
	}

	public Codigo getCodTipoContaSelecao() {
		return codTipoContaSelecao;
	}

	/**
	 * Returns false when no declaration is open, and matches only column 0 of each chart row;
	 * obterPlanoDeContasUtilizado builds the default chart first if the chart is empty.
	 */
	public static boolean isCodTipoContaSelecaoValido(String codTipoConta) {
		boolean ret = false;

		if (NavegadorAtividadeRural.temDeclaracaoAberta()) {
			ArrayList planoContas = NavegadorAtividadeRural.getDeclaracao().getEscrituracao().obterPlanoDeContasUtilizado();

			for (Iterator it = planoContas.iterator(); it.hasNext(); ) {
				ElementoTabela et = (ElementoTabela) it.next();
				if (et.getConteudo(0).equals(codTipoConta)) {
					ret = true;
					break;
				}
			}
		}

		return ret;
	}

	public String getClasseFicha() {
		return PainelDadosEscrituracao.class.getName();
	}

	/**
	 * With no explicit tab name the date must be filled: for a ten-character dd/MM/yyyy string the
	 * substring is (4, 6), the two month digits, which are then mapped to the month's tab
	 * abbreviation.
	 */
	public String getNomeAba() {
		if (getNomeAbaConta().isVazio()) {
			String sData = getData().asString();
			String sMes = sData.substring(sData.length() - 6, sData.length() - 4);
			int mes = Integer.parseInt(sMes);
			return MesEscrituracao.obterSiglaMes(mes);
		} else {
			return nomeAbaConta.naoFormatado();
		}
	}

	protected List recuperarListaCamposPendencia() {
		return recuperarCamposInformacao();
	}

	/**
	 * Builds a new Conta instead of calling super.clone, so the copy gets its own validators and
	 * observer; only the type code, date, history, amount and country are copied, in that order,
	 * while classification and tab name stay empty.
	 */
	public Object clone() throws CloneNotSupportedException {
		Conta outra = new Conta();
		outra.getCodTipoContaSelecao().setConteudo(getCodTipoContaSelecao());
		outra.getData().setConteudo(getData());
		outra.getHistorico().setConteudo(getHistorico());
		outra.getValor().setConteudo(getValor());
		outra.getPais().setConteudo(getPais());
		return outra;
	}

	public Alfa getPais() {
		return pais;
	}
}
