/* Substituto do serpro.ppgd.repositorio.util.FabricaRepositorio da plataforma PPGD: dá o cadastro de
 * identificadores, lido do índice <diretório de dados>/ids.xml (cada elemento com atributo cpf é uma
 * declaração: atributos cpf, nome, exercicio, pais, utilizacaoLivroCaixa). */
package serpro.ppgd.repositorio.util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;

import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.util.UtilitariosArquivo;
import serpro.ppgd.persistenciagenerica.DefaultTagHandler;

public class FabricaRepositorio {

	private static final String[] ATRIBUTOS = { "cpf", "nome", "exercicio", "pais", "utilizacaoLivroCaixa" };

	public static CadastroIdIf getCadastroId() {
		return new CadastroIdXML(new File(UtilitariosArquivo.getPathDados(), "ids.xml"));
	}

	private static final class CadastroIdXML implements CadastroIdIf {
		private final File arquivo;

		CadastroIdXML(File arquivo) {
			this.arquivo = arquivo;
		}

		public List recuperarIdDeclaracoes() {
			final List<ElementoTabela> lista = new ArrayList<ElementoTabela>();
			if (!arquivo.exists()) {
				return lista;
			}
			try {
				new DefaultTagHandler() {
					public void startElement(String tag, Attributes atributos) {
						if (atributos.getValue("cpf") == null) {
							return;
						}
						ElementoTabela id = new ElementoTabela();
						for (int i = 0; i < ATRIBUTOS.length; i++) {
							String valor = atributos.getValue(ATRIBUTOS[i]);
							id.setConteudo(i, valor == null ? "" : valor);
						}
						lista.add(id);
					}
				}.processarArquivo(arquivo);
			} catch (IOException e) {
				throw new IllegalStateException("Erro ao ler " + arquivo, e);
			}
			return lista;
		}

		public List recuperarIds() {
			Map<String, ElementoTabela> porCpf = new LinkedHashMap<String, ElementoTabela>();
			for (Object o : recuperarIdDeclaracoes()) {
				ElementoTabela declaracao = (ElementoTabela) o;
				if (!porCpf.containsKey(declaracao.getConteudo(0))) {
					ElementoTabela id = new ElementoTabela();
					id.setConteudo(0, declaracao.getConteudo(0));
					id.setConteudo(1, declaracao.getConteudo(1));
					porCpf.put(declaracao.getConteudo(0), id);
				}
			}
			return new ArrayList<ElementoTabela>(porCpf.values());
		}
	}
}
