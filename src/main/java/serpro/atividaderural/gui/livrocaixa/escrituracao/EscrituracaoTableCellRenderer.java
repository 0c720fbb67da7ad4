package serpro.atividaderural.gui.livrocaixa.escrituracao;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

import serpro.atividaderural.gui.TableListaCellRenderer;
import serpro.ppgd.negocio.Informacao;

/**
 * Exibe as células das tabelas de lançamentos e do plano de contas com a cor da
 * natureza da conta da linha (primeiro dígito do código, lido na coluna indicada):
 * 2 verde, 3 vermelho, 4 azul, 5 roxo; receitas (1) em preto.
 */
public class EscrituracaoTableCellRenderer extends TableListaCellRenderer {

	private static final long serialVersionUID = 1L;

	/**
	 * Model column index holding the account code; it is converted to the view index on every
	 * paint.
	 */
	private final int colunaCodigo;

	public EscrituracaoTableCellRenderer(int colunaCodigo) {
		super();
		this.colunaCodigo = colunaCodigo;
	}

	@Override
	public Component getTableCellRendererComponent(JTable tabela, Object valor, boolean selecionado, boolean foco,
			int linha, int coluna) {
		Component componente = super.getTableCellRendererComponent(tabela, valor, selecionado, foco, linha, coluna);
		// Informacao values show their formatted content, null shows as empty, and anything else
		// shows its toString.
		setText(valor instanceof Informacao ? ((Informacao) valor).getConteudoFormatado() : (valor == null ? "" : valor.toString()));
		componente.setForeground(corDaConta(codigoDaLinha(tabela, linha)));
		return componente;
	}

	private String codigoDaLinha(JTable tabela, int linha) {
		// Negative when the code column is not in the view; then no code is read and the text
		// stays black.
		int colunaVisual = tabela.convertColumnIndexToView(colunaCodigo);
		Object codigo = colunaVisual < 0 ? null : tabela.getValueAt(linha, colunaVisual);
		if (codigo instanceof Informacao) {
			return ((Informacao) codigo).asString();
		}
		return codigo == null ? "" : codigo.toString().trim();
	}

	/**
	 * Only the first character decides: a code starting with "3" gives red. An empty code, or one
	 * starting with 1 or any other character, gives black.
	 */
	private static Color corDaConta(String codigo) {
		if (codigo.startsWith("2")) {
			return new Color(50, 170, 50);
		} else if (codigo.startsWith("3")) {
			return Color.red;
		} else if (codigo.startsWith("4")) {
			return new Color(50, 50, 170);
		} else if (codigo.startsWith("5")) {
			return new Color(144, 23, 237);
		}
		return Color.black;
	}
}
