/*
 * Holds a year of bookkeeping as twelve month ledgers, a chart of accounts and a running count of
 * entries. The constructor numbers each month from 1 to 12, lets it install its validators and
 * observers, and attaches one shared chart-of-accounts observer to each month's "ObjetoInserido"
 * event. Tab names map to months or to two-digit month numbers. The chart is filled lazily from
 * CarregadorRegistros the first time it is needed empty. Queries over entries walk the months in
 * calendar order through getColecaoEscrituracao, and getSaldoAcumuladoAteMes adds up the balances
 * of the months before a given one.
 */
package serpro.atividaderural.entidades.livrocaixa.escrituracao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import serpro.atividaderural.entidades.ColecaoContaRazao;
import serpro.atividaderural.entidades.DeclaracaoAtividadeRural;
import serpro.atividaderural.entidades.livrocaixa.planocontas.ColecaoPlanoContas;
import serpro.atividaderural.entidades.livrocaixa.planocontas.ItemPlanoContas;
import serpro.atividaderural.txt.CarregadorRegistros;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;
import serpro.ppgd.negocio.util.UtilitariosString;

public class Escrituracao extends ObjetoNegocio {
	/**
	 * Changed only through the increment and decrement methods, which callers must pair with
	 * insertions and removals; it is never recomputed from the months and can go below zero.
	 */
	private int quantidadeTotalLancamentos = 0;
	
	/**
	 * Empty until criarPlanoDeContasPadrao fills it or setColecaoPlanoContas replaces it.
	 */
	private ColecaoPlanoContas colecaoPlanoContas = new ColecaoPlanoContas();

	protected MesEscrituracao janeiro;
	protected MesEscrituracao fevereiro;
	protected MesEscrituracao marco;
	protected MesEscrituracao abril;
	protected MesEscrituracao maio;
	protected MesEscrituracao junho;
	protected MesEscrituracao julho;
	protected MesEscrituracao agosto;
	protected MesEscrituracao setembro;
	protected MesEscrituracao outubro;
	protected MesEscrituracao novembro;
	protected MesEscrituracao dezembro;

	public Escrituracao(DeclaracaoAtividadeRural declaracao) {
		janeiro = new MesEscrituracao(declaracao);
		fevereiro = new MesEscrituracao(declaracao);
		marco = new MesEscrituracao(declaracao);
		abril = new MesEscrituracao(declaracao);
		maio = new MesEscrituracao(declaracao);
		junho = new MesEscrituracao(declaracao);
		julho = new MesEscrituracao(declaracao);
		agosto = new MesEscrituracao(declaracao);
		setembro = new MesEscrituracao(declaracao);
		outubro = new MesEscrituracao(declaracao);
		novembro = new MesEscrituracao(declaracao);
		dezembro = new MesEscrituracao(declaracao);

		// Each month receives its number before adicionarValidadoresObservadores runs on it.
		janeiro.setNumMes(1);
		fevereiro.setNumMes(2);
		marco.setNumMes(3);
		abril.setNumMes(4);
		maio.setNumMes(5);
		junho.setNumMes(6);
		julho.setNumMes(7);
		agosto.setNumMes(8);
		setembro.setNumMes(9);
		outubro.setNumMes(10);
		novembro.setNumMes(11);
		dezembro.setNumMes(12);

		janeiro.adicionarValidadoresObservadores();
		fevereiro.adicionarValidadoresObservadores();
		marco.adicionarValidadoresObservadores();
		abril.adicionarValidadoresObservadores();
		maio.adicionarValidadoresObservadores();
		junho.adicionarValidadoresObservadores();
		julho.adicionarValidadoresObservadores();
		agosto.adicionarValidadoresObservadores();
		setembro.adicionarValidadoresObservadores();
		outubro.adicionarValidadoresObservadores();
		novembro.adicionarValidadoresObservadores();
		dezembro.adicionarValidadoresObservadores();

		// One observer instance is shared by all twelve months and receives every insertion into
		// any of them.
		ObservadorPlanoContas observadorPlanoContas = new ObservadorPlanoContas(this);
		janeiro.addObservador("ObjetoInserido", observadorPlanoContas);
		fevereiro.addObservador("ObjetoInserido", observadorPlanoContas);
		marco.addObservador("ObjetoInserido", observadorPlanoContas);
		abril.addObservador("ObjetoInserido", observadorPlanoContas);
		maio.addObservador("ObjetoInserido", observadorPlanoContas);
		junho.addObservador("ObjetoInserido", observadorPlanoContas);
		julho.addObservador("ObjetoInserido", observadorPlanoContas);
		agosto.addObservador("ObjetoInserido", observadorPlanoContas);
		setembro.addObservador("ObjetoInserido", observadorPlanoContas);
		outubro.addObservador("ObjetoInserido", observadorPlanoContas);
		novembro.addObservador("ObjetoInserido", observadorPlanoContas);
		dezembro.addObservador("ObjetoInserido", observadorPlanoContas);
	}

