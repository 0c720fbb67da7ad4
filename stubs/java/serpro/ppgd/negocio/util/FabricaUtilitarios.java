/* Substituto do serpro.ppgd.negocio.util.FabricaUtilitarios da plataforma PPGD: configurações do
 * programa (recurso /ppgd.properties em UTF-8; propriedades de sistema de mesmo nome prevalecem),
 * sistema operacional e verificação de pendências de uma declaração. */
package serpro.ppgd.negocio.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Pendencia;
import serpro.ppgd.negocio.RetornoValidacao;

public class FabricaUtilitarios {

	private static final String[] CHAVES = { "titulo", "exercicio", "versao", "versao_txt", "versao_teste",
			"versao_testes", "build_testes", "versao_beta", "informacao.valor.casasDecimais",
			"informacao.valor.maxTotalDigitos", "aplicacao.site.correios", "aplicacao.diretorio.dados",
			"aplicacao.atualizacao.endereco", "aplicacao.nome" };

	private static Properties doArquivo;

	private static synchronized Properties lidasDoArquivo() {
		if (doArquivo == null) {
			doArquivo = new Properties();
			InputStream in = FabricaUtilitarios.class.getResourceAsStream("/ppgd.properties");
			if (in != null) {
				try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
					doArquivo.load(r);
				} catch (IOException e) {
					LogPPGD.erro("Falha ao ler ppgd.properties: " + e.getMessage());
				}
			} else {
				LogPPGD.erro("Recurso /ppgd.properties não encontrado.");
			}
		}
		return doArquivo;
	}

	/** As configurações, um só conjunto que o programa altera e lê: as do arquivo, com as propriedades de sistema de mesmo nome por cima. */
	public static synchronized Properties getProperties() {
		Properties p = lidasDoArquivo();
		List<String> nomes = new ArrayList<String>(p.stringPropertyNames());
		for (String c : CHAVES) {
			nomes.add(c);
		}
		for (String nome : nomes) {
			String v = System.getProperty(nome);
			if (v != null) {
				p.setProperty(nome, v);
			}
		}
		return p;
	}

	private static String sistema() {
		return System.getProperty("os.name", "").toLowerCase();
	}

	public static boolean isLinux() {
		return sistema().contains("linux");
	}

	public static boolean isMac() {
		return sistema().contains("mac");
	}

	public static String getPathCompletoDirDadosAplicacao() {
		return UtilitariosArquivo.getPathDados();
	}

	/** Em versão de testes ou beta mostra a pilha no console; senão só a registra como erro. */
	public static void printStackEmDesenvolvimento(Throwable t) {
		Properties p = getProperties();
		if (Boolean.parseBoolean(p.getProperty("versao_testes", "").trim()) || Boolean.parseBoolean(p.getProperty("versao_beta", "").trim())) {
			t.printStackTrace();
		} else {
			LogPPGD.erro(String.valueOf(t));
		}
	}

	/**
	 * Percorre a árvore de objetos da declaração (campos ObjetoNegocio e itens das coleções, na ordem de
	 * declaração) e valida os campos de pendência de cada objeto que tem ficha (ObjetoFicha). O primeiro
	 * retorno mais severo de cada campo vira uma Pendencia com a ficha e o painel do objeto, a aba
	 * (getNomeAba() do objeto, se houver) e o número do item (posição a partir de 1 na coleção, ou -1).
	 */
	public static List<Pendencia> verificarPendencias(ObjetoNegocio declaracao) {
		List<Pendencia> pendencias = new ArrayList<Pendencia>();
		percorre(declaracao, -1, pendencias, new IdentityHashMap<Object, Object>());
		return pendencias;
	}

	private static void percorre(ObjetoNegocio objeto, int numItem, List<Pendencia> pendencias, Map<Object, Object> visitados) {
		if (objeto == null || visitados.put(objeto, objeto) != null) {
			return;
		}
		if (objeto instanceof ObjetoFicha) {
			validaObjeto(objeto, numItem, pendencias);
		}
		for (ObjetoNegocio filho : objeto.recuperarObjetosNegocio()) {
			percorre(filho, -1, pendencias, visitados);
		}
		if (objeto instanceof Colecao) {
			List itens = ((Colecao) objeto).recuperarLista();
			for (int i = 0; i < itens.size(); i++) {
				if (itens.get(i) instanceof ObjetoNegocio) {
					percorre((ObjetoNegocio) itens.get(i), i + 1, pendencias, visitados);
				}
			}
		}
	}

	private static void validaObjeto(ObjetoNegocio objeto, int numItem, List<Pendencia> pendencias) {
		String classePainel = ((ObjetoFicha) objeto).getClasseFicha();
		String nomeAba = nomeAba(objeto);
		for (Object o : objeto.recuperarCamposPendencia()) {
			Informacao campo = (Informacao) o;
			RetornoValidacao r = campo == null ? null : campo.validar().getPrimeiroRetornoValidacaoMaisSevero();
			if (r == null) {
				continue;
			}
			Pendencia p = new Pendencia(r.getSeveridade(), campo, campo.getNomeCampo(), r.getMensagemValidacao(), numItem);
			p.setClassePainel(classePainel);
			p.setNomeAba(nomeAba);
			p.setFicha(objeto.getFicha());
			pendencias.add(p);
		}
	}

	private static String nomeAba(ObjetoNegocio objeto) {
		try {
			Method m = objeto.getClass().getMethod("getNomeAba");
			m.setAccessible(true);
			Object aba = m.invoke(objeto);
			return aba == null ? null : aba.toString();
		} catch (NoSuchMethodException e) {
			return null;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
