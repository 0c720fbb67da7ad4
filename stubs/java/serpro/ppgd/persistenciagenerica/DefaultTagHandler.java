/* Substituto do serpro.ppgd.persistenciagenerica.DefaultTagHandler da plataforma PPGD: base de leitores
 * SAX simplificados. processarArquivo percorre um XML e chama, para cada elemento, startElement (com os
 * atributos), characters (cada trecho de texto e o texto acumulado do elemento) e endElement (com o
 * texto do elemento). Por omissão os três não fazem nada: as subclasses tratam o que lhes interessa. */
package serpro.ppgd.persistenciagenerica;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class DefaultTagHandler {

	public DefaultTagHandler() {
	}

	public void startElement(String tag, Attributes atributos) {
	}

	public void endElement(String tag, String conteudo) {
	}

	public void characters(String carac, String conteudo) {
	}

	/** Lê o arquivo XML dado, repassando os eventos a este leitor. */
	public void processarArquivo(File arquivo) throws IOException {
		final Deque<StringBuilder> textos = new ArrayDeque<StringBuilder>();
		try {
			SAXParserFactory.newInstance().newSAXParser().parse(arquivo, new DefaultHandler() {
				public void startElement(String uri, String local, String nome, Attributes atributos) {
					textos.push(new StringBuilder());
					DefaultTagHandler.this.startElement(nome, atributos);
				}

				public void characters(char[] ch, int inicio, int tamanho) {
					if (!textos.isEmpty()) {
						String trecho = new String(ch, inicio, tamanho);
						textos.peek().append(trecho);
						DefaultTagHandler.this.characters(trecho, textos.peek().toString());
					}
				}

				public void endElement(String uri, String local, String nome) {
					DefaultTagHandler.this.endElement(nome, textos.pop().toString());
				}
			});
		} catch (SAXException e) {
			throw new IOException("XML inválido: " + arquivo, e);
		} catch (javax.xml.parsers.ParserConfigurationException e) {
			throw new IOException(e);
		}
	}
}
