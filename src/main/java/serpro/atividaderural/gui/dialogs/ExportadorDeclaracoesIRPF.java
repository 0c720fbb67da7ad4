/*
 * Exports the declarations selected in the table of a PainelExportarIRPFDemonstrativo to the IRPF
 * file the user chose, one declaration at a time, while an AjustadorTabela shows progress. For
 * each selected row it first checks pending issues of every declaration stored under the same CPF,
 * and it exports only when none of them has errors. Results are gathered into a success list and
 * an error list, and a PainelResultadoExportacaoIRPF shows both at the end. The panel's table, row
 * sorter and model are read directly when exportar starts, so the selection must still be in place
 * at that moment.
 */
package serpro.atividaderural.gui.dialogs;

import java.io.File;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.table.TableRowSorter;

import serpro.atividaderural.AtividadeRuralFacade;
import serpro.atividaderural.entidades.ColecaoIdDeclaracaoAtividadeRural;
import serpro.atividaderural.entidades.DeclaracaoAtividadeRural;
import serpro.atividaderural.entidades.IdDeclaracaoAtividadeRural;
import serpro.atividaderural.gui.TableModelSelecionaDeclaracaoUnivoco;
import serpro.atividaderural.gui.util.AjustadorTabela;
import serpro.atividaderural.gui.util.SwingDialogs;
import serpro.atividaderural.txt.ExportadorIrpf;
import serpro.atividaderural.util.AppInfo;
import serpro.atividaderural.util.MensagensUtil;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

final class ExportadorDeclaracoesIRPF {
    /**
     * Destination file; its path is reused for every declaration in the batch, so all selected
     * declarations go to the same target.
     */
    private File arquivo;
    /**
     * Source of the selection: edtTableDecs supplies the selected rows, its sorter and its model.
     */
    private PainelExportarIRPFDemonstrativo painel;

    public ExportadorDeclaracoesIRPF(final PainelExportarIRPFDemonstrativo _painel, final File arquivo) {
        painel = _painel;
        this.arquivo = arquivo;
    }
    
