/*
 * Imports backup files from the previous year. After the open demonstrative is closed, iniciar
 * runs importar and then refreshes the demonstratives. importar lets the user pick one or more
 * files, then hands the file loop to ProcessoSwing as a Tarefa. Each file is checked against the
 * DECFilter name pattern and validarCopiaSeguranca, imported by PreviousYearImporter, and sorted
 * into success, error or off-pattern lists that drive the closing dialogs. The declaration-id
 * cache is on during the loop and is switched off in finally.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import serpro.atividaderural.AtividadeRuralFacade;
import serpro.atividaderural.gui.NavegadorAtividadeRural;
import serpro.atividaderural.gui.dialogs.PainelResultadoImportacaoAnoAnterior;
import serpro.atividaderural.gui.util.AjustadorTabela;
import serpro.atividaderural.gui.util.SwingDialogs;
import serpro.atividaderural.txt.PreviousYearImporter;
import serpro.atividaderural.util.AplicacaoUtil;
import serpro.atividaderural.util.AppInfo;
import serpro.atividaderural.util.MensagensUtil;
import serpro.ppgd.gui.UtilitariosGUI;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.ProcessoSwing;
import serpro.ppgd.infraestrutura.util.Tarefa;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.util.Validador;

public class ImportarAnoAnteriorAction extends ActionAb {

    private static final long serialVersionUID = 1L;

    public ImportarAnoAnteriorAction() {
    }

    @Override
    public void executarAcao(ActionEvent e) {
        iniciar();
    }

    @Override
    public boolean isFecharDemonstrativoExigido() {
        return true;
    }

    @Override
    protected String getChaveMensagemConfirmaFecharDemonstrativo() {
        return "ConfirmarFecharDemonstrativoImportar";
    }

    @Override
    public boolean isDesabilitadoVersaoBeta() {
        return false;
    }

    /**
     * The demonstratives are refreshed through atualizaDemonstrativos after importar returns.
     */
    private void iniciar() {
        importar();
        NavegadorAtividadeRural.atualizaDemonstrativos();
    }

    public void importar() {
        // The chooser shows the previous exercise in its title and description. With accept-all
        // turned off, only DECFilter is offered, and multi-selection lets several backups import
        // in one run.
        JFileChooser chooser = UtilitariosGUI.setFileChooserProperties("Importação de dados da Atividade Rural " + ConstantesGlobais.EXERCICIO_ANTERIOR, "Procurar em:", "Ok", "Importa dados do demonstrativo Atividade Rural " + ConstantesGlobais.EXERCICIO_ANTERIOR);
        // Seta properties do chooser

        chooser.setAcceptAllFileFilterUsed(false);

        // seta o filtro

        chooser.setFileFilter(new DECFilter());
        chooser.setMultiSelectionEnabled(true);
        new SwingDialogs().applyButtonMnemonics(chooser);
        // The dialog result is read before the task is submitted. On cancel the task still runs,
        // but only its finally block does anything, resetting the cache flag.
        final int resultado = chooser.showDialog(NavegadorAtividadeRural.getJanelaPrincipal(), null);

        ProcessoSwing.executa(new Tarefa() {
            @Override
            public Object run() {
                // Three buffers collect newline-ended lines: entries imported, names or files with
                // errors, and files whose names fail the pattern.
                StringBuffer importadosComSucesso = new StringBuffer();
                StringBuffer importadosComErros = new StringBuffer();
                /* arquivos cujo nome nao segue o padrao esperado */
                StringBuffer arquivosForaPadrao = new StringBuffer();
                AjustadorTabela aj = null;
                int importando = 0;
                try {
                    if (resultado == JFileChooser.APPROVE_OPTION) {
                        File[] f = chooser.getSelectedFiles();
                        AtividadeRuralFacade.setCacheIdDeclaracao(true);
                        aj = AjustadorTabela.criar(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), f.length, false, 1000, "Importando"); /* cria o ajustador da barra de progresso */
                        importando = f.length;
                        for (int i = 0; i < f.length; i++) {
                            try {
                                // For the first file the code only sets the message and pauses one
                                // second. Later files advance the bar to i+1, so with three files
                                // the messages read 1, 2 and 3 of 3.
                                if (i == 0) {
                                    aj.atualizarMensagem("Importando " + (i + 1) + " de " + importando);
                                    Thread.sleep(1000L);
                                } else {
                                    aj.atualizarProgresso("Importando " + (i + 1) + " de " + importando, i + 1);
                                }
                                // Each name is checked again against the active filter, which is
                                // DECFilter because accept-all is off. A name that does not match
                                // is listed as off-pattern and is not imported.
                                if (!chooser.getFileFilter().accept(f[i])) {
                                    arquivosForaPadrao.append(f[i].getName() + "\n");
                                } else {
                                    // A file that fails validarCopiaSeguranca, or for which the
                                    // importer returns null, is listed under errors by its file
                                    // name.
                                    if (AplicacaoUtil.validarCopiaSeguranca(f[i])) {
                                        String[] retornoRestauracao;
                                        if ((retornoRestauracao = new PreviousYearImporter().importPreviousYear(f[i])) != null) {
                                            for (String e : retornoRestauracao) {
                                                // Each returned entry is split on newlines and must
                                                // have exactly three parts: name at 0, country code
                                                // at 1, status at 2. Any other count lists the file
                                                // under errors.
                                                String[] retorno = e.split("\\\n");
                                                if (retorno.length != 3) {
                                                    importadosComErros.append(f[i].getName() + "\n");
                                                } else {
                                                    String simbolo_pais = retorno[1];
                                                    String cpfCnpjNome = retorno[0];
                                                    String status = retorno[2];
                                                    // The country code is turned into the country name
                                                    // and appended directly after the name to form one
                                                    // result line.
                                                    String pais = AtividadeRuralFacade.getPaisComCodigo(simbolo_pais);
                                                    String tmpRetorno = cpfCnpjNome + pais + "\n";
                                                    // Status "1" counts as imported, and "2" or "3"
                                                    // count as errors. Any other status leaves the entry
                                                    // out of both lists. For example, an entry "A\nB\n2"
                                                    // goes to the error list as A followed by the
                                                    // country name for B.
                                                    if (status.equals("1")) {
                                                        importadosComSucesso.append(tmpRetorno);
                                                    } else if (status.equals("2") || status.equals("3")) {
                                                        importadosComErros.append(tmpRetorno);
                                                    }
                                                }
                                            }
                                        } else {
                                            importadosComErros.append(f[i].getName() + "\n");
                                        }
                                    } else {
                                        importadosComErros.append(f[i].getName() + "\n");
                                    }
                                }
                            } catch (Exception em) {
                                em.printStackTrace();
                                importadosComErros.append(f[i].getName() + "\n");
                            }
                        }
                        // The off-pattern list is reported only when it holds more than one
                        // character, which any listed name plus its newline provides.
                        if (arquivosForaPadrao.toString().length() > 1) {
                            // Avisar ao usuario os arquivos que estavam fora do padrao
                            SwingDialogs.showInfoFormatted("importar_arquivo_fora_padrao", new String[]{arquivosForaPadrao.toString()});
                        }
                        // The result dialog appears only when at least one line reached the
                        // success or error list; an empty side shows "nenhum".
                        if (importadosComSucesso.toString().length() > 0 || importadosComErros.toString().length() > 0) {
                            // Mostrar resultado
                            PainelResultadoImportacaoAnoAnterior resultado = new PainelResultadoImportacaoAnoAnterior();
                            if (importadosComSucesso.toString().length() > 0) {
                                resultado.setListaDeclaracoesImportadasOK(importadosComSucesso.toString());
                            } else {
                                resultado.setListaDeclaracoesImportadasOK("nenhum");
                            }
                            if (importadosComErros.toString().length() > 0) {
                                resultado.setListaDeclaracoesImportadasErro(importadosComErros.toString());
                            } else {
                                resultado.setListaDeclaracoesImportadasErro("nenhum");
                            }
                            // The dialog is 530 by 300, and its title carries the exercise year
                            // minus one.
                            SwingDialogs.showSizedComponentDialog(resultado, true, MensagensUtil.getMensagemComParametros("importar_ano_anterior_titulo", new String[]{String.valueOf(AppInfo.getExerciseYear() - 1)}), false, 530, 300);
                        }
                    }
                } catch (Exception e) {
                    NavegadorAtividadeRural.tratarErro(e);
                } finally {
                    // Runs on success, cancel or failure, so the cache is switched off and, if the
                    // bar exists, it is moved to its full count.
                    AtividadeRuralFacade.setCacheIdDeclaracao(false);
                    if (aj != null) {
                        aj.atualizarProgresso("Importando " + importando + " de " + importando, importando);
                    }
                }
                return null;
            }
        });
    }

    /**
     * Accepts directories, so the chooser can browse into them, and files whose name matches the
     * pattern for the previous exercise.
     */
    class DECFilter extends FileFilter {

        private String padrao = "\\d{11}-ARURAL-" + ConstantesGlobais.EXERCICIO_ANTERIOR + "-" + ConstantesGlobais.EXERCICIO_ANTERIOR + "-COPIA-SEG.DBK"; // 11 digitos + '-ARURAL-' + ano + '-' + ano + '-COPIA-SEG.DBK'

        public boolean accept(File f) {
            // diretorios e arquivos com o nome adequado

            if (f.isDirectory()) {
                return true;
            }
            return Validador.validarString(f.getName(), padrao);
        }

        public String getDescription() {
            // The description repeats the previous exercise year twice, joined by a hyphen,
            // matching the year pair in the file names.
            return "Arquivos Atividade Rural " + ConstantesGlobais.EXERCICIO_ANTERIOR + "-" + ConstantesGlobais.EXERCICIO_ANTERIOR;
        }
    }
}
