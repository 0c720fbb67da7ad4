/*
 * A read-only table model over a Consolidacao. Rows 0 to 11 map to January through December, and
 * row 12 maps to the total fields. Column 0 holds the month cell, and columns 1 to 5 hold
 * receipts, expenses, non-deductible expenses, products delivered against earlier advances, and
 * advances received for future delivery. Values come from getInformacaoAt, which both getValueAt
 * and setValueAt use. setRendPF replaces the consolidation being shown and refreshes the table.
 */
package serpro.atividaderural.gui.livrocaixa.consolidacao;

import serpro.atividaderural.entidades.livrocaixa.consolidacao.Consolidacao;
import serpro.atividaderural.entidades.livrocaixa.consolidacao.MesConsolidacao;
import serpro.atividaderural.gui.AtividadeRuralTableModelAb;
import serpro.atividaderural.util.AppInfo;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

@SuppressWarnings("serial")
public class TableModelDemonstrativo extends AtividadeRuralTableModelAb {

    /**
     * Also passed to the superclass in the constructor. Only this field changes when setRendPF
     * swaps the object.
     */
    private Consolidacao consolidacao = null;
    private static final String TIT_MES = "<html><center>M\u00eas</center></html>";
    private static final String TIT_RECEITAS = "<html><center>Receitas</center></html>";
    private static final String TIT_DESPESAS = "<html><center>Despesas</html></center>";
    private static final String TIT_DESPESAS_NAO_DEDUTIVEIS = "<html><center>Despesas N\u00e3o Dedut\u00edveis</html></center>";
    /**
     * Built from the exercise year when the class loads. With exercise year N, the title names
     * advances received up to N-1 that are reported as receipts for products delivered in N.
     */
    private static final String TIT_PROD_ENTREGUE = "<html><center>Adiantamento(s) Recebido(s)  at\u00e9 "+(AppInfo.getExerciseYear()-1)+" a Ser(em) Informado(s) como Receita(s) de Produto(s) Entregue(s) em "+AppInfo.getExerciseYear()+"</html></center>";
    private static final String TIT_ADIANT_RECEBIDO = "<html><center>Adiantamento(s) Recebido(s) em "+AppInfo.getExercise()+" por Conta de Venda para Entrega Futura</html></center>";

    public TableModelDemonstrativo(Consolidacao consolidacao) {
        super(consolidacao);
        this.consolidacao = consolidacao;
    }

    @Override
    public int getRowCount() {
        // Twelve month rows plus the total row at index 12.
        return 13;
    }

    @Override
    public int getColumnCount() {
        // The month column plus five value columns.
        return 6;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        if (columnIndex == 0) {
            // Column 0 is answered separately, so getInformacaoAt is never asked for it from here.
            return getCelulaMes(rowIndex);
        } else {
            return getInformacaoAt(rowIndex, columnIndex);
        }
    }


    @Override
    public String getColumnName(int coluna) {
        switch (coluna) {
            case 0:
                return TIT_MES;

            case 1:
                return TIT_RECEITAS;

            case 2:
                return TIT_DESPESAS;

            case 3:
                return TIT_DESPESAS_NAO_DEDUTIVEIS;

            case 4:
                return TIT_PROD_ENTREGUE;

            case 5:
                return TIT_ADIANT_RECEBIDO;

            default:
                return "";
        }
    }

    @Override
    public Informacao getInformacaoAt(int rowIndex, int columnIndex) {
        MesConsolidacao mes = null;
        // Each month row chooses its MesConsolidacao. The column is then mapped to a field by the
        // second switch below.
        switch (rowIndex) {
            case 0:
                mes = consolidacao.getJaneiro();
                break;
            case 1:
                mes = consolidacao.getFevereiro();
                break;
            case 2:
                mes = consolidacao.getMarco();
                break;
            case 3:
                mes = consolidacao.getAbril();
                break;
            case 4:
                mes = consolidacao.getMaio();
                break;
            case 5:
                mes = consolidacao.getJunho();
                break;
            case 6:
                mes = consolidacao.getJulho();
                break;
            case 7:
                mes = consolidacao.getAgosto();
                break;
            case 8:
                mes = consolidacao.getSetembro();
                break;
            case 9:
                mes = consolidacao.getOutubro();
                break;
            case 10:
                mes = consolidacao.getNovembro();
                break;
            case 11:
                mes = consolidacao.getDezembro();
                break;
            case 12:
                // The total row returns the consolidation's own total fields. For column 0 or a
                // column above 5 it falls through, leaves mes null, matches no column and returns
                // null.
                switch (columnIndex) {
                    case 1:
                        return consolidacao.getTotalReceitas();
                    case 2:
                        return consolidacao.getTotalDespesas();
                    case 3:
                        return consolidacao.getTotalDespesasNaoDedutiveis();
                    case 4:
                        return consolidacao.getTotalProdutoEntregue();
                    case 5:
                        return consolidacao.getTotalAdiantamento();
                }

            default:
                break;
        }
        // Value columns map to month fields in the same order as the totals above.
        switch (columnIndex) {
            case 1:
                return mes.getReceitas();
            case 2:
                return mes.getDespesas();
            case 3:
                return mes.getDespesasNaoDedutiveis();
            case 4:
                return mes.getProdEntregueAdiantamento();
            case 5:
                return mes.getAdiantamentoRecebidoEntregaFutura();
        }
        return null;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        // Every cell is read-only in this model.
        return false;
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
        // Writes are rejected for the total row, the month column and any cell that isCellEditable
        // refuses. With the current isCellEditable, that covers every cell.
        if (row >= this.getRowCount() - 1 || col <= 0 || !this.isCellEditable(row, col)) {
            return;
        }
        Informacao info = getInformacaoAt(row, col);
        // The incoming value must be a String.
        info.setConteudo((String)value);
    }

    public void setRendPF(Consolidacao consolidacao) {
        if (this.consolidacao != null) {
            // Before the swap, the outgoing consolidation is asked to drop its JEditValor
            // observers.
            this.consolidacao.removeObservadores(new Class[] {
                    JEditValor.class });
        }

        this.consolidacao = consolidacao;
        // Tells the table that every cell may have changed, so the new consolidation is drawn.
        this.fireTableDataChanged();
    }

    @Override
    public void setObjetoNegocio(ObjetoNegocio objetoNegocio) {
        // The object must be a Consolidacao. Any other type fails this cast with
        // ClassCastException.
        setRendPF((Consolidacao)objetoNegocio);
    }

    @Override
    public ObjetoNegocio getObjetoNegocio() {
        return consolidacao;
    }
}
