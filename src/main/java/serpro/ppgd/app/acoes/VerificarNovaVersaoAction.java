/*
 * Checks online for a newer release and walks the user through updating. verificarUltimaVersao
 * runs the check on a background SwingWorker, and verificacaoFinalizada turns the outcome into an
 * error, a no-update notice or a call to confirmarNovaVersao. confirmarNovaVersao takes one of two
 * paths. When the base folder is writable and the release allows it, it downloads the files on a
 * separate thread with a progress panel, then exits so the update is applied. Otherwise it offers
 * to open the manual download page in the browser and then exits.
 */
package serpro.ppgd.app.acoes;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.concurrent.ExecutionException;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.SwingWorker.StateValue;

import net.java.balloontip.BalloonTip;
import net.java.balloontip.BalloonTip.Orientation;
import net.java.balloontip.styles.RoundedBalloonStyle;
import net.java.balloontip.utils.TimingUtils;

import jupar.Downloader;

import serpro.atividaderural.exception.AplicacaoException;
import serpro.atividaderural.gui.JanelaPrincipalAtividadeRural;
import serpro.atividaderural.gui.NavegadorAtividadeRural;
import serpro.atividaderural.gui.util.SwingDialogs;
import serpro.atividaderural.gui.util.update.PainelAvisoVerificarAtualizacoes;
import serpro.atividaderural.gui.util.update.PainelAvisoVerificarAtualizacoes.IconeAvisoAtualizacao;
import serpro.atividaderural.gui.util.update.PainelDownloadAtualizacoes;
import serpro.atividaderural.util.MensagensUtil;
import serpro.atividaderural.util.update.PGDAppUpdateProperties;
import serpro.atividaderural.util.update.PGDAppUpdateProperties.TipoAtualizacao;
import serpro.atividaderural.util.update.PGDAppUpdater;
import serpro.ppgd.gui.DialogoOcupado;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.negocio.ConstantesGlobais;

public class VerificarNovaVersaoAction extends ActionAb {

	private static final long serialVersionUID = 1L;
	/**
	 * Not read anywhere in this class.
	 */
	public static final String NOME_ARQ_PROPRIEDADES = "release_properties.xml";
	
	/**
	 * Static, so every instance shares it and at most one check is kept at a time.
	 */
	static SwingWorker<PGDAppUpdateProperties, Object> worker = null; 
	
	/*-----------------------------------------------------
	 * Métodos
	 *---------------------------------------------------*/
	@Override
	public void executarAcao(ActionEvent evento) {
		verificarUltimaVersao();
	}

    public void verificarUltimaVersao() {

        // A SwingWorker can run only once, so a new worker is built only when there is none yet or
        // the previous one has finished; a click during a running check reuses the running worker.
        if (worker == null || StateValue.DONE.equals(worker.getState())) {
        	
            worker = new SwingWorker<PGDAppUpdateProperties, Object>() {

            	private DialogoOcupado dlg = null;
                @Override
                protected PGDAppUpdateProperties doInBackground() {
                	// The busy dialog is kept in a field so done() can close it whatever the
                	// outcome.
                	dlg = DialogoOcupado.exibeDialogo("Verificando atualização...");
                    return PGDAppUpdater.getInstance().verificarUltimaVersaoOnline();
                }

                @Override
                protected void done() {

                	// Stays null when the check fails, so the error branch is taken in
                	// verificacaoFinalizada.
                	PGDAppUpdateProperties releaseProperties = null;
                	AplicacaoException erro = null;
                	
                	try {
                		releaseProperties = worker.get();
                		
					} catch (InterruptedException e) {
						e.printStackTrace();
						erro = new AplicacaoException("atualizar.erro.verificacao");
					} catch (ExecutionException e) {
						e.printStackTrace();
						Throwable causa = e.getCause();
						// An AplicacaoException thrown by the updater keeps its own message; any
						// other cause is replaced by the generic "atualizar.erro.verificacao"
						// error.
						if (causa != null && causa instanceof AplicacaoException) {
							erro = (AplicacaoException) causa;
						} else {
							erro = new AplicacaoException("atualizar.erro.verificacao");
						}
					} catch (Exception e) {
						e.printStackTrace();
						erro = new AplicacaoException("atualizar.erro.verificacao");
					} finally {
						// Runs before the result is reported, so the busy dialog is gone when the
						// error or confirmation dialog appears.
						dlg.finaliza();
					}
                	
                	verificacaoFinalizada(PGDAppUpdater.getInstance(), releaseProperties, erro);
                    
                }
            };
        }

        if (StateValue.PENDING.equals(worker.getState())) {
            worker.execute();
        }
    }	
	
