/* Substituto do serpro.ppgd.gui.UtilitariosGUI da plataforma PPGD: seletor de arquivos com os textos em português. */
package serpro.ppgd.gui;

import javax.swing.JFileChooser;
import javax.swing.UIManager;

public final class UtilitariosGUI {

	private static final String[][] TEXTOS = {
			{ "FileChooser.fileNameLabelText", "Nome do arquivo:" },
			{ "FileChooser.folderNameLabelText", "Nome da pasta:" },
			{ "FileChooser.filesOfTypeLabelText", "Arquivos do tipo:" },
			{ "FileChooser.acceptAllFileFilterText", "Todos os arquivos" },
			{ "FileChooser.cancelButtonText", "Cancelar" },
			{ "FileChooser.cancelButtonToolTipText", "Fechar sem selecionar" },
			{ "FileChooser.openButtonText", "Abrir" },
			{ "FileChooser.saveButtonText", "Salvar" },
			{ "FileChooser.upFolderToolTipText", "Subir um nível" },
			{ "FileChooser.homeFolderToolTipText", "Pasta pessoal" },
			{ "FileChooser.newFolderToolTipText", "Criar nova pasta" },
			{ "FileChooser.listViewButtonToolTipText", "Lista" },
			{ "FileChooser.detailsViewButtonToolTipText", "Detalhes" } };

	private UtilitariosGUI() {
	}

	/**
	 * Cria o seletor de arquivos.
	 *
	 * @param titulo título da janela
	 * @param rotuloPasta rótulo da caixa de pastas (ex.: "Procurar em:")
	 * @param textoBotao texto do botão de confirmação
	 * @param dicaBotao dica do botão de confirmação
	 */
	public static JFileChooser setFileChooserProperties(String titulo, String rotuloPasta, String textoBotao,
			String dicaBotao) {
		for (String[] texto : TEXTOS) {
			UIManager.put(texto[0], texto[1]);
		}
		Object procurarEm = UIManager.get("FileChooser.lookInLabelText");
		Object salvarEm = UIManager.get("FileChooser.saveInLabelText");
		UIManager.put("FileChooser.lookInLabelText", rotuloPasta);
		UIManager.put("FileChooser.saveInLabelText", rotuloPasta);
		JFileChooser seletor;
		try {
			seletor = new JFileChooser();
		} finally {
			UIManager.put("FileChooser.lookInLabelText", procurarEm);
			UIManager.put("FileChooser.saveInLabelText", salvarEm);
		}
		seletor.setDialogTitle(titulo);
		seletor.setApproveButtonText(textoBotao);
		seletor.setApproveButtonToolTipText(dicaBotao);
		return seletor;
	}
}