	public int getQuantidadeTotalLancamentos() {
		return quantidadeTotalLancamentos;
	}

	public void incrementarQuantidadeTotalLancamentos() {
		quantidadeTotalLancamentos++;
	}

	public void decrementarQuantidadeTotalLancamentos() {
		quantidadeTotalLancamentos--;
	}

	/**
	 * Builds a new collection on every call, holding the same month objects in January-to-December
	 * order; adding to or removing from its list leaves the fields untouched, but changes made to
	 * the months themselves are shared.
	 */
	public Colecao getColecaoEscrituracao() {
		Colecao colecaoEscrituracao = new Colecao<MesEscrituracao>() {
		};
		colecaoEscrituracao.recuperarLista().add(janeiro);
		colecaoEscrituracao.recuperarLista().add(fevereiro);
		colecaoEscrituracao.recuperarLista().add(marco);
		colecaoEscrituracao.recuperarLista().add(abril);
		colecaoEscrituracao.recuperarLista().add(maio);
		colecaoEscrituracao.recuperarLista().add(junho);
		colecaoEscrituracao.recuperarLista().add(julho);
		colecaoEscrituracao.recuperarLista().add(agosto);
		colecaoEscrituracao.recuperarLista().add(setembro);
		colecaoEscrituracao.recuperarLista().add(outubro);
		colecaoEscrituracao.recuperarLista().add(novembro);
		colecaoEscrituracao.recuperarLista().add(dezembro);
		return colecaoEscrituracao;
	}

	public MesEscrituracao getJaneiro() {
		return janeiro;
	}

	public MesEscrituracao getFevereiro() {
		return fevereiro;
	}

	public MesEscrituracao getMarco() {
		return marco;
	}

	public MesEscrituracao getAbril() {
		return abril;
	}

	public MesEscrituracao getMaio() {
		return maio;
	}

	public MesEscrituracao getJunho() {
		return junho;
	}

	public MesEscrituracao getJulho() {
		return julho;
	}

	public MesEscrituracao getAgosto() {
		return agosto;
	}

	public MesEscrituracao getSetembro() {
		return setembro;
	}

	public MesEscrituracao getOutubro() {
		return outubro;
	}

	public MesEscrituracao getNovembro() {
		return novembro;
	}

	public MesEscrituracao getDezembro() {
		return dezembro;
	}

	public ColecaoPlanoContas getColecaoPlanoContas() {
		return colecaoPlanoContas;
	}

	public void setColecaoPlanoContas(ColecaoPlanoContas colecaoPlanoContas) {
		this.colecaoPlanoContas = colecaoPlanoContas;
	}

