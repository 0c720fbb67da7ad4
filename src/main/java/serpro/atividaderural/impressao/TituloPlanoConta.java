package serpro.atividaderural.impressao;

import java.util.ArrayList;

/** Grupo do plano de contas impresso: o título da natureza e as suas contas (ItemPlanoConta). */
public class TituloPlanoConta {
	private String titulo;
	private ArrayList itens;

	/**
	 * The list is kept as passed, not copied, so later changes by the caller show in the report.
	 */
	public TituloPlanoConta(String titulo, ArrayList itens) {
		this.titulo = titulo;
		this.itens = itens;
	}

	public String getTitulo() {
		return titulo;
	}

	public ArrayList getItens() {
		return itens;
	}
}
