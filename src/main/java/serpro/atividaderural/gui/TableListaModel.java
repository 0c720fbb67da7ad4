/*
 * Base read-only model for TableLista. Unless a subclass overrides it, it shows one cell per row,
 * headed Item, holding the row number as an Inteiro.
 */
package serpro.atividaderural.gui;

import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Inteiro;
import serpro.ppgd.negocio.ObjetoNegocio;

public abstract class TableListaModel extends AtividadeRuralTableModelAb {
	
	public TableListaModel(ObjetoNegocio objetoNegocio) {
		super(objetoNegocio);
	}

	public boolean isCellEditable(int linha, int coluna) {
		return false;
	}

	public Object getValueAt(int linha, int coluna) {
		return getInformacaoAt(linha, coluna);
	}

	public Informacao getInformacaoAt(int linha, int coluna) {
		Inteiro i = new Inteiro();
		// Numbers start at 1, so row 0 shows 1.
		i.setConteudo(linha+1);
		return i;
	}

	public String getColumnName(int coluna) {
		return "<html>Item</html>";
	}
}
