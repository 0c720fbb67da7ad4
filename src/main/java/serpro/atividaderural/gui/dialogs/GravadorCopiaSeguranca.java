/*
 * Writes a backup of each declaration selected in the panel's table to the chosen file, showing
 * progress and then a summary dialog. gravar maps the selected view rows to model rows through the
 * row sorter and reads each declaration id from the model. It then calls BackupWriter.saveBackup
 * with the same file for every id. Results are collected as "CPF - name" lines in an OK buffer and
 * an error buffer, which feed PainelResultadoGravacao. An exception outside the per-declaration
 * handling shows an error message instead, and the finally block marks the progress as complete.
 */
package serpro.atividaderural.gui.dialogs;

import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.table.TableRowSorter;

import serpro.atividaderural.entidades.IdDeclaracaoAtividadeRural;
import serpro.atividaderural.gui.TableModelSelecionaDeclaracaoUnivoco;
import serpro.atividaderural.gui.util.AjustadorTabela;
import serpro.atividaderural.gui.util.SwingDialogs;
import serpro.atividaderural.txt.BackupWriter;
import serpro.atividaderural.util.AppInfo;
import serpro.atividaderural.util.MensagensUtil;
import serpro.ppgd.infraestrutura.PlataformaPPGD;

final class GravadorCopiaSeguranca {

	private PainelGravarCopiaSegurancaDeclaracao painel;
	private File arquivo;

	
	public GravadorCopiaSeguranca(final PainelGravarCopiaSegurancaDeclaracao _painel, final File _arquivo)
	{
		this.painel = _painel;
		this.arquivo = _arquivo;
	}
	
	
	public final void gravar() 
	{
		final StringBuilder dadosDecOk = new StringBuilder();
		final StringBuilder dadosDecErro = new StringBuilder();
		
		// Selected rows are view indices, which differ from model indices when the table is
		// sorted, so each one is converted. Example: with three rows sorted in reverse, view row 0
		// is model row 2.
		final int[] selectedRows = this.painel.edtTableDecs.getSelectedRows();

		final int[] viewToModel = new int[selectedRows.length];
		for (int i = 0; i < viewToModel.length; i++) 
		{
			viewToModel[i] = ((TableRowSorter) this.painel.edtTableDecs.getRowSorter()).convertRowIndexToModel(selectedRows[i]);
		}

		final TableModelSelecionaDeclaracaoUnivoco model = (TableModelSelecionaDeclaracaoUnivoco) this.painel.edtTableDecs.getModel();
		
		// The progress indicator is sized to the number of selected declarations, so step i+1 out
		// of that count marks one declaration processed.
		final AjustadorTabela ajustador = AjustadorTabela.criar(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), viewToModel.length, false, 500, "Gravando");
				
		try 
		{
			// With nothing selected, nothing is written and no summary appears; only the finally
			// step runs.
			if (viewToModel.length > 0) 
			{
				final String pathArquivo = this.arquivo.getPath();
				for (int i = 0; i < viewToModel.length; i++) 
				{
					// The first item only sets the message, while later items also advance the
					// progress value. Example: the third of five shows "Gravando 3 de 5" with
					// value 3.
					if (i == 0) 
					{
						ajustador.setMensagem("Gravando " + (i+1) + " de " + viewToModel.length);
					}
					else 
					{
						ajustador.setMensagemProgresso("Gravando " + (i+1) + " de " + viewToModel.length, i+1);
					}
					final IdDeclaracaoAtividadeRural idDec = model.getIdentificadorDeclaracao(viewToModel[i]);
					
					// verifica nome do arquivo para gravar
					if (pathArquivo != "") 
					{	
						try 
						{
							final BackupWriter gravacao = new BackupWriter();
							
							// Every declaration is saved to the same file, and the boolean result
							// decides which summary buffer gets its line.
							if (gravacao.saveBackup(new File(pathArquivo), idDec)) 
							{
								dadosDecOk.append(idDec.getCpf().asString() + " - " + idDec.getNome().asString() + "\n");
							} 
							else 
							{
								dadosDecErro.append(idDec.getCpf().asString() + " - " + idDec.getNome().asString() + "\n");
							}
						} 	
						catch (final Exception e) 
						{
							e.printStackTrace();
							dadosDecErro.append(idDec.getCpf().asString() + " - " + idDec.getNome().asString() + "\n");
						}
					}
				}
				
				// The summary appears only when at least one line was recorded; an empty buffer is
				// shown as "nenhum".
				if (dadosDecOk.toString().length() > 0 || dadosDecErro.toString().length() > 0) 
				{
					final PainelResultadoGravacao painelResultado = new PainelResultadoGravacao();
					
					if (dadosDecOk.toString().length() > 0)
					{
						painelResultado.setListaDeclaracoesImportadasOK(dadosDecOk.toString());
					}
					else
					{
						painelResultado.setListaDeclaracoesImportadasOK("nenhum");
					}
					
					if (dadosDecErro.toString().length() > 0)
					{
						painelResultado.setListaDeclaracoesImportadasErro(dadosDecErro.toString());
					}
					else
					{
						painelResultado.setListaDeclaracoesImportadasErro("nenhum");
					}
					
					// The dialog title comes from a message template filled with the exercise
					// year.
					SwingDialogs.showSizedComponentDialog(painelResultado, true, MensagensUtil.getMensagemComParametros("gravar_copia_seguranca_titulo", 
							new String[] { String.valueOf(AppInfo.getExerciseYear())}), false, 530, 300);
				}
			}
		}
		catch (final Exception e) 
		{
			// Reached only by exceptions outside the per-declaration try, for example from the
			// model or the summary dialog. It replaces the summary with a generic failure message.
			JOptionPane.showMessageDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), MensagensUtil.getMensagem("criarCopiaSegFalha"), "Erro", JOptionPane.ERROR_MESSAGE);
		}
		finally
		{
			// Runs even after an error, setting the indicator to its final count with the
			// completion message.
			ajustador.setMensagemProgresso("Conclu\u00eddo", viewToModel.length);
		}
	}
}
