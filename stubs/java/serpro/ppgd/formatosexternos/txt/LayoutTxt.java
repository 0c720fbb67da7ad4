/* Parte do substituto do pacote serpro.ppgd.formatosexternos.txt da plataforma PPGD: leiaute de um tipo de
 * arquivo TXT, lido do recurso /layouts/<TIPO>.xml:
 *   <layout arquivo="ARQ_X" codificacao="UTF-8">
 *     <registro tipo="02" objeto="caminho [caminho...]" | colecao="caminho [caminho...]" classe="pacote.Item"
 *               leitura="nao">
 *       <campo nome="NM" tamanho="30" [tipo="N" decimais="2"] [valor="fixo"] [atributo="caminho"]
 *              [chave="caminho a partir da raiz"] [indice="sim"] [hash="sim"]/>
 *   ...
 * Os caminhos são nomes de campos Java separados por pontos: os de atributo partem do objeto do registro
 * (o objeto dado, ou cada item das coleções dadas), os de objeto/colecao/chave partem do objeto raiz. */
package serpro.ppgd.formatosexternos.txt;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import serpro.ppgd.formatosexternos.txt.excecao.GeracaoTxtException;
import serpro.ppgd.negocio.Informacao;

final class LayoutTxt {

	private static final Map<String, LayoutTxt> CACHE = new HashMap<String, LayoutTxt>();

	final String codificacao;
	final List<DefRegistro> registros = new ArrayList<DefRegistro>();

	static final class DefRegistro {
		String tipo;
		String[] objetos = new String[0];
		String[] colecoes = new String[0];
		String classe;
		boolean leitura = true;
		final List<DefCampo> campos = new ArrayList<DefCampo>();

		DefCampo campo(String nome) {
			for (DefCampo c : campos) {
				if (c.nome.equals(nome)) {
					return c;
				}
			}
			return null;
		}

		DefCampo campoHash() {
			for (DefCampo c : campos) {
				if (c.hash) {
					return c;
				}
			}
			return null;
		}
	}

	static final class DefCampo {
		String nome;
		int tamanho;
		boolean numerico;
		int decimais = -1;
		String valor;
		String atributo;
		String chave;
		boolean indice;
		boolean hash;
	}

	private LayoutTxt(Element raiz) {
		String cod = raiz.getAttribute("codificacao");
		codificacao = cod.length() == 0 ? "UTF-8" : cod;
		NodeList regs = raiz.getElementsByTagName("registro");
		for (int i = 0; i < regs.getLength(); i++) {
			Element r = (Element) regs.item(i);
			DefRegistro def = new DefRegistro();
			def.tipo = r.getAttribute("tipo");
			def.objetos = lista(r.getAttribute("objeto"));
			def.colecoes = lista(r.getAttribute("colecao"));
			def.classe = r.getAttribute("classe");
			def.leitura = !"nao".equals(r.getAttribute("leitura"));
			NodeList campos = r.getElementsByTagName("campo");
			for (int j = 0; j < campos.getLength(); j++) {
				Element c = (Element) campos.item(j);
				DefCampo dc = new DefCampo();
				dc.nome = c.getAttribute("nome");
				dc.tamanho = Integer.parseInt(c.getAttribute("tamanho"));
				dc.numerico = "N".equals(c.getAttribute("tipo"));
				if (c.hasAttribute("decimais")) {
					dc.decimais = Integer.parseInt(c.getAttribute("decimais"));
				}
				dc.valor = c.hasAttribute("valor") ? c.getAttribute("valor") : null;
				dc.atributo = c.hasAttribute("atributo") ? c.getAttribute("atributo") : null;
				dc.chave = c.hasAttribute("chave") ? c.getAttribute("chave") : null;
				dc.indice = "sim".equals(c.getAttribute("indice"));
				dc.hash = "sim".equals(c.getAttribute("hash"));
				def.campos.add(dc);
			}
			registros.add(def);
		}
	}

	private static String[] lista(String s) {
		s = s.trim();
		return s.length() == 0 ? new String[0] : s.split("\\s+");
	}

	static synchronized LayoutTxt get(String tipoArquivo) {
		LayoutTxt l = CACHE.get(tipoArquivo);
		if (l == null) {
			String recurso = "/layouts/" + tipoArquivo + ".xml";
			InputStream in = LayoutTxt.class.getResourceAsStream(recurso);
			if (in == null && Thread.currentThread().getContextClassLoader() != null) {
				in = Thread.currentThread().getContextClassLoader().getResourceAsStream(recurso.substring(1));
			}
			if (in == null) {
				throw new GeracaoTxtException("Leiaute inexistente: " + recurso);
			}
			try {
				try {
					l = new LayoutTxt(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement());
				} finally {
					in.close();
				}
			} catch (Exception e) {
				throw new GeracaoTxtException("Leiaute inválido: " + recurso, e);
			}
			CACHE.put(tipoArquivo, l);
		}
		return l;
	}

	DefRegistro registro(String tipo) {
		for (DefRegistro r : registros) {
			if (r.tipo.equals(tipo)) {
				return r;
			}
		}
		throw new GeracaoTxtException("Registro " + tipo + " inexistente no leiaute");
	}

	/** O registro de controle: o que tem o campo de código de controle (hash), ou null. */
	DefRegistro registroHash() {
		for (DefRegistro r : registros) {
			if (r.campoHash() != null) {
				return r;
			}
		}
		return null;
	}

	// ---- caminhos de campos e conversão de valores

	/** O objeto no fim do caminho (campos Java separados por pontos) a partir de origem. */
	static Object valor(Object origem, String caminho) {
		Object atual = origem;
		for (String nome : caminho.split("\\.")) {
			if (atual == null) {
				break;
			}
			atual = campo(atual, nome);
		}
		if (atual == null) {
			throw new GeracaoTxtException("Caminho sem objeto: " + caminho);
		}
		return atual;
	}

	static Informacao informacao(Object origem, String caminho) {
		Object v = valor(origem, caminho);
		if (!(v instanceof Informacao)) {
			throw new GeracaoTxtException("O caminho " + caminho + " não leva a uma Informacao");
		}
		return (Informacao) v;
	}

	private static Object campo(Object obj, String nome) {
		for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(nome);
				f.setAccessible(true);
				return f.get(obj);
			} catch (NoSuchFieldException e) {
				// procura na superclasse
			} catch (IllegalAccessException e) {
				throw new GeracaoTxtException("Campo inacessível: " + nome, e);
			}
		}
		throw new GeracaoTxtException("Campo " + nome + " inexistente em " + obj.getClass().getName());
	}

	/** Texto do campo TXT para o conteúdo da Informacao (com decimais: o número sem vírgula). */
	static String paraTxt(DefCampo def, Informacao inf) {
		String v = inf.naoFormatado();
		if (def.decimais < 0) {
			return v;
		}
		String t = v.replace(".", "").replace(',', '.').trim();
		BigDecimal d = t.length() == 0 || t.equals("-") ? BigDecimal.ZERO : new BigDecimal(t);
		return d.setScale(def.decimais, RoundingMode.DOWN).unscaledValue().toString();
	}

	/** Conteúdo para a Informacao a partir do texto do campo TXT (com decimais: recoloca a vírgula). */
	static String daTxt(DefCampo def, String txt) {
		if (def.decimais < 0 || txt.length() == 0) {
			return txt;
		}
		return new BigDecimal(new BigInteger(txt), def.decimais).toPlainString().replace('.', ',');
	}

}
