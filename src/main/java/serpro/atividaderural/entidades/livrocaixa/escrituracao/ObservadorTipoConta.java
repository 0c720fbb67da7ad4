/*
 * Reacts to a change of an account's type code. It zeroes the value when a valid code is replaced,
 * then unlocks the value and history fields for a valid new code or locks them otherwise.
 */
package serpro.atividaderural.entidades.livrocaixa.escrituracao;

import serpro.atividaderural.gui.NavegadorAtividadeRural;
import serpro.ppgd.negocio.Observador;

final class ObservadorTipoConta extends Observador {
	private Conta conta;
	ObservadorTipoConta(Conta conta){
		super();
		this.conta = conta;
	}
	public final void notifica(Object origem, String acao, Object valorAntigo, Object valorNovo) {
		// The old code is put back with the code field's observers off, the value is set to "0",
		// and then the new code is reapplied, so the zeroing happens while the account still
		// carries the old code.
		if (Conta.isCodTipoContaSelecaoValido((String)valorAntigo)){
			conta.codTipoContaSelecao.setObservadoresAtivos(false);
			conta.codTipoContaSelecao.setConteudo((String)valorAntigo);
			
			conta.getValor().setConteudo("0");
			conta.codTipoContaSelecao.setConteudo((String)valorNovo);
			conta.codTipoContaSelecao.setObservadoresAtivos(true);
		}
		if (Conta.isCodTipoContaSelecaoValido((String)valorNovo)){
			conta.getValor().setReadOnly(false);
			conta.getValor().setHabilitado(true);
			
			conta.getHistorico().setReadOnly(false);
			conta.getHistorico().setHabilitado(true);
		} else {
			// Locking happens only when the action is the type-code field and a declaration is
			// open.
			if (Conta.NOME_CAMPO_TIPO_CONTA.equals(acao) && NavegadorAtividadeRural.temDeclaracaoAberta()) {
				conta.getValor().setReadOnly(true);
				conta.getValor().setHabilitado(false);
				conta.getHistorico().setReadOnly(true);
				conta.getHistorico().setHabilitado(false);
			}
		}
	}
}