	/**
	 * The error wins over the properties. A null properties object with no error means no newer
	 * version, and the notice is filled with the exercise year.
	 */
	public void verificacaoFinalizada(PGDAppUpdater pgdAppUpdater, PGDAppUpdateProperties releaseProperties, AplicacaoException erro) {
        
        if (erro != null) { 
        	SwingDialogs.showErrorMessage(NavegadorAtividadeRural.getJanelaPrincipal(), 
        			erro.getMessage()
        			);
        	
		} else {
			if (releaseProperties != null) {
				confirmarNovaVersao(pgdAppUpdater, releaseProperties);
			} else {
				SwingDialogs.showInfoFormatted("atualizar.aviso.semNovaVersao",
						new String[] {ConstantesGlobais.EXERCICIO});
			}
		}
	   
	}
	
	/**
	 * Builds a tip attached to the Ferramentas menu, placed left-above with offsets 30 and 15 and
	 * a close button. Its top-level container is the main window's layered pane, so it is drawn
	 * over the window's content.
	 */
	public BalloonTip novaInstanciaBalaoDica() {
		
		JanelaPrincipalAtividadeRural jPrincipal = (JanelaPrincipalAtividadeRural)
				PlataformaPPGD.getPlataforma().getJanelaPrincipal();
		
		RoundedBalloonStyle estiloBalao = new RoundedBalloonStyle(5, 5, Color.WHITE, Color.GRAY);
		JLabel componenteTexto = new JLabel(MensagensUtil.getMensagem("atualizar.aviso.dicaMenuFerramentas"));
		
		BalloonTip balao = new BalloonTip(jPrincipal.getJMenuFerramentas(), componenteTexto,  
				estiloBalao, Orientation.LEFT_ABOVE, net.java.balloontip.BalloonTip.AttachLocation.ALIGNED, 30, 15, true);
		
		balao.setPadding(10); 
		
		balao.setTopLevelContainer(PlataformaPPGD.getPlataforma().getJanelaPrincipal().getLayeredPane());
		
		return balao;
		
	}
	
	/**
	 * Same as the three-argument form with the balloon notification turned off.
	 */
	public void confirmarNovaVersao(final PGDAppUpdater pgdAppUpdater, final PGDAppUpdateProperties releaseProperties) {
		confirmarNovaVersao(pgdAppUpdater, releaseProperties, false);
	}
	
	public void confirmarNovaVersao(final PGDAppUpdater pgdAppUpdater, final PGDAppUpdateProperties releaseProperties, 
			boolean mostrarNotificacao) {
		
		String tituloAviso = MensagensUtil.getMensagem("atualizar.titulo");
		
		// The online path needs both write access to the base folder and a release that is not
		// marked for manual download; failing either one falls through to the browser path.
		if (pgdAppUpdater.temPermissaoEscritaPastaBase() && !releaseProperties.isDownloadManual()) {
			
			//Tela de aviso indicando que ha uma nova versao disponivel para atualizacao online
			String chaveMensagem;
			// Mandatory releases get their own wording; both messages take the exercise year and
			// the newest version number.
			if (releaseProperties.getTipoAtualizacao() == TipoAtualizacao.Obrigatoria) {
				chaveMensagem = "atualizar.confirma.atualizacaoObrigatoria";
			} else {
				chaveMensagem = "atualizar.confirma.novaVersao";
			}
			
			String mensagem = MensagensUtil.getMensagemComParametros(chaveMensagem, 
					new String[] { ConstantesGlobais.EXERCICIO, 
								   releaseProperties.getUltimaVersao() });
			
			PainelAvisoVerificarAtualizacoes painel = new PainelAvisoVerificarAtualizacoes(tituloAviso, 
					mensagem);

			SwingDialogs.showModalDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), painel, true, "Verificar Atualizações", false, null, null, false, 0, false, true);
			
