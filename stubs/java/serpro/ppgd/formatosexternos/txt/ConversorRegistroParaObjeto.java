/* Substituto do serpro.ppgd.formatosexternos.txt.ConversorRegistroParaObjeto da plataforma PPGD: preenche
 * um objeto de negócio com os registros de um DocumentoTXT, conforme o leiaute (registros com
 * leitura="nao" são ignorados). Só valem os registros cujos campos chave conferem com o objeto raiz
 * (p.ex. o país da declaração). As coleções apontadas são esvaziadas e recebem um item novo por
 * registro, preenchido antes de entrar na coleção, pela lista da coleção (que chama os seus ganchos). */
package serpro.ppgd.formatosexternos.txt;

import java.util.List;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.persistenciagenerica.RepositorioXMLDefault;

public class ConversorRegistroParaObjeto {

	public ConversorRegistroParaObjeto() {
	}

	public void preencheObjetoNegocio(ObjetoNegocio obj, DocumentoTXT doc) {
		for (LayoutTxt.DefRegistro def : LayoutTxt.get(doc.getTipoArquivo()).registros) {
			if (!def.leitura) {
				continue;
			}
			List registros = doc.getRegistrosTxt(def.tipo);
			if (def.colecoes.length > 0) {
				Colecao[] colecoes = new Colecao[def.colecoes.length];
				for (int i = 0; i < colecoes.length; i++) {
					colecoes[i] = (Colecao) LayoutTxt.valor(obj, def.colecoes[i]);
					colecoes[i].recuperarLista().clear();
				}
				for (Object o : registros) {
					RegistroTxt reg = (RegistroTxt) o;
					if (pertence(obj, reg)) {
						Colecao colecao = colecoes[indice(reg) - 1];
						Object item = RepositorioXMLDefault.novaInstancia(def.classe, obj, colecao);
						preencher(item, reg);
						colecao.recuperarLista().add(item);
					}
				}
			} else {
				for (Object o : registros) {
					RegistroTxt reg = (RegistroTxt) o;
					if (pertence(obj, reg)) {
						preencher(def.objetos.length == 0 ? obj : LayoutTxt.valor(obj, def.objetos[indice(reg) - 1]), reg);
					}
				}
			}
		}
	}

	/** Os campos chave do registro conferem com os do objeto raiz. */
	private static boolean pertence(ObjetoNegocio raiz, RegistroTxt reg) {
		for (CampoTXT campo : reg.getCampos()) {
			LayoutTxt.DefCampo dc = campo.getDef();
			if (dc.chave != null && !LayoutTxt.paraTxt(dc, LayoutTxt.informacao(raiz, dc.chave)).equals(campo.asString())) {
				return false;
			}
		}
		return true;
	}

	/** Posição (a partir de 1) do objeto ou coleção do registro, dada pelo campo índice (1 se não há). */
	private static int indice(RegistroTxt reg) {
		for (CampoTXT campo : reg.getCampos()) {
			if (campo.getDef().indice) {
				return Integer.parseInt(campo.asString());
			}
		}
		return 1;
	}

	private static void preencher(Object alvo, RegistroTxt reg) {
		for (CampoTXT campo : reg.getCampos()) {
			LayoutTxt.DefCampo dc = campo.getDef();
			if (dc.atributo != null) {
				LayoutTxt.informacao(alvo, dc.atributo).setConteudo(LayoutTxt.daTxt(dc, campo.asString()));
			}
		}
	}
}
