/* Substituto do serpro.ppgd.negocio.interpretador.InterpretadorOperacoes da plataforma PPGD: executa as
 * operações de um arquivo XML do classpath sobre os campos de um objeto de negócio (o dono).
 *
 * Formato:
 *   <operacoes>
 *     <operacao destino="a.b.campo" formula="x.y.campo1 + x.z.campo2 - w.campo3"/>
 *   </operacoes>
 * Os caminhos são nomes de campos Java separados por ponto, a partir do dono. A fórmula é uma soma e
 * subtração de campos (um só campo = cópia). Cada operação é feita ao criar o interpretador, de novo
 * sempre que um campo da sua fórmula muda e quando o dono é avisado de uma mudança (ObjetoNegocio.propertyChange). */
package serpro.ppgd.negocio.interpretador;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

public class InterpretadorOperacoes {

	private final ObjetoNegocio dono;
	private final List<Operacao> operacoes = new ArrayList<Operacao>();
	/** Campo de origem observado -> operações que dependem dele. */
	private final Map<Informacao, List<Operacao>> dependentes = new IdentityHashMap<Informacao, List<Operacao>>();

	private final Observador observadorOrigens = new Observador() {
		public void notifica(Object origem, String nomePropriedade, Object valorAntigo, Object valorNovo) {
			List<Operacao> afetadas = dependentes.get(origem);
			if (afetadas != null) {
				for (Operacao op : new ArrayList<Operacao>(afetadas)) {
					executa(op);
				}
			}
		}
	};

	private static final class Operacao {
		String destino;
		List<String> origens = new ArrayList<String>();
		List<Character> sinais = new ArrayList<Character>();
	}

	public InterpretadorOperacoes(ObjetoNegocio dono, String arquivoXml) {
		this.dono = dono;
		le(arquivoXml);
		executaTodas();
		dono.addRecalculo(new Runnable() {
			public void run() {
				executaTodas();
			}
		});
	}

	private void le(String arquivoXml) {
		String nome = arquivoXml.startsWith("/") ? arquivoXml : "/" + arquivoXml;
		try (InputStream in = InterpretadorOperacoes.class.getResourceAsStream(nome)) {
			if (in == null) {
				throw new IllegalStateException("Arquivo de operações não encontrado no classpath: " + nome);
			}
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
			NodeList nos = doc.getElementsByTagName("operacao");
			for (int i = 0; i < nos.getLength(); i++) {
				Element e = (Element) nos.item(i);
				operacoes.add(interpreta(e.getAttribute("destino").trim(), e.getAttribute("formula").trim()));
			}
		} catch (IllegalStateException e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException("Arquivo de operações inválido: " + nome, e);
		}
	}

	/** Divide "a.b + c.d - e.f" em termos com sinal. */
	private static Operacao interpreta(String destino, String formula) {
		Operacao op = new Operacao();
		op.destino = destino;
		char sinal = '+';
		StringBuilder termo = new StringBuilder();
		for (char c : (formula + "+").toCharArray()) {
			if (c == '+' || c == '-') {
				String t = termo.toString().trim();
				if (t.length() > 0) {
					op.origens.add(t);
					op.sinais.add(sinal);
				}
				sinal = c;
				termo.setLength(0);
			} else {
				termo.append(c);
			}
		}
		if (op.destino.length() == 0 || op.origens.isEmpty()) {
			throw new IllegalStateException("Operação sem destino ou sem fórmula: " + destino + " = " + formula);
		}
		return op;
	}

	private void executaTodas() {
		for (Operacao op : operacoes) {
			executa(op);
		}
	}

	private void executa(Operacao op) {
		Informacao destino = resolve(op.destino);
		List<Informacao> origens = new ArrayList<Informacao>();
		for (String caminho : op.origens) {
			Informacao origem = resolve(caminho);
			observa(origem, op);
			origens.add(origem);
		}
		if (destino instanceof Valor) {
			Valor resultado = new Valor();
			resultado.setCasasDecimais(((Valor) destino).getCasasDecimais());
			for (int i = 0; i < origens.size(); i++) {
				Informacao o = origens.get(i);
				resultado.append(op.sinais.get(i), o instanceof Valor ? (Valor) o : new Valor(o.naoFormatado()));
			}
			((Valor) destino).setConteudo(resultado);
		} else {
			destino.setConteudo(origens.get(0));
		}
	}

	private void observa(Informacao origem, Operacao op) {
		List<Operacao> lista = dependentes.get(origem);
		if (lista == null) {
			lista = new ArrayList<Operacao>();
			dependentes.put(origem, lista);
			origem.addObservador(observadorOrigens);
		}
		if (!lista.contains(op)) {
			lista.add(op);
		}
	}

	/** Segue o caminho de campos a partir do dono até uma Informacao. */
	private Informacao resolve(String caminho) {
		Object atual = dono;
		for (String nome : caminho.split("\\.")) {
			atual = valorDoCampo(atual, nome.trim(), caminho);
		}
		if (!(atual instanceof Informacao)) {
			throw new IllegalStateException("O caminho não leva a um campo: " + caminho);
		}
		return (Informacao) atual;
	}

	private static Object valorDoCampo(Object objeto, String nome, String caminho) {
		if (objeto == null) {
			throw new IllegalStateException("Caminho interrompido por objeto nulo: " + caminho);
		}
		for (Class<?> c = objeto.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(nome);
				f.setAccessible(true);
				return f.get(objeto);
			} catch (NoSuchFieldException e) {
				// procura na superclasse
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new IllegalStateException("Campo " + nome + " inexistente em " + objeto.getClass().getName() + " (" + caminho + ")");
	}
}