			if (painel.isAtualizar()) {
				
				// The download starts only when verificarDemonstrativoFechado returns true;
				// otherwise the user's choice to update is dropped silently.
				if (verificarDemonstrativoFechado()) {
					
					/*Executando download manualmente com barra de progresso e atualizando a nova versao*/
					final PainelDownloadAtualizacoes painelDownload = new PainelDownloadAtualizacoes();
		
					final Downloader.DownloadProgress progresso = new Downloader.DownloadProgress(512) {
						public void onProgressChanged(boolean completed) {
							
							// Computed on the download thread before the UI task is queued; for
							// example 256 of 1024 bytes gives 25, which is used both as label text
							// and as the bar value.
							final long percent = getTotalDownloadedFileSize() * 100 / getTotalDownloadingFileSize();
							
							// The callback runs on the download thread, so every label and bar
							// change is passed to the event thread through invokeLater.
							if (completed) {
								
								if (this.isCanceled()) {
									SwingUtilities.invokeLater(new Runnable() {
										@Override
										public void run() {
											painelDownload.getLblDescricao().setText("Transferência de arquivos cancelada.");
											painelDownload.getLblPercentual().setText("");
											painelDownload.getProgressBar().setValue(painelDownload.getProgressBar().getMaximum());
										}
									});
								} else {
									SwingUtilities.invokeLater(new Runnable() {
										@Override
										public void run() {
											painelDownload.getLblDescricao().setText("Transferência de arquivos concluída.");
											painelDownload.getLblPercentual().setText("");
											painelDownload.getProgressBar().setValue(painelDownload.getProgressBar().getMaximum());
										}
									});
								}
								
							} else {
								SwingUtilities.invokeLater(new Runnable() {
									@Override
									public void run() {
										// The file count is one-based: with 0 files done out of 3
										// it reads "1 de 3".
										painelDownload.getLblDescricao().setText("Transferindo arquivo " + 
												(getTotalDownloadedFiles() + 1) + " de " + 	
												getTotalFiles());
										painelDownload.getLblPercentual().setText(percent + "% completo");
										painelDownload.getProgressBar().setValue((int)percent);
									}
								});
							}
						}
					};
					
					// The cancel button marks the shared progress object, and the download reports
					// that back through isCanceled.
					painelDownload.getBtnCancelar().addActionListener(new CancelarDownloadListener(this, progresso));
					
					Runnable site =  
				        new Runnable()
				        { public void run()
				          {
				        	  try {
				        		  
				        		// The modal panel is queued on the event thread, so it does not
				        		// block this thread, and the download starts right away.
				        		SwingUtilities.invokeLater(new Runnable() {
									@Override
									public void run() {
										SwingDialogs.showModalDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), 
												painelDownload, true, "Verificar Atualizações", false, null, null, false, 0, false, true);
									}
								});
				        		  
					        	// Ação de download manual dos arquivos de atualização
					        	pgdAppUpdater.download(releaseProperties, progresso);
				        		  
							} catch (AplicacaoException e) {
								// On a download error the user sees the message and the method
								// returns; the finally block still closes the progress panel.
								SwingDialogs.showErrorMessage(NavegadorAtividadeRural.getJanelaPrincipal(), 
				      					e.getMessage());
								return;
							} finally {
								SwingUtilities.invokeLater(new Runnable() {
									@Override
									public void run() {
										SwingDialogs.hideRootWindow(painelDownload);
									}
								});
							}
				        	  
				        	  // A cancelled transfer stops here with a warning, so the update is
				        	  // never applied.
				        	  if (progresso.isCanceled()) {
									System.out.println("Atualização do IRPF" + ConstantesGlobais.EXERCICIO
											+ ". Transferência de arquivos cancelada.");
									SwingDialogs.showWarningMessage(SwingDialogs.getMainFrame(), 
											MensagensUtil.getMensagem("atualizar.aviso.downloadCancelado"));
									return;
							  } else {
									System.out.println("Atualização do IRPF" + ConstantesGlobais.EXERCICIO
											+ ". Transferência de arquivos concluída.");
							  }
				        	  
									// The modal notice blocks this thread until the user confirms,
									// and only then is the exit started.
									SwingDialogs.showModalDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), 
											new PainelAvisoVerificarAtualizacoes("Concluir Atualização",
													MensagensUtil.getMensagem("atualizar.aviso.update"),
													IconeAvisoAtualizacao.ICONE_OK,
													null, "OK"),
											true, "Verificar Atualizações", false, null, null, false, 0, false, true);
									
