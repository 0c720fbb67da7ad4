package serpro.atividaderural.gui;

import serpro.atividaderural.entidades.IdDeclaracaoAtividadeRural;
import serpro.ppgd.infraestrutura.util.Tarefa;

/**
 * Wraps NavegadorAtividadeRural.abreDeclaracao as a Tarefa so ProcessoSwing can open the given
 * declaration; run always returns null.
 */
final class OpenDeclaracaoTask extends Tarefa {
	private final IdDeclaracaoAtividadeRural id;
	
	OpenDeclaracaoTask(IdDeclaracaoAtividadeRural id) {
		super();
		this.id = id;
	}
	
	public final Object run() {
		NavegadorAtividadeRural.abreDeclaracao(id);
		return null;
	}
}