	/**
	 * Returns the two-digit month, such as "03" for the March tab name, or null for an
	 * unrecognised name; a null name throws NullPointerException.
	 */
	public static String obterNumMesPorAba(String nomeAba) {
		String numMes = null;

		if (nomeAba.equals(MesEscrituracao.NOME_ABA_JANEIRO))
			numMes = "01";
		else if (nomeAba.equals(MesEscrituracao.NOME_ABA_FEVEREIRO))
			numMes = "02";
		else if (nomeAba.equals(MesEscrituracao.NOME_ABA_MARCO))
			numMes = "03";
		else if (nomeAba.equals(MesEscrituracao.NOME_ABA_ABRIL))
			numMes = "04";
		else if (nomeAba.equals(MesEscrituracao.NOME_ABA_MAIO))
			numMes = "05";
		else if (nomeAba.equals(MesEscrituracao.NOME_ABA_JUNHO))
			numMes = "06";
		else if (nomeAba.equals(MesEscrituracao.NOME_ABA_JULHO))
			numMes = "07";
		else if (nomeAba.equals(MesEscrituracao.NOME_ABA_AGOSTO))
			numMes = "08";
		else if (nomeAba.equals(MesEscrituracao.NOME_ABA_SETEMBRO))
			numMes = "09";
		else if (nomeAba.equals(MesEscrituracao.NOME_ABA_OUTUBRO))
			numMes = "10";
		else if (nomeAba.equals(MesEscrituracao.NOME_ABA_NOVEMBRO))
			numMes = "11";
		else if (nomeAba.equals(MesEscrituracao.NOME_ABA_DEZEMBRO))
			numMes = "12";

		return numMes;
	}

	/**
	 * An unrecognised tab name gives null, and a null name also gives null because its
	 * NullPointerException is caught here.
	 */
	public MesEscrituracao obterMesEscrituracaoAbaSelecionada(String abaMes) {
		MesEscrituracao mesEscrituracao = null;
		try {
			if (abaMes.equals(MesEscrituracao.NOME_ABA_JANEIRO))
				mesEscrituracao = janeiro;
			else if (abaMes.equals(MesEscrituracao.NOME_ABA_FEVEREIRO))
				mesEscrituracao = fevereiro;
			else if (abaMes.equals(MesEscrituracao.NOME_ABA_MARCO))
				mesEscrituracao = marco;
			else if (abaMes.equals(MesEscrituracao.NOME_ABA_ABRIL))
				mesEscrituracao = abril;
			else if (abaMes.equals(MesEscrituracao.NOME_ABA_MAIO))
				mesEscrituracao = maio;
			else if (abaMes.equals(MesEscrituracao.NOME_ABA_JUNHO))
				mesEscrituracao = junho;
			else if (abaMes.equals(MesEscrituracao.NOME_ABA_JULHO))
				mesEscrituracao = julho;
			else if (abaMes.equals(MesEscrituracao.NOME_ABA_AGOSTO))
				mesEscrituracao = agosto;
			else if (abaMes.equals(MesEscrituracao.NOME_ABA_SETEMBRO))
				mesEscrituracao = setembro;
			else if (abaMes.equals(MesEscrituracao.NOME_ABA_OUTUBRO))
				mesEscrituracao = outubro;
			else if (abaMes.equals(MesEscrituracao.NOME_ABA_NOVEMBRO))
				mesEscrituracao = novembro;
			else if (abaMes.equals(MesEscrituracao.NOME_ABA_DEZEMBRO))
				mesEscrituracao = dezembro;
		} catch (NullPointerException e) {
		}

		return mesEscrituracao;
	}

	/**
	 * Scans the chart rows in order and returns column 5 of the first row whose column 0 equals
	 * the code, or null if none does.
	 */
	public String obterDescricaoTipoContaPorCodigo(String codTipoConta) {
		Iterator iterator = (getColecaoPlanoContas().getPlanoDeContas()).iterator();

		String retorno = null;
		while (iterator.hasNext()) {
			ElementoTabela el = (ElementoTabela) iterator.next();
			if (el.getConteudo(0).equals(codTipoConta)) {
				retorno = el.getConteudo(5);
				break;
			}
		}
		return retorno;
	}

	/**
	 * Creates the default chart only when the collection's list is empty, so later calls reuse
	 * whatever the chart holds, edited or not.
	 */
	public ArrayList<ElementoTabela> obterPlanoDeContasUtilizado() {
		if (getColecaoPlanoContas().recuperarLista().isEmpty()) {
			criarPlanoDeContasPadrao();
		}
		return getColecaoPlanoContas().getPlanoDeContas();
	}

