/* Substituto do serpro.ppgd.repositorio.repositorioXML.RepositorioTabelasBasicasXML da plataforma PPGD:
 * lê uma tabela básica de um recurso XML do classpath no formato
 *   <tabela><item><col>c0</col><col>c1</col>...</item>...</tabela>
 * cada <item> vira um ElementoTabela cuja coluna i é o texto (sem espaços nas pontas) do i-ésimo <col>. */
package serpro.ppgd.repositorio.repositorioXML;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.repositorio.RepositorioException;
import serpro.ppgd.repositorio.RepositorioTabelasBasicasIf;

public class RepositorioTabelasBasicasXML implements RepositorioTabelasBasicasIf {

	private final Map<String, List> cache = new HashMap<String, List>();

	public RepositorioTabelasBasicasXML() {
	}

	public List recuperarObjetosTabela(String nomeArquivo, boolean emCache) throws RepositorioException {
		if (emCache && cache.containsKey(nomeArquivo)) {
			return cache.get(nomeArquivo);
		}
		String recurso = nomeArquivo.startsWith("/") ? nomeArquivo : "/" + nomeArquivo;
		InputStream in = RepositorioTabelasBasicasXML.class.getResourceAsStream(recurso);
		if (in == null && Thread.currentThread().getContextClassLoader() != null) {
			in = Thread.currentThread().getContextClassLoader().getResourceAsStream(recurso.substring(1));
		}
		if (in == null) {
			throw new RepositorioException("Tabela não encontrada: " + nomeArquivo, null);
		}
		List<ElementoTabela> lista = new Vector<ElementoTabela>();
		try {
			try {
				Element raiz = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
				NodeList itens = raiz.getElementsByTagName("item");
				for (int i = 0; i < itens.getLength(); i++) {
					ElementoTabela elemento = new ElementoTabela();
					int coluna = 0;
					for (Node n = itens.item(i).getFirstChild(); n != null; n = n.getNextSibling()) {
						if (n.getNodeType() == Node.ELEMENT_NODE && "col".equals(n.getNodeName())) {
							elemento.setConteudo(coluna++, n.getTextContent().trim());
						}
					}
					lista.add(elemento);
				}
			} finally {
				in.close();
			}
		} catch (Exception e) {
			throw new RepositorioException("Erro ao ler a tabela " + nomeArquivo, e);
		}
		if (emCache) {
			cache.put(nomeArquivo, lista);
		}
		return lista;
	}
}
