/*
 * Shows the accounts used in the current declaration's bookkeeping as a checkbox list and lets the
 * user choose some for the ledger detail view. The constructor builds only the buttons and an
 * empty bordered panel; preExibir must run afterward to create the JList, so lstContasUtilizadas
 * stays null until then. The checked state lives in each CheckListItem, flipped by
 * ContaListMouseListener or set by the mark-all handler, and atualizaEstadoBotao enables OK
 * exactly when one or more items are checked. OK gathers the checked labels in list order and
 * swaps in a PainelRazaoDetalhe built from them.
 */
package serpro.atividaderural.gui.livrocaixa.razao;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

import serpro.atividaderural.AtividadeRuralFacade;
import serpro.atividaderural.entidades.livrocaixa.planocontas.ItemPlanoContas;
import serpro.atividaderural.gui.NavegadorAtividadeRural;
import serpro.atividaderural.gui.PainelDemonstrativoAb;
import serpro.atividaderural.gui.util.SwingDialogs;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.negocio.util.UtilitariosString;

/**
 * Painel do Razao que mostra uma lista de contas que possuem inscricoes. A lista possui um checkbox
 * para escolha multipla
 *
 */
public class PainelRazaoLista extends PainelDemonstrativoAb
{
	/**
	 * Base title only; getTituloPainel appends the declaration's country to it on every call.
	 */
	public static final String TITULO_PAINEL = "Razão";
	// coloque aqui o titulo do painel
	private javax.swing.JList lstContasUtilizadas;
	/**
	 * Enabled by atualizaEstadoBotao when an item is checked, and switched on directly by the
	 * mark-all handler.
	 */
	private javax.swing.JButton btnOk;
	private javax.swing.JButton btnMarcarTodos;
	/**
	 * Bordered container whose BoxLayout and contents are replaced by preExibir with a header
	 * label stacked above the scrolled list.
	 */
	private JPanel jPanel1;

	/**
	 * The help topic string registered here is the same one getHelpID returns; the account list
	 * itself is not built until preExibir.
	 */
	public PainelRazaoLista()
	{
		PlataformaPPGD.getPlataforma().setHelpID(this,
				"Instruções de Preenchimento/Fichas do Programa/Ficha Razão");
		initComponents();
		SwingDialogs.bindTabKeyToButtons(this);
	}

	/**
	 * Scans the model from the first item and stops at the first checked one, so OK is enabled
	 * when at least one account is checked; an empty list leaves it disabled.
	 */
	final void atualizaEstadoBotao()
	{
		// if the list has 1 or more elements selected, enable OK button.
		int i;
		CheckListItem contaAtual;
		boolean elemento = false;
		for (i = 0; i < lstContasUtilizadas.getModel().getSize(); i++)
		{
			contaAtual = (CheckListItem) lstContasUtilizadas.getModel()
					.getElementAt(i);
			if (contaAtual.isSelecionado())
			{
				elemento = true;
				break;
			}
		}
		btnOk.setEnabled(elemento);
	}

