package serpro.atividaderural.impressao;

/** Conta do plano de contas impresso (sub-relatório subRelPlanoConta): "código - descrição". */
public class ItemPlanoConta {
	private String descricao;

	/**
	 * The whole printed line, code and description together.
	 */
	public ItemPlanoConta(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}
}
