/*
 * Restores declarations from one or more backup files chosen in a file chooser, then reports which
 * declarations came back and which failed. executarAcao hands restauraCopiaSeguranca to
 * ProcessoSwing as a task and then refreshes the statement list. Each file passes three checks in
 * order: the name filter, AplicacaoUtil's backup validation, and BackupRestorer's per-declaration
 * result lines. While the loop runs, the facade's declaration-id cache is switched on and cleared
 * after each file. The finally block always switches it off again.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

import serpro.atividaderural.AtividadeRuralFacade;
import serpro.atividaderural.gui.NavegadorAtividadeRural;
import serpro.atividaderural.gui.dialogs.PainelResultadoRestauracao;
import serpro.atividaderural.gui.util.AjustadorTabela;
import serpro.atividaderural.gui.util.SwingDialogs;
import serpro.atividaderural.txt.BackupRestorer;
import serpro.atividaderural.util.AppInfo;
import serpro.atividaderural.util.AplicacaoUtil;
import serpro.atividaderural.util.MensagensUtil;
import serpro.ppgd.gui.UtilitariosGUI;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.ProcessoSwing;
import serpro.ppgd.infraestrutura.util.Tarefa;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.util.UtilitariosArquivo;
import serpro.ppgd.negocio.util.Validador;

/**
 * Ação de restaurar cópia de segurança
 */
public class RestaurarCopiaSegurancaAction extends ActionAb {

	private static final long serialVersionUID = 1L;
	
	@Override
	public boolean isFecharDemonstrativoExigido() {
        return true;
    }

	@Override
	public boolean isDesabilitadoVersaoBeta() {
		return true;		
	}
    
    @Override
    protected String getChaveMensagemConfirmaFecharDemonstrativo() {
        return "ConfirmarFecharDemonstrativoRestaurarCopia";
    }

    @Override
    public void executarAcao(ActionEvent e) {
        ProcessoSwing.executa(new Tarefa() {
            public Object run() {
                restauraCopiaSeguranca();
                return null;
            }
        });	
		NavegadorAtividadeRural.atualizaDemonstrativos();
    }

    /**
     * Three buffers collect newline-separated names: names rejected by the filter, declarations
     * restored, and declarations or files that failed. The buffers decide which dialogs appear at
     * the end.
     */
    final void restauraCopiaSeguranca() {
        System.out.println("restaurando....");

        StringBuffer declaracoesImportadasOK = new StringBuffer();
        StringBuffer declaracoesImportadasErro = new StringBuffer();
        StringBuffer arquivosForaPadrao = new StringBuffer();
		// This starts at 1 because the finally block uses it even when the chooser is cancelled.
		// It is only changed once files are approved.
		int nbrArqSelecionados = 1;
        AjustadorTabela progresso = null;

        try {
			JFileChooser fc = null;
			fc = UtilitariosGUI.setFileChooserProperties("Restauração de cópia de segurança", "Procurar em:", "Ok", "Restaura cópia de segurança");
            
        	// Only backup names matching DBKFilter can be browsed, and several files can be
        	// selected at once.
        	fc.setAcceptAllFileFilterUsed(false);
            fc.setFileFilter(new DBKFilter());
            fc.setMultiSelectionEnabled(true);
            new SwingDialogs().applyButtonMnemonics(fc);
            
            // On cancel, nothing is restored and no dialog appears, but the finally block still
            // resets the cache flag.
            if (JFileChooser.APPROVE_OPTION == fc.showDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), null)) {
                File [] arquivosImportados = fc.getSelectedFiles();
                nbrArqSelecionados = arquivosImportados.length;
				// The progress range is the number of selected files. It stays null when the
				// chooser is cancelled, which is why the finally block checks for null.
				progresso = AjustadorTabela.criarProgresso(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), nbrArqSelecionados, false, 1000, "Restaurando");

                AtividadeRuralFacade.setCacheIdDeclaracao(true);
                
