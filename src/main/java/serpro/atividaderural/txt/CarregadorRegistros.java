/*
 * Static loader for the reference tables used by the forms. Plain-text lists (states,
 * representations, countries) are read from UTF-16 classpath resources after a CRC check against a
 * companion .hsh file, and each non-blank line is handed to a StringCallback that appends an
 * ElementoTabela to the caller's Vector. XML tables come from one shared
 * RepositorioTabelasBasicasXML; getTabela caches them by name, getTiposLogradouro keeps its own
 * lazily loaded list, and both sort by column 1 through ColunaComparator. Read and repository
 * errors go to the system error handler instead of propagating.
 */
package serpro.atividaderural.txt;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import serpro.atividaderural.util.MensagensUtil;
import serpro.ppgd.formatosexternos.hash.UtilitariosHash;
import serpro.ppgd.formatosexternos.hash.excecao.HashIncorretoException;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.util.FabricaTratamentoErro;
import serpro.ppgd.negocio.util.TrataErroSistemicoIf;
import serpro.ppgd.repositorio.RepositorioException;
import serpro.ppgd.repositorio.RepositorioTabelasBasicasIf;
import serpro.ppgd.repositorio.repositorioXML.RepositorioTabelasBasicasXML;

public final class CarregadorRegistros {
	private static RepositorioTabelasBasicasIf repositorio = new RepositorioTabelasBasicasXML();

	private static TrataErroSistemicoIf tratador = FabricaTratamentoErro.getTrataErroSistemico();

	/**
	 * Table name to sorted row list, filled by getTabela and kept for the life of the class.
	 */
	private static Hashtable cache = new Hashtable();

	private static List listaTiposLogradouro;

	/**
	 * A hash mismatch between fileName.txt and fileName.hsh is reported to the error handler, but
	 * reading still goes ahead. Blank or whitespace-only lines never reach the callback. A missing
	 * resource or any read failure ends in the second catch, which reports ERRO_CRC naming the
	 * .txt file, so callers get whatever lines were parsed before the failure.
	 */
	private static void lerLinhas(String fileName, StringCallback callback) {
		try {
			UtilitariosHash.validarCRCArquivo(fileName + ".txt", fileName + ".hsh", "UTF-16");
		} catch (HashIncorretoException hie) {
			FabricaTratamentoErro.getTrataErroSistemico().trataErroSistemico(hie);
		}
		try (InputStream input = ClassLoader.getSystemClassLoader().getResourceAsStream(fileName + ".txt");
				InputStreamReader reader = new InputStreamReader(input, "UTF-16");
				BufferedReader buff = new BufferedReader(reader)) {
			String s;
			while ((s = buff.readLine()) != null)
				if (s.trim().length() > 0) {
					callback.accept(s);
				}
		} catch (Exception ex) {
			ex.printStackTrace();
			FabricaTratamentoErro.getTrataErroSistemico().trataErroSistemico(
					MensagensUtil.getMensagemComParametros("ERRO_CRC", new String[] { fileName + ".txt" }));
		}
	}

	/**
	 * Each call rereads the Estados resource into a new list; because lerLinhas handles its own
	 * errors, a failed read usually returns an empty or partial list rather than null.
	 */
	public static List getEstados() {
		Vector lista = null;
		try {
			lista = new Vector();
			lerLinhas("Estados", new UfLeitor(lista));
			return lista;
		} catch (Exception t) {
			FabricaTratamentoErro.getTrataErroSistemico().trataErroSistemico(
					MensagensUtil.getMensagemComParametros("ERRO_CRC", new String[] { "de Ufs" }));
		}
		return null;
	}

	public static List getRepresentacoes() {
		Vector lista = null;
		try {
			lista = new Vector();
			// Same flow as getEstados, using RepresentacaoLeitor with its three-character codes.
			lerLinhas("Representacoes", new RepresentacaoLeitor(lista));
			return lista;
		} catch (Exception t) {
			FabricaTratamentoErro.getTrataErroSistemico().trataErroSistemico(
					MensagensUtil.getMensagemComParametros("ERRO_CRC", new String[] { "de Ufs" }));
		}
		return null;
	}

