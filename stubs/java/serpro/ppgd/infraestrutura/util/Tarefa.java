/* Substituto do serpro.ppgd.infraestrutura.util.Tarefa da plataforma PPGD: trabalho entregue ao ProcessoSwing. */
package serpro.ppgd.infraestrutura.util;

public abstract class Tarefa {

	/** Executa o trabalho e devolve o seu resultado (ou null). */
	public abstract Object run();
}
