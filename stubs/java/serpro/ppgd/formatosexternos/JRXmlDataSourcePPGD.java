/* Substituto do serpro.ppgd.formatosexternos.JRXmlDataSourcePPGD da plataforma PPGD: fonte de dados dos relatórios
   Jasper que lê um arquivo XML e percorre os nós escolhidos pelo seletor XPath; os campos do relatório são
   expressões XPath relativas a cada nó, avaliadas com o javax.xml.xpath do JDK. */
package serpro.ppgd.formatosexternos;

import java.io.File;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperReportsContext;
import net.sf.jasperreports.engine.SimpleJasperReportsContext;
import net.sf.jasperreports.engine.data.JRXmlDataSource;
import net.sf.jasperreports.engine.util.xml.JRXPathExecuter;
import net.sf.jasperreports.engine.util.xml.JRXPathExecuterFactory;
import net.sf.jasperreports.engine.util.xml.JRXPathExecuterUtils;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class JRXmlDataSourcePPGD extends JRXmlDataSource {

	public JRXmlDataSourcePPGD(String xml, String seletor) throws JRException {
		this(new File(xml), seletor);
	}

	public JRXmlDataSourcePPGD(File arquivo, String seletor) throws JRException {
		super(contexto(), arquivo, seletor);
	}

	/* Contexto que troca o avaliador XPath padrão (Jaxen) pelo do JDK. */
	private static JasperReportsContext contexto() {
		SimpleJasperReportsContext contexto = new SimpleJasperReportsContext();
		contexto.setProperty(JRXPathExecuterUtils.PROPERTY_XPATH_EXECUTER_FACTORY, FabricaAvaliadorXPath.class.getName());
		return contexto;
	}

	public static class FabricaAvaliadorXPath implements JRXPathExecuterFactory {
		public JRXPathExecuter getXPathExecuter() {
			return new AvaliadorXPath();
		}
	}

	static class AvaliadorXPath implements JRXPathExecuter {
		private final XPath xpath = XPathFactory.newInstance().newXPath();

		public NodeList selectNodeList(Node contexto, String expressao) throws JRException {
			try {
				return (NodeList) xpath.evaluate(expressao, contexto, XPathConstants.NODESET);
			} catch (XPathExpressionException e) {
				throw new JRException("Expressão XPath inválida: " + expressao, e);
			}
		}

		/* Primeiro nó selecionado (null se nenhum) ou, se a expressão não der nós, o seu valor em texto. */
		public Object selectObject(Node contexto, String expressao) throws JRException {
			XPathExpression compilada;
			try {
				compilada = xpath.compile(expressao);
			} catch (XPathExpressionException e) {
				throw new JRException("Expressão XPath inválida: " + expressao, e);
			}
			try {
				NodeList nos = (NodeList) compilada.evaluate(contexto, XPathConstants.NODESET);
				return nos.getLength() == 0 ? null : nos.item(0);
			} catch (XPathExpressionException e) {
				try {
					return compilada.evaluate(contexto, XPathConstants.STRING);
				} catch (XPathExpressionException e2) {
					throw new JRException("Expressão XPath inválida: " + expressao, e2);
				}
			}
		}
	}
}
