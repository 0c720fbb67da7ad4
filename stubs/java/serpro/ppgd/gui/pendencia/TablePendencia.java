/* Substituto do serpro.ppgd.gui.pendencia.TablePendencia da plataforma PPGD: tabela de pendências. Selecionar uma
   pendência abre o painel onde ela se corrige (gancho selecionarNodoArvore) e leva o foco ao campo dela. */
package serpro.ppgd.gui.pendencia;

import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;

import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Pendencia;

public abstract class TablePendencia extends JTable {

	public TablePendencia(TableModelPendencia modelo) {
		super(modelo);
	}

	/** O demonstrativo aberto (null se nenhum). */
	protected abstract ObjetoNegocio obterDeclaracaoAberta();

	/** Abre o painel da classe dada e, nele, a aba ou o item da pendência. */
	protected abstract void selecionarNodoArvore(String nomeClassePainel, Pendencia pendencia);

	/** Larguras das colunas, altura das linhas e seleção de uma linha por vez. */
	protected void configuraLayout() {
		TableModelPendencia modelo = (TableModelPendencia) getModel();
		int[] larguras = modelo.getLarguraColunas();
		for (int i = 0; larguras != null && i < larguras.length && i < getColumnCount(); i++) {
			TableColumn coluna = getColumnModel().getColumn(i);
			coluna.setPreferredWidth(larguras[i]);
			if (i == 0) {
				coluna.setMaxWidth(larguras[i] * 3);
			}
		}
		setRowHeight(getFontMetrics(getFont()).getHeight() * modelo.getTamanhoMaximoLinha() + 8);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setShowGrid(false);
		setIntercellSpacing(new Dimension(0, 0));
		getTableHeader().setReorderingAllowed(false);
		setFillsViewportHeight(true);
	}

	/** Leva o usuário ao campo da pendência. */
	public void selecionaPendencia(final Pendencia pendencia) {
		if (pendencia == null || obterDeclaracaoAberta() == null) {
			return;
		}
		if (pendencia.getClassePainel() != null) {
			selecionarNodoArvore(pendencia.getClassePainel(), pendencia);
		}
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				JEditCampo editor = MapeamentoInformacaoEditCampo.getEditCampo(pendencia.getCampoInformacao());
				if (editor != null && editor.isShowing()) {
					editor.setaFoco(true);
					editor.chamaValidacao();
				}
			}
		});
	}
}
