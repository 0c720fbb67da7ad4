package serpro.atividaderural.gui.livrocaixa.razao;

/**
 * Classe que representa um item de uma lista com suportes a checkbox, cada elemento possui
 * um flag se ele foi ou nao marcado.
 *
 */
public final class CheckListItem
{
	private String texto;
	/**
	 * Starts unchecked. The list's click listener and the mark-all button flip it.
	 */
	private boolean selecionado = false;

	public CheckListItem(String label)
	{
		texto = label;
	}

	public final boolean isSelecionado()
	{
		return selecionado;
	}

	public final void setSelecionado(boolean selecionado)
	{
		this.selecionado = selecionado;
	}

	/**
	 * The list shows this text, and the OK handler passes it on as the selected account.
	 */
	@Override
	public final String toString()
	{
		return texto;
	}

}