									// The update itself runs in onExitPgd, that is, while the
									// program is closing, and not while it is running.
									SairAction acaoSair = new SairAction() {
										protected void onExitPgd() {
											try {
												pgdAppUpdater.execUpdate(releaseProperties);
											} catch (AplicacaoException e) {
												SwingDialogs.showErrorMessage(NavegadorAtividadeRural.getJanelaPrincipal(), 
																e.getMessage());
											}
										}
									};
							// Exit confirmation is turned off so the user is not asked a second
							// time after agreeing to update.
							acaoSair.setMostrarConfirmacaoFecharPrograma(false);
							acaoSair.actionPerformed(null);
				          }
				        };
			        	
			        Thread threadSite = new Thread(site);
			        threadSite.start();
				}
				
				
			} else if (mostrarNotificacao) {
				
				// Reached only when the user declines the online update and the caller asked for a
				// notification; the tip points to the menu where the check can be run again.
				BalloonTip balao = novaInstanciaBalaoDica();
				
				FecharBalaoListener listenerFecharBalao = new FecharBalaoListener(this, balao);
		
				// The balloon closes by itself after 10000 ms (10 seconds), and the listener also
				// handles a manual close.
				TimingUtils.showTimedBalloon(balao, 10000, listenerFecharBalao);
				
			}
		} else {
			String mensagem;
			String chaveMensagem;
			// Picks one of four messages from two facts: whether the update is mandatory and
			// whether the base folder is writable. For example, a mandatory release without write
			// access uses the "semPermissaoAtualizacao" variant.
			if (releaseProperties.getTipoAtualizacao() == TipoAtualizacao.Obrigatoria) {
				
				if (pgdAppUpdater.temPermissaoEscritaPastaBase()) {
					chaveMensagem = "atualizar.aviso.atualizacaoManualObrigatoria";
				} else {
					chaveMensagem = "atualizar.aviso.semPermissaoAtualizacao.atualizacaoManualObrigatoria";
				}
				
			} else {
				
				if (pgdAppUpdater.temPermissaoEscritaPastaBase()) {
					chaveMensagem = "atualizar.aviso.atualizacaoManual";
				} else {
					chaveMensagem = "atualizar.aviso.semPermissaoAtualizacao.atualizacaoManual";
				}
				
			}
			
			mensagem = MensagensUtil.getMensagemComParametros(chaveMensagem, new String[] { ConstantesGlobais.EXERCICIO, 
								   								  	 							releaseProperties.getUltimaVersao() });
			
			PainelAvisoVerificarAtualizacoes frame = new PainelAvisoVerificarAtualizacoes(tituloAviso, mensagem, "Sim", "Não");
			
			SwingDialogs.showModalDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), frame, true, "Verificar Atualizações", 
					false, null, null, false, 0, false, true);

			if (frame.isAtualizar()) {
			
				try {
					// Opens the address given by the release for manual download.
					pgdAppUpdater.execNavegador(releaseProperties.getEnderecoServidorDownloadManual());
				} catch (AplicacaoException e) {
					e.printStackTrace();
					SwingDialogs.showErrorMessage(NavegadorAtividadeRural.getJanelaPrincipal(), 
							e.getMessage());
				}
				
				// The program exits after the user answers "Sim" even when the browser could not
				// be opened, because the error is only shown and the code goes on.
				SairAction acaoSair = new SairAction();
				acaoSair.setMostrarConfirmacaoFecharPrograma(false);
				acaoSair.actionPerformed(null);

			}
			
		}
		
	}

}