    public final void exportar() {
        /*
         * Cria a barra de progresso
         */

        final int[] rows = painel.edtTableDecs.getSelectedRows();
        // Selected indices are view positions. They are converted to model positions because
        // sorting can reorder rows, e.g. view row 0 may be model row 3.
        final int linhasModelo[] = new int[rows.length];
        // Each entry is "CPF - nome" followed by a newline; a builder still empty at the end means
        // no declaration had that outcome.
        final StringBuilder listaDeclaracoesImportadasOK = new StringBuilder();
        final StringBuilder listaDeclaracoesImportadasErro = new StringBuilder();
        final PainelResultadoExportacaoIRPF pExp;
        String caminhoTransmissao;
        int cont = 0;
        for (int row : rows) {
            // Assumes the table's sorter is a TableRowSorter; this runs before the try, so a
            // failure here does not reach the error dialog.
            linhasModelo[cont] = ((TableRowSorter) painel.edtTableDecs.getRowSorter()).convertRowIndexToModel(row);
            cont++;
        }
        final TableModelSelecionaDeclaracaoUnivoco tm = (TableModelSelecionaDeclaracaoUnivoco) painel.edtTableDecs.getModel();
        // The progress maximum is the number of selected rows; 500 and "Gravando" are passed as
        // given.
        final AjustadorTabela ajustador = AjustadorTabela.criar(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), linhasModelo.length,
                false, 500, "Gravando");
        try {
            if (linhasModelo.length > 0) {
                caminhoTransmissao = arquivo.getPath();
                for (int a = 0; a < linhasModelo.length; a++) {
                    if (a == 0) {
                        // The first step only sets the text, and later steps also advance the
                        // value to a+1; for example, the third of five shows "Gravando 3 de 5"
                        // with value 3.
                        ajustador.atualizar("Gravando " + (a + 1) + " de " + linhasModelo.length);
                    } else {
                        ajustador.atualizar("Gravando " + (a + 1) + " de " + linhasModelo.length, a + 1);
                    }
                    final IdDeclaracaoAtividadeRural idDeclaracao = tm.getIdentificadorDeclaracao(linhasModelo[a]);
                    if (caminhoTransmissao != "") {
                        /*
                         * Obter a declaração atual e verificar se há pendências.
                         */
                        DeclaracaoAtividadeRural declaracao = null;
                        List listaErros = null;

                        PainelVerificarPendencias pPendencia = null;
                        boolean exporta = true;
                        // Every declaration under the selected row's CPF is checked, not only the
                        // selected one, so an error in any of them blocks this export.
                        ColecaoIdDeclaracaoAtividadeRural lista = AtividadeRuralFacade.getInstancia().recuperarIdsDeclaracao(idDeclaracao.getCpf().naoFormatado());
                        for (IdDeclaracaoAtividadeRural idDeclaracao1 : lista.recuperarLista()) {
                            /*
                             * Obter a declaração atual e verificar se há pendências.
                             */
                            declaracao = AtividadeRuralFacade.getInstancia().recuperarDeclaracaoAtividadeRural(
                                    idDeclaracao1.getCpf().asString(), idDeclaracao1.getPais().naoFormatado());
                            listaErros = FabricaUtilitarios.verificarPendencias(declaracao);
                            // Only the panel's total error count after preExibir is used here.
                            pPendencia = new PainelVerificarPendencias(listaErros);
                            pPendencia.preExibir();
                            if (pPendencia.getQtdTotalErros() > 0) {
                                exporta = false;
                                String pais = idDeclaracao1.getPais().naoFormatado();
                                pais = AtividadeRuralFacade.getPaisComCodigo(pais);
                                // Each declaration with errors adds its own line with country
                                // text, so one selected row can add several error lines; these
                                // lines use getCpf() directly rather than asString().
                                listaDeclaracoesImportadasErro.append(idDeclaracao1.getCpf()+ " - "+  idDeclaracao1.getNome().asString()+"-"+pais+"\n");
                            }
                        }

                        if (exporta) {
                            ExportadorIrpf geradorTxt;
                            try {
                                geradorTxt = new ExportadorIrpf();
                                // A false return from ExportadorIrpf is recorded as an error, the
                                // same way an exception is.
                                if (geradorTxt.exportar(new File(caminhoTransmissao), idDeclaracao))
                                {
                                    listaDeclaracoesImportadasOK.append(idDeclaracao.getCpf()
                                            .asString()
                                            + " - "
                                            + idDeclaracao.getNome().asString() + "\n");
                                }
                                else
                                {
                                    listaDeclaracoesImportadasErro.append(idDeclaracao.getCpf()
                                            .asString()
                                            + " - "
                                            + idDeclaracao.getNome().asString() + "\n");
                                }
                            } catch (Exception e) {
                                // Exporter exceptions are printed and recorded for this
                                // declaration only, so the loop goes on with the next row.
                                e.printStackTrace();
                                listaDeclaracoesImportadasErro.append(idDeclaracao.getCpf()
                                                .asString()
                                                + " - "
                                                + idDeclaracao.getNome().asString() + "\n");
                            }
                        }
                    }
                }
            } else {
                // With no selection nothing is exported and no result panel appears, but the
                // finally block still runs.
                return;
            }

            // The result panel appears only when at least one declaration was recorded in either
            // list; a list left empty is shown as "nenhum".
            if (listaDeclaracoesImportadasOK.toString().length() > 0 || listaDeclaracoesImportadasErro.toString().length() > 0) {
                pExp = new PainelResultadoExportacaoIRPF();
                if (listaDeclaracoesImportadasOK.toString().length() > 0) {
                    pExp.setListaDeclaracoesImportadasOK(listaDeclaracoesImportadasOK.toString());
                } else {
                    pExp.setListaDeclaracoesImportadasOK("nenhum");
                }

                if (listaDeclaracoesImportadasErro.toString().length() > 0) {
                    pExp.setListaDeclaracoesImportadasErro(listaDeclaracoesImportadasErro.toString());
                } else {
                    pExp.setListaDeclaracoesImportadasErro("nenhum");
                }
                // Sized 530 by 300; the title comes from message key "exportar_irpf_ano_seguinte"
                // filled with the exercise year.
                SwingDialogs.showSizedComponentDialog(pExp, true,
                        MensagensUtil.getMensagemComParametros("exportar_irpf_ano_seguinte", new String[] { String.valueOf(AppInfo.getExerciseYear()) }), false, 530, 300);

            }

        } catch (final Exception erro) {
        	// Any exception outside the per-declaration try, such as one raised while loading or
        	// checking a declaration, ends the whole batch and shows message "300044".
        	JOptionPane.showMessageDialog(PlataformaPPGD.getPlataforma()
                            .getJanelaPrincipal(),
                    MensagensUtil.getMensagem("300044"), "Erro",
                    JOptionPane.ERROR_MESSAGE);
        } finally {
            // Runs on every exit path, including the early return, and sets the progress to its
            // end using the number of selected rows.
            ajustador.atualizar("Concluído", rows.length);
        }
    }
}
