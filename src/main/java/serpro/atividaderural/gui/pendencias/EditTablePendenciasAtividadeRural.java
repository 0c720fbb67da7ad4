/*
 * Shows validation pending items in a two-column table and, when one is chosen, takes the
 * application to the screen, tab and list row that the item refers to. The inner renderer draws
 * the icons and field texts and grows each row to fit its text. It reads the hovered cell from the
 * static mouseRow and mouseColumn, which the two mouse listeners keep up to date. A click reaches
 * selecionaPendencia through the mouse listener. selecionarNodoArvore sets mode 1, opens the panel
 * by class name, then picks a tab, a list row or the state registration dialog depending on the
 * item.
 */
package serpro.atividaderural.gui.pendencias;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableRowSorter;

import serpro.atividaderural.AtividadeRuralFacade;
import serpro.atividaderural.entidades.livrocaixa.identificacao.Inscricao;
import serpro.atividaderural.entidades.livrocaixa.identificacao.InscricoesEstaduais;
import serpro.atividaderural.gui.AtividadeRuralTableAb;
import serpro.atividaderural.gui.PainelComAbasAb;
import serpro.atividaderural.gui.PainelListaAb;
import serpro.atividaderural.gui.PainelPrincipalAb;
import serpro.atividaderural.gui.PainelQuadroAuxiliarValorLista;
import serpro.atividaderural.gui.NavegadorAtividadeRural;
import serpro.atividaderural.gui.PainelTela;
import serpro.atividaderural.gui.livrocaixa.escrituracao.PainelAbaEscrituracaoLista;
import serpro.atividaderural.gui.livrocaixa.escrituracao.PainelDadosEscrituracao;
import serpro.atividaderural.gui.util.SwingDialogs;
import serpro.atividaderural.util.AplicacaoUtil;
import serpro.ppgd.gui.pendencia.LinhaPendencia;
import serpro.ppgd.gui.pendencia.TableModelPendencia;
import serpro.ppgd.gui.pendencia.TablePendencia;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Pendencia;
import serpro.ppgd.negocio.util.UtilitariosString;

public class EditTablePendenciasAtividadeRural extends TablePendencia {

    /**
     * The cell under the mouse, shared by every instance of this table; the listeners write these
     * values and the renderer reads them, and -1 means the pointer is outside the table.
     */
    static int mouseRow = 0, mouseColumn = 0;

    /**
     * Registered for the ImageIcon and LinhaPendencia classes, which are the classes the model
     * reports for its two columns.
     */
    private class LabelPendenciaCellRenderer extends DefaultTableCellRenderer {

        private final Color COR_BG_TITULO_FICHA = new Color(205, 224, 239);

        private final Color COR_BG_LINHA_ALTERNADA = new Color(234, 242, 251);

        /**
         * The table whose per-row heights are changed while cells are rendered.
         */
        private EditTablePendenciasAtividadeRural tabela;

        private LabelPendenciaCellRenderer(final EditTablePendenciasAtividadeRural tabelaPendencias) {
            super();
            this.tabela = tabelaPendencias;
        }

