/*
 * Handles focus on a JEditTipoConta code field. On gain it defers selecting all the text; on loss
 * it copies the typed code into the field's information, looks up the account type description,
 * and shows either that description or a message. The observer is switched off during the update
 * and back on at the end.
 */
package serpro.atividaderural.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.SwingUtilities;

import serpro.atividaderural.entidades.livrocaixa.escrituracao.Conta;
import serpro.atividaderural.util.MensagensUtil;

final class TipoContaFocusListener extends FocusAdapter {
	JEditTipoConta conta;
	
	TipoContaFocusListener(JEditTipoConta conta) {
		super();
		this.conta = conta;
	}
	
	@Override
	public final void focusGained(FocusEvent e) {
		Runnable selectTextTask = new SelectAllCodigoTask(this);
		SwingUtilities.invokeLater(selectTextTask);
	}
			
			
			@Override
			public final void focusLost(FocusEvent e) {
				conta.setIdentificacaoFoco(false);
				conta.setObservadorAtivo(false);
				
				String acName = "";
				String acDesc = "";
				conta.getInformacao().setConteudo(conta.labelCodigo.getText());
				
				// The description is fetched only when validation passes; otherwise acName and
				// acDesc stay empty, so the label and accessible name get empty text.
				if (conta.chamaValidacao()) {
					acName = conta.getInformacao().getConteudoFormatado();
					acDesc = NavegadorAtividadeRural.getDeclaracao().getEscrituracao().obterDescricaoTipoContaPorCodigo(acName);
				}
				
				if (Conta.isCodTipoContaSelecaoValido(conta.labelCodigo.getText())) {
					
					conta.label.setText(acDesc);
					conta.owner.atualizarInterface();	
				} else {
					
					this.conta.getInformacao().setConteudo("");
					
					// Tamanho do codigo digitado, ignorando espacos e pontos
					String tipoConta = this.conta.labelCodigo.getText();
					String tipoSemAspas = tipoConta.replaceAll("\\ ", "");
					tipoSemAspas = tipoSemAspas.replaceAll("\\.", "");
					// Spaces and dots are removed before counting, e.g. " 1.2 " becomes "12",
					// length 2, so message 200007 is shown.
					int tamanho = tipoSemAspas.length();
					
					if (tamanho > 0) {
						this.conta.label.setText(MensagensUtil.getMensagem("200007"));
					} else if (tamanho == 0) {
						this.conta.label.setText(MensagensUtil.getMensagem("200005"));
					} else {
						this.conta.label.setText("");
					}
				}
				
				conta.setAccessibleName(acName, acDesc);

				conta.setObservadorAtivo(true);
			}
		}
