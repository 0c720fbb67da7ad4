package serpro.atividaderural.gui;

import classes.AtividadeRuralToolBarListener;

/**
 * Base das telas principais que exibem uma tabela e respondem aos botões
 * Novo, Editar e Excluir da barra de ferramentas. A tabela é criada pela
 * subclasse, depois de inicializar o que o seu modelo precisa.
 */
public abstract class PainelPrincipalAb extends PainelDemonstrativoAb implements AtividadeRuralToolBarListener {

	private static final long serialVersionUID = 1L;

	/** Tabela principal da tela. */
	@Override
	public abstract AtividadeRuralTableAb getTabela();
}
