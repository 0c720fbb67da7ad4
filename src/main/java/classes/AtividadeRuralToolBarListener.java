package classes;

import java.awt.event.ActionEvent;

/**
 * Ouvinte dos botões Novo, Abrir (editar) e Excluir da barra de ferramentas das listas.
 */
public interface AtividadeRuralToolBarListener {

	/**
	 * Called when the toolbar's Novo button is pressed.
	 */
	void onBtnNovoClick(ActionEvent evento);

	void onBtnAbrirClick(ActionEvent evento);

	void onBtnExcluirClick(ActionEvent evento);
}
