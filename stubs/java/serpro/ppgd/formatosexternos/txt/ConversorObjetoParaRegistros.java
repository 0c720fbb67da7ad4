/* Substituto do serpro.ppgd.formatosexternos.txt.ConversorObjetoParaRegistros da plataforma PPGD: escreve
 * um objeto de negócio (e os objetos e coleções que o leiaute aponta) como registros de um DocumentoTXT,
 * na ordem dos registros do leiaute: um registro por objeto, ou por item de cada coleção. */
package serpro.ppgd.formatosexternos.txt;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoNegocio;

public class ConversorObjetoParaRegistros {

	public ConversorObjetoParaRegistros() {
	}

	public void preencheDocumentoTXT(ObjetoNegocio obj, DocumentoTXT doc) {
		for (LayoutTxt.DefRegistro def : LayoutTxt.get(doc.getTipoArquivo()).registros) {
			if (def.colecoes.length > 0) {
				for (int i = 0; i < def.colecoes.length; i++) {
					Colecao colecao = (Colecao) LayoutTxt.valor(obj, def.colecoes[i]);
					for (Object item : colecao.recuperarLista()) {
						gerarRegistro(obj, def, item, i + 1, doc);
					}
				}
			} else if (def.objetos.length > 0) {
				for (int i = 0; i < def.objetos.length; i++) {
					gerarRegistro(obj, def, LayoutTxt.valor(obj, def.objetos[i]), i + 1, doc);
				}
			} else {
				gerarRegistro(obj, def, obj, 1, doc);
			}
		}
	}

	private void gerarRegistro(ObjetoNegocio raiz, LayoutTxt.DefRegistro def, Object alvo, int indice, DocumentoTXT doc) {
		RegistroTxt reg = new RegistroTxt(doc.getTipoArquivo(), def.tipo);
		for (CampoTXT campo : reg.getCampos()) {
			LayoutTxt.DefCampo dc = campo.getDef();
			if (dc.indice) {
				campo.set(String.valueOf(indice));
			} else if (dc.chave != null) {
				campo.set(LayoutTxt.paraTxt(dc, LayoutTxt.informacao(raiz, dc.chave)));
			} else if (dc.atributo != null) {
				campo.set(LayoutTxt.paraTxt(dc, LayoutTxt.informacao(alvo, dc.atributo)));
			}
		}
		if (antesDeSetarRegistro(raiz, reg, doc)) {
			doc.arquivo().add(reg.getLinha());
		}
	}

	/** Gancho chamado com o objeto raiz antes de cada registro entrar no documento; false o descarta. */
	protected boolean antesDeSetarRegistro(ObjetoNegocio obj, RegistroTxt reg, DocumentoTXT doc) {
		return true;
	}
}