        @Override
        public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
            // The superclass applies the selection colours, sets the value through setValue and
            // returns this renderer, so the label and the returned component are the same object.
            JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            if (value instanceof LinhaPendencia) {
                LinhaPendencia linhaPendencia = (LinhaPendencia) value;
                // severidade 0 identifica a linha de título da ficha
                if (linhaPendencia.getSeveridade() == 0) {
                    String nomeCampo = linhaPendencia.getCampo();
                    // HTML and line-break markers are turned into spaces so that the text sits
                    // inside a single html block; the matches are case-sensitive.
                    nomeCampo = nomeCampo.replaceAll("<BR>", " ");
                    nomeCampo = nomeCampo.replaceAll("\n", " ");
                    nomeCampo = nomeCampo.replaceAll("<HTML>", " ");
                    nomeCampo = nomeCampo.replaceAll("</HTML>", " ");
                    label.setText("<html><b>" + nomeCampo + "</b></html>");
                    label.setForeground(Color.BLACK);
                    label.setBackground(COR_BG_TITULO_FICHA);
                } else {
                    String nomeCampo = linhaPendencia.getCampo();
                    nomeCampo = nomeCampo.replaceAll("<BR>", " ");
                    nomeCampo = nomeCampo.replaceAll("\n", " ");
                    nomeCampo = nomeCampo.replaceAll("<HTML>", " ");
                    nomeCampo = nomeCampo.replaceAll("</HTML>", " ");
                    // Body rows alternate colour by view row parity: even rows are light blue and
                    // odd rows are white.
                    label.setBackground((row % 2 == 0) ? COR_BG_LINHA_ALTERNADA : Color.WHITE);
                    // Only the exact cell under the pointer is underlined in blue; the -1 set by
                    // the listeners never matches a real cell.
                    if ((mouseColumn >= 0) && (mouseColumn == column) && (mouseRow >= 0) && (mouseRow == row)) {
                        // The utility is called with width 130 and <br> as the break text before
                        // the result is wrapped in html.
                        label.setText("<html><u>" + UtilitariosString.insereQuebraDeLinha(nomeCampo, 130, "<br>") + "</u></html>");
                        label.setForeground(Color.BLUE);
                    } else {
                        label.setText("<html>" + UtilitariosString.insereQuebraDeLinha(nomeCampo, 130, "<br>") + "</html>");
                        label.setForeground(Color.BLACK);
                    }
                }
                // The row height becomes the label's preferred height plus 30, so a height of 16
                // gives 46. It is set only when it differs, because setRowHeight repaints the
                // table, which renders the cell again.
                if (this.tabela.getRowHeight(row) != label.getPreferredSize().height + 30) {
                    this.tabela.setRowHeight(row, label.getPreferredSize().height + 30);
                }
            } else {
                // Values here are the type-column icons, or null when the model gives no icon; a
                // null value gets the title colour.
                label.setHorizontalAlignment(JLabel.CENTER);
                label.setBackground(value == null ? COR_BG_TITULO_FICHA : row % 2 == 0 ? COR_BG_LINHA_ALTERNADA : Color.WHITE);
            }
            return this;
        }

