/* Substituto do serpro.ppgd.persistenciagenerica.RepositorioXMLDefault da plataforma PPGD: grava um objeto
 * de negócio, com toda a sua árvore, num arquivo XML e preenche um objeto a partir dele:
 *   <classe nome="pacote.Classe" hash="...">             o objeto gravado
 *     <campo formatado="...">não formatado</campo>        cada Informacao (elemento = nome do campo Java)
 *     <campoObj classe="pacote.Classe">...</campoObj>    cada ObjetoNegocio, pelas mesmas regras
 *     <campoColecao classe="pacote.Classe">              cada Colecao: os seus campos e
 *       <item classe="pacote.Classe">...</item>          um item por elemento da lista
 *     </campoColecao>
 *   </classe>
 * Campos static, transient ou de outros tipos não são gravados. O atributo hash é o SHA-1 (hexadecimal)
 * do texto entre a marca de abertura e a de fechamento da raiz; se não confere, HashInvalidoException. */
package serpro.ppgd.persistenciagenerica;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.repositorio.repositorioXML.RepositorioXMLException;

public class RepositorioXMLDefault {

	private static final String RAIZ = "classe";

	public RepositorioXMLDefault() {
	}

	// ---- gravação

	public void salvar(ObjetoNegocio obj, String path) throws RepositorioXMLException {
		StringBuilder corpo = new StringBuilder("\n");
		escreverObjeto(obj, corpo, 1, new IdentityHashMap<Object, Object>());
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<" + RAIZ + " nome=\"" + escapar(obj.getClass().getName())
				+ "\" hash=\"" + hash(corpo.toString()) + "\">" + corpo + "</" + RAIZ + ">\n";
		File arquivo = new File(path).getAbsoluteFile();
		File temporario = new File(arquivo.getPath() + ".tmp");
		try {
			arquivo.getParentFile().mkdirs();
			Files.write(temporario.toPath(), xml.getBytes(StandardCharsets.UTF_8));
			Files.move(temporario.toPath(), arquivo.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			temporario.delete();
			throw new RepositorioXMLException("Erro ao gravar " + path, e);
		}
	}

	private void escreverObjeto(ObjetoNegocio obj, StringBuilder sb, int nivel, Map<Object, Object> visitados) {
		visitados.put(obj, obj);
		for (Field f : campos(obj.getClass())) {
			Object v = valor(f, obj);
			if (v instanceof Informacao) {
				Informacao inf = (Informacao) v;
				recuo(sb, nivel).append('<').append(f.getName()).append(" formatado=\"").append(escapar(inf.getConteudoFormatado()))
						.append("\">").append(escapar(inf.naoFormatado())).append("</").append(f.getName()).append(">\n");
			} else if (v instanceof ObjetoNegocio && !visitados.containsKey(v)) {
				escreverElemento(f.getName(), (ObjetoNegocio) v, sb, nivel, visitados);
			}
		}
		if (obj instanceof Colecao) {
			for (Object item : ((Colecao) obj).recuperarLista()) {
				if (item instanceof ObjetoNegocio && !visitados.containsKey(item)) {
					escreverElemento("item", (ObjetoNegocio) item, sb, nivel, visitados);
				}
			}
		}
	}

	private void escreverElemento(String nome, ObjetoNegocio obj, StringBuilder sb, int nivel, Map<Object, Object> visitados) {
		recuo(sb, nivel).append('<').append(nome).append(" classe=\"").append(escapar(obj.getClass().getName())).append("\">\n");
		escreverObjeto(obj, sb, nivel + 1, visitados);
		recuo(sb, nivel).append("</").append(nome).append(">\n");
	}

	private static StringBuilder recuo(StringBuilder sb, int nivel) {
		for (int i = 0; i < nivel; i++) {
			sb.append('\t');
		}
		return sb;
	}

	private static String escapar(String s) {
		StringBuilder sb = new StringBuilder();
		for (char c : (s == null ? "" : s).toCharArray()) {
			switch (c) {
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			case '\n':
				sb.append("&#10;");
				break;
			case '\r':
				sb.append("&#13;");
				break;
			case '\t':
				sb.append("&#9;");
				break;
			default:
				if (c >= 0x20 && c != 0xFFFE && c != 0xFFFF) {
					sb.append(c);
				}
			}
		}
		return sb.toString();
	}

	private static String hash(String texto) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-1").digest(texto.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", b & 0xFF));
			}
			return sb.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	// ---- leitura

	/** Preenche obj com o arquivo; com complementar, só o que em obj está vazio (campos e coleções). */
	public void preencheObjeto(ObjetoNegocio obj, String path, boolean complementar) throws HashInvalidoException, RepositorioXMLException {
		Element raiz;
		String texto;
		try {
			byte[] bytes = Files.readAllBytes(new File(path).toPath());
			texto = new String(bytes, StandardCharsets.UTF_8);
			raiz = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(bytes)).getDocumentElement();
		} catch (Exception e) {
			throw new RepositorioXMLException("Erro ao ler " + path, e);
		}
		int abertura = texto.indexOf("<" + RAIZ);
		int inicio = abertura < 0 ? -1 : texto.indexOf('>', abertura) + 1;
		int fim = texto.lastIndexOf("</" + RAIZ + ">");
		if (!RAIZ.equals(raiz.getTagName()) || inicio <= 0 || fim < inicio || !hash(texto.substring(inicio, fim)).equals(raiz.getAttribute("hash"))) {
			throw new HashInvalidoException(path);
		}
		preencher(obj, raiz, obj, complementar);
	}

	private void preencher(ObjetoNegocio obj, Element elemento, ObjetoNegocio raiz, boolean complementar) {
		boolean lerItens = obj instanceof Colecao && !(complementar && !((Colecao) obj).recuperarLista().isEmpty());
		if (lerItens) {
			((Colecao) obj).recuperarLista().clear();
		}
		Map<String, Element> filhos = new LinkedHashMap<String, Element>();
		List<Element> itens = new ArrayList<Element>();
		for (Node n = elemento.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				if ("item".equals(n.getNodeName())) {
					itens.add((Element) n);
				} else if (!filhos.containsKey(n.getNodeName())) {
					filhos.put(n.getNodeName(), (Element) n);
				}
			}
		}
		Map<Informacao, String> lidos = new LinkedHashMap<Informacao, String>();
		for (Field f : campos(obj.getClass())) {
			Element filho = filhos.get(f.getName());
			if (filho == null) {
				continue;
			}
			Object v = valor(f, obj);
			if (v instanceof Informacao) {
				Informacao inf = (Informacao) v;
				if (!complementar || inf.isVazio()) {
					inf.setConteudo(filho.getTextContent());
					lidos.put(inf, filho.getTextContent());
				}
			} else if (ObjetoNegocio.class.isAssignableFrom(f.getType()) && filho.hasAttribute("classe")) {
				if (v == null) {
					v = novaInstancia(filho.getAttribute("classe"), raiz, obj);
					try {
						f.set(obj, v);
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
				preencher((ObjetoNegocio) v, filho, raiz, complementar);
			}
		}
		// um campo pode ter sido limpo por observadores de campos lidos depois dele (p.ex. a lista de um Codigo trocada)
		for (Map.Entry<Informacao, String> e : lidos.entrySet()) {
			if (!e.getKey().naoFormatado().equals(e.getValue())) {
				e.getKey().setConteudo(e.getValue());
			}
		}
		if (lerItens) {
			for (Element item : itens) {
				Object novo = novaInstancia(item.getAttribute("classe"), raiz, obj);
				if (novo instanceof ObjetoNegocio) {
					preencher((ObjetoNegocio) novo, item, raiz, false);
				}
				((Colecao) obj).recuperarLista().add(novo);
			}
		}
	}

	/** Instância da classe gravada: pelo construtor sem argumentos ou, não havendo, pelo primeiro
	 * construtor, recebendo o objeto raiz ou o dono onde os tipos aceitam (null ou zero nos demais). */
	public static Object novaInstancia(String classe, Object raiz, Object dono) {
		try {
			ClassLoader cl = Thread.currentThread().getContextClassLoader();
			Class<?> c = Class.forName(classe, true, cl != null ? cl : RepositorioXMLDefault.class.getClassLoader());
			Constructor<?>[] ctors = c.getDeclaredConstructors();
			Constructor<?> escolhido = ctors[0];
			for (Constructor<?> k : ctors) {
				if (k.getParameterTypes().length == 0) {
					escolhido = k;
				}
			}
			Class<?>[] tipos = escolhido.getParameterTypes();
			Object[] args = new Object[tipos.length];
			for (int i = 0; i < tipos.length; i++) {
				if (tipos[i].isInstance(raiz)) {
					args[i] = raiz;
				} else if (tipos[i].isInstance(dono)) {
					args[i] = dono;
				} else if (tipos[i].isPrimitive()) {
					args[i] = java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(tipos[i], 1), 0);
				}
			}
			escolhido.setAccessible(true);
			return escolhido.newInstance(args);
		} catch (Exception e) {
			throw new IllegalStateException("Não foi possível criar " + classe, e);
		}
	}

	// ---- reflexão

	/** Campos gravados: de instância, não transient, das superclasses primeiro. */
	private static List<Field> campos(Class<?> classe) {
		List<Field> lista = new ArrayList<Field>();
		if (classe == null || classe == Object.class) {
			return lista;
		}
		lista.addAll(campos(classe.getSuperclass()));
		for (Field f : classe.getDeclaredFields()) {
			int m = f.getModifiers();
			if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic()) {
				f.setAccessible(true);
				lista.add(f);
			}
		}
		return lista;
	}

	private static Object valor(Field f, Object obj) {
		try {
			return f.get(obj);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