                for (int i = 0; i < nbrArqSelecionados; i++){

					// Atualiza o progresso
					if (i==0) {
						progresso.setTexto("Restaurando " + (i+1) + " de " + nbrArqSelecionados);
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					} else {
						progresso.setTextoEProgresso("Restaurando " + (i+1) + " de " + nbrArqSelecionados, i+1);	
					}

                    // The selection can contain names the filter would reject, so each file is
                    // checked again. Rejected files go to their own list, not the error list.
                    if (!fc.getFileFilter().accept(arquivosImportados[i]))  {
                        arquivosForaPadrao.append(arquivosImportados[i].getName() + "\n");
                    } else if (!AplicacaoUtil.validarCopiaSeguranca(arquivosImportados[i]))
                    	declaracoesImportadasErro.append(arquivosImportados[i].getName() + "\n");
                    else{
                        try {
							BackupRestorer backuprestorer = new BackupRestorer();
							// A null result means the whole file failed, so the file name is
							// recorded as an error.
							String[] linhas = backuprestorer.restoreBackup(arquivosImportados[i]);
							if(linhas == null){
								declaracoesImportadasErro.append(arquivosImportados[i].getName() + "\n");
							} else {
								for (String linha : linhas) {
									
									// The regex "\<newline>" matches a newline, so each result
									// line is split into name, country code and status. Any line
									// without exactly three parts counts the whole file as an
									// error and moves on.
									String[] campos = linha.split("\\\n");
									if(campos.length != 3){
										declaracoesImportadasErro.append(arquivosImportados[i].getName() + "\n");
										continue;
									}
									
									String status = campos[2];
									String nomePais = AtividadeRuralFacade.getPaisComCodigo(campos[1]);
									// The displayed entry is the name followed directly by the
									// country name looked up from the code. For example, fields
									// "X", code, "1" become "X" plus the country name, added to
									// the OK list.
									String nomeArquivo = campos[0] + nomePais + "\n";
									
									// Status 1 means restored. Statuses 2 and 3 mean failed. Any
									// other status is left out of both lists.
									if(status.equals("1")){
										declaracoesImportadasOK.append(nomeArquivo);
									}else if(status.equals("2") || status.equals("3")){
										declaracoesImportadasErro.append(nomeArquivo);
									}	
								}
							}
                        } catch (Exception e) {
                            e.printStackTrace();
                            declaracoesImportadasErro.append(arquivosImportados[i].getName() + "\n");
                        }
                    }
                    // The cache is cleared after every file, including rejected ones, so cached
                    // ids never carry over to the next file.
                    AtividadeRuralFacade.limpaCacheDeclaracoes();
                }
                
        		if (arquivosForaPadrao.toString().length() > 1)
        			SwingDialogs.showInfoFormatted("restaurar_arquivo_fora_padrao",new String[] { arquivosForaPadrao.toString()});

        		// The result panel appears only if at least one declaration or file was recorded.
        		// An empty side is shown as "nenhum".
        		if (declaracoesImportadasOK.toString().length() > 0 || declaracoesImportadasErro.toString().length() > 0) {
        			PainelResultadoRestauracao painel = new PainelResultadoRestauracao();
        			if (declaracoesImportadasOK.toString().length() > 0)
        				painel.setListaDeclaracoesImportadasOK(declaracoesImportadasOK.toString());
        			else
        				painel.setListaDeclaracoesImportadasOK("nenhum");
        			
        			if (declaracoesImportadasErro.toString().length() > 0)
        				painel.setListaDeclaracoesImportadasErro(declaracoesImportadasErro.toString());
        			else
        				painel.setListaDeclaracoesImportadasErro("nenhum");
        			
        			SwingDialogs.showSizedComponentDialog(painel, true, MensagensUtil.getMensagemComParametros("restaurar_copia_seguranca_titulo", new String[] { String.valueOf(AppInfo.getExerciseYear())}),false, 530, 300);
        		}
        		
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), ex.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
        } finally {
            AtividadeRuralFacade.setCacheIdDeclaracao(false);

			if (progresso != null){
				// This sets the bar to the final count, whether the loop finished or stopped
				// early.
				progresso.setTextoEProgresso("Importando " + nbrArqSelecionados + " de " + nbrArqSelecionados, nbrArqSelecionados);
			}
        }
    }

    /**
     * Copies both files first into the saved-files folder and then into the transmitted-files
     * folder.
     */
    private void copiaDecRec(File dec, File rec){
    	UtilitariosArquivo.copiaArquivo(dec.toString(), UtilitariosArquivo.getPathGravadas());
    	UtilitariosArquivo.copiaArquivo(rec.toString(), UtilitariosArquivo.getPathGravadas());
    	
    	UtilitariosArquivo.copiaArquivo(dec.toString(), UtilitariosArquivo.getPathTransmitidas());
    	UtilitariosArquivo.copiaArquivo(rec.toString(), UtilitariosArquivo.getPathTransmitidas());
    }

	/**
	 * Filtro que aceita diretórios e arquivos de cópia de segurança do exercício.
	 */
	class DBKFilter extends FileFilter {

		/**
		 * Case-insensitive pattern: 11 digits, then "-ARURAL-", the exercise twice joined by "-",
		 * then "-COPIA-SEG" and "DBK".
		 */
		private final String padraoNomeCopiaSeguranca = "^(?i)\\d{11}-ARURAL-" +
	    ConstantesGlobais.EXERCICIO + "-" +
	    ConstantesGlobais.EXERCICIO + "-COPIA-SEG.DBK$";

	    @Override
	    public boolean accept(File f) {
	        // Directories are accepted so the user can move through folders in the chooser.
	        if (f.isDirectory())
	            return true;
	        
	        return Validador.validarString(f.getName(), padraoNomeCopiaSeguranca);        
	    }

	    @Override
	    public String getDescription() {
	        return "Arquivos Atividade Rural " + ConstantesGlobais.EXERCICIO + "-" + ConstantesGlobais.EXERCICIO;
	    }
	    
	}
}
