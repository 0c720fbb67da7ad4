/*
 * Parses one representation line: the first three characters are the code, and the text from there
 * up to the trimmed length is the description, added to the list as an ElementoTabela.
 */
package serpro.atividaderural.txt;

import java.util.List;

import serpro.ppgd.negocio.ElementoTabela;

final class RepresentacaoLeitor implements StringCallback {
	private final List lista;

	RepresentacaoLeitor(List lista) {
		this.lista = lista;
	}

	@Override
	public final void accept(String s) {
		ElementoTabela et = new ElementoTabela();
		/* CODIGO */
		et.setConteudo(0, s.substring(0, 3));
		/* DESCRICAO */
		et.setConteudo(1, s.substring(3, s.trim().length()));

		lista.add(et);
	}
}
