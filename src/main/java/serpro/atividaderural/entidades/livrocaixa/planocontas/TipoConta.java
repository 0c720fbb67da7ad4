package serpro.atividaderural.entidades.livrocaixa.planocontas;

import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Tipo de conta do plano de contas (código e descrição), com a contagem de
 * lançamentos que o utilizam.
 */
public class TipoConta extends ObjetoNegocio {

	private Alfa codigo = new Alfa(this, "codigo");
	private Alfa descricao = new Alfa(this, "descricao", 100);

	/** Quantidade de lançamentos que utilizam o tipo de conta. */
	private transient int utilizacao = 0;

	public TipoConta() {
		super();
	}

	public Alfa getCodigo() {
		return codigo;
	}

	public Alfa getDescricao() {
		return descricao;
	}

	/**
	 * The counter is transient, so it is not saved and starts at zero after each load.
	 */
	public void incrementaUtilizacao() {
		utilizacao++;
	}

	public void decrementaUtilizacao() {
		// Never goes below zero, so a surplus decrement is ignored.
		if (utilizacao > 0) {
			utilizacao--;
		}
	}
}