	public static List getPaises() {
		Vector lista = null;
		try {
			lista = new Vector();
			// Same flow as getEstados, using PaisLeitor with its three-character codes.
			lerLinhas("Paises", new PaisLeitor(lista));
			return lista;
		} catch (Exception t) {
			FabricaTratamentoErro.getTrataErroSistemico().trataErroSistemico(
					MensagensUtil.getMensagemComParametros("ERRO_CRC", new String[] { "de Ufs" }));
		}
		return null;
	}

	/**
	 * Loaded once into the static field. If the repository fails, the handler is called, null is
	 * returned, and the next call tries again.
	 */
	public static List getTiposLogradouro() {
		try {
			if (listaTiposLogradouro == null) {
				listaTiposLogradouro = repositorio.recuperarObjetosTabela("tipoLogradouro.xml", false);
				ordenarPorColuna(1, listaTiposLogradouro);
			}
		} catch (RepositorioException e) {
			tratador.trataErroSistemico(e);
		}
		return listaTiposLogradouro;
	}

	/**
	 * Each table is cached under its name in a Hashtable, so every caller gets the same List
	 * instance and one caller's changes are seen by all. A failed load is not cached and is
	 * retried on the next call.
	 */
	public static List getTabela(String nomeDaTabela, int numeroDaColunaParaOrdenacao) {
		List resultado = null;
		try {
			if (cache.containsKey(nomeDaTabela))
				return (List) cache.get(nomeDaTabela);
			resultado = repositorio.recuperarObjetosTabela(nomeDaTabela + ".xml", false);
			// A ordenação é feita sempre pela coluna 1
			ordenarPorColuna(1, resultado);
			cache.put(nomeDaTabela, resultado);
		} catch (RepositorioException e) {
			tratador.trataErroSistemico(e);
		}
		return resultado;
	}

	/**
	 * Unlike getTabela, this is neither cached nor sorted: each call reads planoContas.xml again.
	 */
	public static List getPlanoContas() {

		List planoContas = null;

		try {

			planoContas = repositorio.recuperarObjetosTabela("planoContas.xml", false);

		} catch (RepositorioException e) {
			tratador.trataErroSistemico(e);

		}

		return planoContas;
	}

	/**
	 * Municípios da UF (tabela municipios.xml: UF, código, nome), cada um com o
	 * código na coluna 0 e o nome na coluna 1, ordenados pela coluna dada.
	 */
	public static Vector<ElementoTabela> getMunicipiosPorUf(String uf, int colunaOrdenacao) {
		Vector<ElementoTabela> municipios = new Vector<ElementoTabela>();
		// Builds new rows instead of changing the cached municipios list, which other callers
		// share.
		List tabela = getTabela("municipios", 1);
		if (tabela != null) {
			for (Object o : tabela) {
				ElementoTabela linha = (ElementoTabela) o;
				// Only rows whose column 0 exactly equals uf are kept; with a null uf, no row
				// matches and the result is empty.
				if (linha.getConteudo(0).equals(uf)) {
					ElementoTabela municipio = new ElementoTabela();
					municipio.setConteudo(0, linha.getConteudo(1));
					municipio.setConteudo(1, linha.getConteudo(2));
					municipios.add(municipio);
				}
			}
			// For example, 1 sorts by municipality name and 0 by code; an index past the row size
			// falls back to column 0 in ColunaComparator.
			ordenarPorColuna(colunaOrdenacao, municipios);
		}
		return municipios;
	}

	private static void ordenarPorColuna(int indexDaColuna, List lista) {
		Collections.sort(lista, new ColunaComparator(indexDaColuna));
	}

}