	/**
	 * Appends to the chart without clearing it, so calling it on a non-empty chart duplicates
	 * items. Source columns 2, 1 and 0 become codigo, subCodigo1 and subCodigo2 in that reversed
	 * order. Columns 3 to 5 are stripped of accents and uppercased both in the new item and in the
	 * source row itself, so later readers of the rows returned by CarregadorRegistros see the
	 * normalised titles.
	 */
	public void criarPlanoDeContasPadrao() {
		ItemPlanoContas itemPlanoContas;
		Iterator iterator;
		ElementoTabela elementoTabela;

		List planoDeContas = CarregadorRegistros.getPlanoContas();

		for (iterator = planoDeContas.iterator(); iterator.hasNext();) {
			elementoTabela = (ElementoTabela) iterator.next();

			itemPlanoContas = new ItemPlanoContas();
			itemPlanoContas.getCodigo().setConteudo(elementoTabela.getConteudo(2));
			itemPlanoContas.getSubCodigo1().setConteudo(elementoTabela.getConteudo(1));
			itemPlanoContas.getSubCodigo2().setConteudo(elementoTabela.getConteudo(0));
			itemPlanoContas.getTitulo().setConteudo(UtilitariosString.removeAcentos(elementoTabela.getConteudo(3)).toUpperCase());
			itemPlanoContas.getSubTitulo1().setConteudo(UtilitariosString.removeAcentos(elementoTabela.getConteudo(4)).toUpperCase());
			itemPlanoContas.getSubTitulo2().setConteudo(UtilitariosString.removeAcentos(elementoTabela.getConteudo(5)).toUpperCase());

			elementoTabela.setConteudo(3, UtilitariosString.removeAcentos(elementoTabela.getConteudo(3)).toUpperCase());
			elementoTabela.setConteudo(4, UtilitariosString.removeAcentos(elementoTabela.getConteudo(4)).toUpperCase());
			elementoTabela.setConteudo(5, UtilitariosString.removeAcentos(elementoTabela.getConteudo(5)).toUpperCase());

			getColecaoPlanoContas().recuperarLista().add(itemPlanoContas);
		}
	}

	/**
	 * Compares each entry's formatted type code with subCodigo2 and stops both loops at the first
	 * match.
	 */
	public boolean existeLancamentoComSubCodigo(String subCodigo2) {
		boolean resultado = false;

		for (Iterator iteratorMeses = getColecaoEscrituracao().recuperarLista().iterator(); iteratorMeses.hasNext();) {
			MesEscrituracao mesEscrituracao = (MesEscrituracao) iteratorMeses.next();

			for (Iterator iteratorContas = mesEscrituracao.recuperarLista().iterator(); iteratorContas.hasNext();) {
				Conta conta = (Conta) iteratorContas.next();

				if (conta.getCodTipoContaSelecao().getConteudoFormatado().equals(subCodigo2)) {
					resultado = true;
					break;
				}
			}
			if (resultado) {
				break;
			}
		}

		return resultado;
	}

	/**
	 * Finds the first free three-digit suffix under the prefix of codigo, assuming the chart list
	 * is in ascending code order. Codes are compared as integers once the dots are removed, so
	 * every code must be all digits between the dots or Integer.valueOf throws
	 * NumberFormatException. Example: prefix "2.01" and items "2.01.001", "2.01.002", "2.01.004":
	 * the candidate moves 001, 002, 003, then 201004 >= 201003 ends the loop and "2.01.003" is
	 * returned. An item below the candidate, such as one from an earlier prefix, resets the
	 * candidate to 001.
	 */
	public String obterProximoCodigoPlanoContas(String codigo) {
		String prefixo = codigo.substring(0, codigo.lastIndexOf("."));
		int contador = 1;
		String valorAtual = "000" + contador;
		// Keeps the last three digits: counter 7 gives "0007", then "007"; counter 1000 gives
		// "0001000", then "000".
		valorAtual = valorAtual.substring(valorAtual.length() - 3, valorAtual.length());
		String newCod = prefixo + "." + valorAtual;
		ItemPlanoContas ipa;
		Iterator iterator = colecaoPlanoContas.recuperarLista().iterator();
		colecaoPlanoContas.recuperarLista().size();
		while (iterator.hasNext()) {
			ipa = (ItemPlanoContas) iterator.next();
			if (ipa.getCodigo().getConteudoFormatado().equals(newCod)) {
				contador++;
				valorAtual = "000" + contador;
				valorAtual = valorAtual.substring(valorAtual.length() - 3, valorAtual.length());
				newCod = prefixo + "." + valorAtual;

			} else if (!(Integer.valueOf(ipa.getCodigo().getConteudoFormatado().replaceAll("\\.", "")).intValue() >=
				Integer.valueOf(newCod.replaceAll("\\.", "")).intValue())) {
				contador = 1;
				valorAtual = "000" + contador;
				valorAtual = valorAtual.substring(valorAtual.length() - 3, valorAtual.length());
				newCod = prefixo + "." + valorAtual;

			} else {
				break;
			}

		}
		return newCod;
	}