        @Override
        public void setValue(Object value) {
            // One renderer instance paints every cell, so clearing the icon for non-icon values
            // stops an earlier cell's icon from showing.
            if (value instanceof Icon) {
                setIcon((Icon) value);
            } else {
                setIcon(null);
                super.setValue(value);
            }
        }
    }

    public EditTablePendenciasAtividadeRural() {
        // The model has columns Tipo and Campo with widths 15 and 430, and an empty list of rows.
        super(new TableModelPendenciaAtividadeRural(new String[] { "Tipo", "Campo" }, 1, new int[] { 15, 430 }, new ArrayList()));
        configuraLayout();
        addMouseListener(new PendenciaTableMouseListener(this));
        addMouseMotionListener(new PendenciaTableMouseMotionListener(this));
        setDefaultRenderer(ImageIcon.class, new LabelPendenciaCellRenderer(this));
        setDefaultRenderer(LinhaPendencia.class, new LabelPendenciaCellRenderer(this));
    }

    /**
     * Uses the given model unchanged, without the mouse listeners or renderers that the
     * no-argument constructor adds.
     */
    public EditTablePendenciasAtividadeRural(TableModelPendencia tabela) {
        super(tabela);
    }

    protected void abrirDeclaracao(ObjetoNegocio declaracao) {
    }

    protected ObjetoNegocio obterDeclaracaoAberta() {
        return AtividadeRuralFacade.getInstancia().getDeclaracao();
    }

    protected void selecionarNodoArvore(String nomeNodo, Pendencia pendencia) {
        AplicacaoUtil.setModo(1);
        NavegadorAtividadeRural.abrePainelPorClasse(nomeNodo);
        // For bookkeeping panels the tab is selected first, and the selected tab component is cast
        // to PainelAbaEscrituracaoLista.
        if (pendencia.getCampoInformacao().getFicha().startsWith(PainelDadosEscrituracao.TITULO_PAINEL)) {
            NavegadorAtividadeRural.getPainelAtivo().acionarAba(pendencia.getNomeAba(), true);
            if (pendencia.getNumItem() >= 0) {
                PainelTela painel = NavegadorAtividadeRural.getPainelAtivo();
                PainelAbaEscrituracaoLista painelLista = (PainelAbaEscrituracaoLista) ((PainelComAbasAb) painel).getTabbedPane().getSelectedComponent();
                AtividadeRuralTableAb tabela = painelLista.getTabela();
                // Item numbers start at 1: item 3 is model row 2, which is then mapped to its
                // position in the sorted view. The sorter must be a TableRowSorter and the index
                // must lie within the model.
                int indice = pendencia.getNumItem() - 1;
                int indiceVisivel = ((TableRowSorter) tabela.getRowSorter()).convertRowIndexToView(indice);
                tabela.setRowSelectionInterval(indiceVisivel, indiceVisivel);
                painelLista.onBtnAbrirClick(null);
            }
        }
        // This chain runs after the bookkeeping step, so an item with a tab name goes through both
        // steps.
        if (pendencia.getNomeAba() != null) {
            PainelTela painel = NavegadorAtividadeRural.getPainelAtivo();
            if (painel instanceof PainelComAbasAb) {
                ((PainelComAbasAb) painel).acionarAba(pendencia.getNomeAba(), true);
                if (pendencia.getNumItem() >= 0 && ((PainelComAbasAb) painel).getTabbedPane().getSelectedComponent() instanceof PainelListaAb) {
                    tratarTelaLista(pendencia, (PainelListaAb) ((PainelComAbasAb) painel).getTabbedPane().getSelectedComponent());
                }
            }
        } else if (pendencia.getCampoInformacao().getFicha().equals(Inscricao.FICHA)) {
            // The item is stored in the thread-local holder before the dialog panel is built and
            // shown.
            PendenciaThreadLocal.getInstance().set(pendencia);
            InscricoesEstaduais inscricoesEstaduais = AtividadeRuralFacade.getInstancia().getDeclaracao().getIdentificacao().getInscricoesEstaduais();
            PainelQuadroAuxiliarValorLista painel = new PainelQuadroAuxiliarValorLista(inscricoesEstaduais);
            SwingDialogs.showComponentDialog(painel, false, "Inscrição Estadual / Municipal", false);
            if (pendencia.getNumItem() >= 0) {
                tratarPopupTelaLista(pendencia, painel);
            }
        } else if (pendencia.getCampoInformacao().getNomeCampo().toUpperCase().equals(NavegadorAtividadeRural.getDeclaracao().getIdentificacao().getPossuiInscricaoEstadual().getNomeCampo().toUpperCase())) {
            InscricoesEstaduais inscricoesEstaduais = AtividadeRuralFacade.getInstancia().getDeclaracao().getIdentificacao().getInscricoesEstaduais();
            PainelQuadroAuxiliarValorLista painel = new PainelQuadroAuxiliarValorLista(inscricoesEstaduais);
            SwingDialogs.showComponentDialog(painel, false, "Inscrição Estadual / Municipal", false);
        } else if (pendencia.getNumItem() >= 0) {
            PainelTela painel = NavegadorAtividadeRural.getPainelAtivo();
            if (painel instanceof PainelListaAb) {
                tratarTelaLista(pendencia, painel);
            }
        }
    }

    /**
     * Selects the item's list row and then runs the panel's open action as if its button had been
     * pressed.
     */
    private void tratarTelaLista(Pendencia pendencia, PainelTela painel) {
        AtividadeRuralTableAb tabela = ((PainelListaAb) painel).getTabela();
        int indice = pendencia.getNumItem() - 1;
        int indiceVisivel = ((TableRowSorter) tabela.getRowSorter()).convertRowIndexToView(indice);
        tabela.setRowSelectionInterval(indiceVisivel, indiceVisivel);
        ((PainelListaAb) painel).onBtnAbrirClick(null);
    }

    /**
     * Works like tratarTelaLista for a PainelPrincipalAb, and selects the row again after the open
     * action.
     */
    private void tratarPopupTelaLista(Pendencia pendencia, PainelTela painel) {
        AtividadeRuralTableAb tabela = ((PainelPrincipalAb) painel).getTabela();
        int indice = pendencia.getNumItem() - 1;
        int indiceVisivel = ((TableRowSorter) tabela.getRowSorter()).convertRowIndexToView(indice);
        tabela.setRowSelectionInterval(indiceVisivel, indiceVisivel);
        ((PainelPrincipalAb) painel).onBtnAbrirClick(null);
        tabela.setRowSelectionInterval(indiceVisivel, indiceVisivel);
    }

    @Override
    public void selecionaPendencia(final Pendencia pendencia) {
        super.selecionaPendencia(pendencia);
        // The mode is set to 0 only after the superclass handling has returned.
        AplicacaoUtil.setModo(0);
    }
}
