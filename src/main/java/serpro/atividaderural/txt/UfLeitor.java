/*
 * Parses one state line: the first two characters are the code, and the text from there up to the
 * trimmed length is the name, added to the list as an ElementoTabela.
 */
package serpro.atividaderural.txt;

import java.util.List;

import serpro.ppgd.negocio.ElementoTabela;

final class UfLeitor implements StringCallback {
	private final List lista;

	UfLeitor(List lista) {
		this.lista = lista;
	}

	@Override
	public final void accept(String s) {
		ElementoTabela et = new ElementoTabela();
		/* CODIGO */
		et.setConteudo(0, s.substring(0, 2));
		/* DESCRICAO */
		et.setConteudo(1, s.substring(2, s.trim().length()));

		lista.add(et);
	}
}