	/**
	 * Each distinct type code used by any entry in any month is looked up once in the chart; the
	 * map key is the code of the chart item found.
	 */
	public Map<String, ItemPlanoContas> obterContasUtilizadas() {
		Map<String, ItemPlanoContas> contasUtilizadas = new HashMap<String, ItemPlanoContas>();

		for (Iterator iteratorMes = getColecaoEscrituracao().recuperarLista().iterator(); iteratorMes.hasNext();) {
			MesEscrituracao mes = (MesEscrituracao) iteratorMes.next();
			for (Iterator iteratorContas = mes.itens().iterator(); iteratorContas.hasNext();) {
				Conta conta = (Conta) iteratorContas.next();
				if (!contasUtilizadas.containsKey(conta.getCodTipoContaSelecao().asString())) {
					ItemPlanoContas itemPlanoContas = colecaoPlanoContas.obterItemPlanoContasPorCodigo(conta
							.getCodTipoContaSelecao().asString());
					contasUtilizadas.put(itemPlanoContas.getCodigo().asString(), itemPlanoContas);
				}
			}
		}

		return contasUtilizadas;
	}

	/**
	 * With ordenar set, each month's list from itens() is sorted by Conta.compareTo, so entries
	 * come out chronologically within each month. Matching uses the exact asString text of the
	 * type code, and months stay in calendar order.
	 */
	public ColecaoContaRazao obterContasDeTodosMesesPorCodigo(String codigo, boolean ordenar) {
		ColecaoContaRazao colecaoContaRazao = new ColecaoContaRazao();

		for (Iterator iteratorMes = getColecaoEscrituracao().recuperarLista().iterator(); iteratorMes.hasNext();) {
			MesEscrituracao mes = (MesEscrituracao) iteratorMes.next();
			List itensLivroRazaoMes = mes.itens();

			if (ordenar) {
				Collections.sort(itensLivroRazaoMes);
			}

			for (Iterator iteratorContas = itensLivroRazaoMes.iterator(); iteratorContas.hasNext();) {
				Conta conta = (Conta) iteratorContas.next();

				String codigoSelecionado = codigo;
				String subCodigo2 = conta.getCodTipoContaSelecao().asString();

				if ((codigoSelecionado.equals(subCodigo2))) {
					colecaoContaRazao.recuperarLista().add(conta);
				}
			}
		}

		return colecaoContaRazao;
	}

	/**
	 * Adds the balances of the months before indiceMes: for 4 it appends January, February and
	 * March. Values outside 2 to 12, January included, return a fresh Valor with nothing appended.
	 */
	public Valor getSaldoAcumuladoAteMes(int indiceMes) {
		Valor saldoAcumulado = new Valor();
		if ((1 < indiceMes) && (12 >= indiceMes)) {
			Iterator iterator = getColecaoEscrituracao().itens().iterator();
			for (int i = 1; i < indiceMes; i++) {
				MesEscrituracao mesAtual = (MesEscrituracao) iterator.next();
				saldoAcumulado.append('+', mesAtual.getSaldo());
			}
		}

		return saldoAcumulado;
	}
}
