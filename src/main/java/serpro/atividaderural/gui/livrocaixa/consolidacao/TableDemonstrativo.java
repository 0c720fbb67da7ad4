/*
 * A table of the monthly consolidation: 13 rows, the twelve months plus a total, and five value
 * columns after the month label. It sets up accessible headers, renderers, a grouped header and a
 * taller header. It also replaces the editor's focus handling and adds a copy key listener. Cursor
 * movement in proximaCelula walks the value columns row by row and wraps back to the top.
 */
package serpro.atividaderural.gui.livrocaixa.consolidacao;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import serpro.atividaderural.entidades.livrocaixa.consolidacao.Consolidacao;
import serpro.atividaderural.gui.AtividadeRuralTableAb;
import serpro.atividaderural.gui.NavegadorAtividadeRural;
import serpro.atividaderural.gui.table.GroupableTableColumnModel;
import serpro.atividaderural.gui.table.GroupableTableHeader;
import serpro.atividaderural.util.AppInfo;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Informacao;

@SuppressWarnings("serial")
public class TableDemonstrativo extends AtividadeRuralTableAb {
    private static final NumberFormat nf = DecimalFormat.getInstance(new Locale("pt", "BR"));
    /**
     * Cached once, on the first request, from the navigator's declaration, and returned unchanged
     * by every later call while the class stays loaded.
     */
    private static Consolidacao vazio = null;

    public TableDemonstrativo() {
        // Six entries, one for each model column; the first is empty for the month column.
        accessibleColumnHeader = new String[] {
            "",
            "Receitas",
            "Despesas",
            "Despesas n\u00e3o dedut\u00edveis",
            "Produto entregue em " + ConstantesGlobais.EXERCICIO + " adiantamento at\u00e9 " + ConstantesGlobais.EXERCICIO_ANTERIOR,
            "Adiantamento recebido em " + AppInfo.getExercise() + " para entrega futura"
        };

        // Thirteen entries, one for each model row; the last names the total row.
        accessibleRowHeader = new String[] {
            "Janeiro",
            "Fevereiro",
            "Mar\u00e7o",
            "Abril",
            "Maio",
            "Junho",
            "Julho",
            "Agosto",
            "Setembro",
            "Outubro",
            "Novembro",
            "Dezembro",
            "Total"
        };

        addKeyListener(new TableCopyKeyAdapter(this));
        getEditorDefault().getComponent().removeFocusListener(getDefaultFocusAdapter());
        // The base class's default focus adapter is removed from the editor component before
        // EditorFocusAdapter is added, so only the replacement reacts to the editor's focus
        // changes.
        getEditorDefault().getComponent().addFocusListener(new EditorFocusAdapter(this));
    }

    @Override
    protected void iniciaModelVazio() {
        // The initial model shows the cached consolidation from getRendPFVazio.
        setModel(new TableModelDemonstrativo(getRendPFVazio()));
    }

    protected static Consolidacao getRendPFVazio() {
        if (vazio == null) {
            vazio = NavegadorAtividadeRural.getDeclaracao().getConsolidacao();
        }

        return vazio;
    }

    @Override
    protected void setaDefaultRenderers() {
        // Renderers are chosen by column class: cells reported as JPanel use
        // TotalHighlightCellRenderer, and Informacao cells use ValorCellRenderer.
        this.setDefaultRenderer(JPanel.class,
            new TotalHighlightCellRenderer());
        this.setDefaultRenderer(Informacao.class,
            new ValorCellRenderer());
    }

    @Override
    protected void configuraLayout() {
        super.configuraLayout();
        // The header is made 90 pixels tall, keeping its current width, so the long multi-line
        // titles of the model fit.
        getTableHeader().setPreferredSize(new Dimension(getTableHeader().getWidth(), 90));
    }

    @Override
    public void proximaCelula(final int lin, final int col) {
        int nCol = col;
        int nLin = lin;
        if ((col == 5) && (lin >= 11)) {
            nCol = 1;
            nLin = 0;
            selecionaCelula(nCol, nLin);
            editarCelula(nLin, nCol);

            return;
        }

        if (col == 5) {
            nCol = 1;
            nLin = lin + 1;
            selecionaCelula(nCol, nLin);
            editarCelula(nLin, nCol);

            return;
        }

        nCol = col + 1;
        selecionaCelula(nCol, nLin);
        editarCelula(nLin, nCol);
    }

    int ultimoCaracterDoKeyListener = 0;

    @Override
    protected void configuraLayoutHeader() {
        super.configuraLayoutHeader();
        // The grouped column model must be installed before the header, because
        // GroupableTableHeader is built from it.
        setColumnModel(new GroupableTableColumnModel());
        setTableHeader(new GroupableTableHeader((GroupableTableColumnModel) this.getColumnModel()));
        getTableHeader().setForeground(new Color(0, 74, 106));
        getTableHeader().setBackground(new Color(213, 231, 245));
        getTableHeader().setFont(new Font("Arial", Font.BOLD, 11));
        ((DefaultTableCellRenderer) getTableHeader().getDefaultRenderer()).setVerticalAlignment(SwingConstants.TOP);
    }
}