	/**
	 * Carrega a lista de contas utilizadas para seleção/estilização
	 */
	@Override
	public void preExibir()
	{
		// --------------- instanciar model -------------------
		CheckListItem itens[] = obterContasUtilizadas();

		// A new JList over a freshly built array is created on every call, so checks from an
		// earlier display are discarded and the list reflects the bookkeeping at this moment.
		lstContasUtilizadas = new JList(itens);

		// --------------- colocar imagens par amarcar choose ---
		lstContasUtilizadas.setCellRenderer(new CheckListRenderer());
		// Single selection governs only the highlight; the check mark is separate state, toggled
		// per click by ContaListMouseListener, which calls atualizaEstadoBotao back on this panel.
		lstContasUtilizadas.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		lstContasUtilizadas.addMouseListener(new ContaListMouseListener(this));

		// --------------- estilização de header
		JLabel cabecalhoColuna = new JLabel();
		cabecalhoColuna.setFont(new java.awt.Font("Arial", 1, 12));
		cabecalhoColuna.setForeground(new java.awt.Color(0, 74, 106));
		cabecalhoColuna.setHorizontalAlignment(SwingConstants.LEFT);

		cabecalhoColuna.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1,
				new java.awt.Color(195, 195, 195)));

		cabecalhoColuna.setOpaque(false);

		cabecalhoColuna.setText("  Conta");
		// getWidth is still 0 here because the label has not been laid out yet, so this preferred
		// size effectively only fixes the header height at 30 pixels.
		cabecalhoColuna.setPreferredSize(new Dimension(cabecalhoColuna
				.getWidth(), 30));

		JScrollPane jSP = new javax.swing.JScrollPane();
		jSP.setBorder(null);
		jSP.getViewport().add(lstContasUtilizadas);
		jSP.setPreferredSize(new Dimension(600, 500));

		// The layout set in initComponents is swapped each time, and removeAll drops the header
		// and list from any previous display before the new ones are added.
		jPanel1.setLayout(new org.jdesktop.swingx.VerticalLayout(0));
		// --------------- remove lista e coloca uma lista com header
		jPanel1.removeAll();
		jPanel1.add(cabecalhoColuna);
		jPanel1.add(jSP);
		// Run last so OK matches the freshly built items, which all start unchecked, leaving it
		// disabled.
		atualizaEstadoBotao();
	}

	/**
	 * Obtem o titulo do para indicacao de servico
	 */
	@Override
	public String getTituloPainel()
	{
		// Yields the base title, then " - País: ", then whatever
		// AtividadeRuralFacade.getPaisComCodigo returns for the declaration's country code.
		StringBuilder sb = new StringBuilder(TITULO_PAINEL);

		// --------------- getting country
		String codigoPais = NavegadorAtividadeRural.getDeclaracao()
				.getIdentificadorDeclaracao().getPais().asString();

		// --------------- returning title
		sb.append(" - País: ").append(AtividadeRuralFacade.getPaisComCodigo(codigoPais));
		return sb.toString();
	}

	@Override
	public JComponent getDefaultFocus()
	{
		// Null until preExibir has created the list.
		return lstContasUtilizadas;
	}

	@Override
	public String getHelpID()
	{
		return "Instruções de Preenchimento/Fichas do Programa/Ficha Razão";
	}

	@Override
	public ImageIcon getImagemTitulo()
	{
		return SwingDialogs.getIcon("/icones/png40px/CO_Razao.png");
	}

	/**
	 * Obtem as contas utilizadas a partir da escrituracao
	 *
	 * @return array de itens com as descricoes das contas usadas
	 */
	@SuppressWarnings("unchecked")
	private CheckListItem[] obterContasUtilizadas()
	{
		// obter as contas utilizadas na declaracao atual
		HashMap<?, ItemPlanoContas> contasUtilizadasMap = (HashMap<?, ItemPlanoContas>) NavegadorAtividadeRural
				.getDeclaracao().getEscrituracao().obterContasUtilizadas();

		// Map values are copied into a list and sorted by ItemPlanoContas' natural ordering,
		// because HashMap iteration order is unspecified.
		List<ItemPlanoContas> contasUtilizadas = new ArrayList<ItemPlanoContas>(
				contasUtilizadasMap.values());

		Collections.sort(contasUtilizadas); // ordena

		// Sized from the map, which equals the list size since the list holds all of its values.
		CheckListItem itensFinais[] = new CheckListItem[contasUtilizadasMap.size()];

		// ------------------------------ colocar na string
		int i = 0;
		for (ItemPlanoContas itemPlanoContas : contasUtilizadas)
		{
			// Each label is the account code, " - ", then the subtitle passed through
			// UtilitariosString.removeAcentos and upper-cased, e.g. code 101 with subtitle "Milho"
			// gives "101 - MILHO"; PainelRazaoTabela later splits on " - " to recover the code.
			String sTitulo2 = itemPlanoContas.getSubTitulo2().asString();
			sTitulo2 = UtilitariosString.removeAcentos(sTitulo2);
			sTitulo2 = sTitulo2.toUpperCase();
			String listaItem = itemPlanoContas.getCodigo().asString() + " - "
					+ sTitulo2;
			itensFinais[i] = new CheckListItem(listaItem);
			i++;
		}

		return itensFinais;
	}

	/**
	 * Inicia os elementos da GUI
	 */
	private void initComponents()
	{// GEN-BEGIN:initComponents
		// jPanel1 gets a BoxLayout here that preExibir later replaces; both buttons are wired to
		// listeners that call back into this panel.
		jPanel1 = new JPanel();
		btnOk = new JButton();
		btnMarcarTodos = new JButton();

		setBackground(new Color(241, 245, 249));
		jPanel1.setBackground(new java.awt.Color(255, 255, 255));
		jPanel1.setBorder(BorderFactory.createLineBorder(new java.awt.Color(
				211, 222, 232)));
		jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1,
				javax.swing.BoxLayout.Y_AXIS));

		btnOk.setText("OK");
		btnOk.addActionListener(new BtnOkListener(this));

		btnMarcarTodos.setText("Marcar Todas");
		btnMarcarTodos.addActionListener(new BtnMarcarTodosListener(this));

		// Buttons sit right-aligned below jPanel1, mark-all before OK, with the growable gap of at
		// least 457 pushing them to the right edge.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						GroupLayout.Alignment.TRAILING,
						layout.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										layout.createParallelGroup(
												GroupLayout.Alignment.TRAILING)
												.addComponent(jPanel1,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.DEFAULT_SIZE,
														Short.MAX_VALUE)
												.addGroup(
														layout.createSequentialGroup()
																.addGap(0, 457,
																		Short.MAX_VALUE)
																.addComponent(
																		btnMarcarTodos,
																		GroupLayout.PREFERRED_SIZE,
																		117,
																		GroupLayout.PREFERRED_SIZE)
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.UNRELATED)
																.addComponent(
																		btnOk,
																		GroupLayout.PREFERRED_SIZE,
																		87,
																		GroupLayout.PREFERRED_SIZE)))
								.addContainerGap()));
		// jPanel1 takes all spare height above a single baseline-aligned row holding both buttons.
		layout.setVerticalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addContainerGap()
								.addComponent(jPanel1,
										GroupLayout.DEFAULT_SIZE, 469,
										Short.MAX_VALUE)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(
										layout.createParallelGroup(
												GroupLayout.Alignment.BASELINE)
												.addComponent(
														btnOk)
												.addComponent(btnMarcarTodos))
								.addContainerGap()));
	}// GEN-END:initComponents

	/**
	 * Collects the labels of checked items in list order and hands them, together with this panel,
	 * to a new PainelRazaoDetalhe that replaces the current view.
	 */
	final void btnOkActionPerformed(ActionEvent evt)
	{
		// Variable definitions
		List<String> itensSelecionados = new ArrayList<String>();

		Object objetoAtual;
		CheckListItem checkItemAtual;
		for (int i = 0; i < lstContasUtilizadas.getModel().getSize(); i++)
		{
			// if this item is selected
			objetoAtual = lstContasUtilizadas.getModel().getElementAt(i);
			// cast just in case
			if (objetoAtual instanceof CheckListItem)
			{
				checkItemAtual = (CheckListItem) objetoAtual;
				if (checkItemAtual.isSelecionado())
				{
					itensSelecionados.add(checkItemAtual.toString());
				}
			}
		}
		// Each selected label is also printed to standard output before the panel switch.
		for (String string : itensSelecionados)
		{
			System.out.println(string);
		}
		NavegadorAtividadeRural.trocaPainel(new PainelRazaoDetalhe(this,
				itensSelecionados));
	}

	/**
	 * Checks every item, refreshes the list's UI so the new marks paint, and enables OK directly
	 * without the scan in atualizaEstadoBotao, so OK is enabled even when the list is empty.
	 */
	final void btnMarcarTodosActionPerformed(ActionEvent evt)
	{
		// Variable definition
		int modeloTamanho = lstContasUtilizadas.getModel().getSize();
		Object objetoAtual;
		CheckListItem checkItemAtual;
		for (int i = 0; i < modeloTamanho; i++)
		{
			objetoAtual = lstContasUtilizadas.getModel().getElementAt(i);
			// cast just in case
			if (objetoAtual instanceof CheckListItem)
			{
				checkItemAtual = (CheckListItem) objetoAtual;
				checkItemAtual.setSelecionado(true);
			}
		}

		/**
		 * Aqui fazer o update da nossa lista para refletir os checks novos
		 */
		lstContasUtilizadas.updateUI();

		// enable button
		btnOk.setEnabled(true);
	}

}
