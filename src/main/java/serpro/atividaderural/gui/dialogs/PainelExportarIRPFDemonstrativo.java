/*
 * Panel where the user picks one or more rows in a table of declarations and then a destination
 * folder, after which the export is handed to a background task. The constructor builds the
 * widgets, shares a help topic with PainelExportarIRPFAviso, and attaches a selection listener and
 * a mouse adapter to the table, each built with this panel. Ok starts disabled and atualizaBotoes
 * turns it on only while at least one row is selected. On Ok, the dialog is hidden, a
 * directories-only chooser is shown, and the chooser together with its return code goes to
 * ExportarIRPFDemonstrativoTarefa through ProcessoSwing.executa.
 */
package serpro.atividaderural.gui.dialogs;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.atividaderural.gui.TableSelecionaDeclaracaoUnivoco;
import serpro.atividaderural.gui.util.SwingDialogs;
import serpro.ppgd.gui.UtilitariosGUI;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.ProcessoSwing;

/**
 * Seleção dos contribuintes cujos demonstrativos serão exportados para o IRPF
 * e da pasta onde os arquivos serão gravados.
 */
public class PainelExportarIRPFDemonstrativo extends JPanel {

	private JButton btnAjuda;
	private JButton btnCancelar;
	/**
	 * Package-private, as is edtTableDecs, so other classes in this package can reach the button
	 * and the table directly.
	 */
	JButton btnOk;
	private JButton btnTodos;
	TableSelecionaDeclaracaoUnivoco edtTableDecs;
	private JLabel jLabel1;
	private JPanel jPanel2;
	private JScrollPane jScrollPane1;

	public PainelExportarIRPFDemonstrativo() {
		initComponents();
		// Both the panel and the Ajuda button use the help ID defined in PainelExportarIRPFAviso,
		// so they open the same help topic.
		PlataformaPPGD.getPlataforma().setHelpID(this, PainelExportarIRPFAviso.HELP_ID);
		PlataformaPPGD.getPlataforma().setHelpID(btnAjuda, PainelExportarIRPFAviso.HELP_ID);
		edtTableDecs.addDeclaracaoSelectionListener(new ExportarIRPFDemonstrativoSelecaoListener(this));
		edtTableDecs.addMouseListener(new ExportarIRPFDemonstrativoCliqueAdapter(this));
		// Makes the empty area below the last row white like the table, instead of showing the
		// viewport's default colour.
		jScrollPane1.getViewport().setBackground(Color.WHITE);
		edtTableDecs.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		SwingDialogs.bindTabKeyToButtons(this);
	}

	private void initComponents() {
		jLabel1 = new JLabel();
		jPanel2 = new JPanel();
		btnOk = new JButton();
		btnCancelar = new JButton();
		btnAjuda = new JButton();
		btnTodos = new JButton();
		jScrollPane1 = new JScrollPane();
		edtTableDecs = new TableSelecionaDeclaracaoUnivoco();

		setBackground(new Color(241, 245, 249));
		jLabel1.setFont(new Font("Arial", 0, 11));
		jLabel1.setForeground(new Color(0, 74, 106));
		jLabel1.setText("Selecione o(s) Contribuinte(s) cujos dados deseja exportar");
		jPanel2.setBackground(new Color(241, 245, 249));

		btnOk.setMnemonic('O');
		btnOk.setText("Ok");
		// Starts disabled because nothing is selected yet; atualizaBotoes enables it once the
		// table has a selection.
		btnOk.setEnabled(false);
		btnOk.addActionListener(new ExportarIRPFDemonstrativoOkListener(this));
		btnTodos.setMnemonic('T');
		btnTodos.setText("Todos");
		btnTodos.addActionListener(new ExportarIRPFDemonstrativoTodosListener(this));
		btnCancelar.setMnemonic('C');
		btnCancelar.setText("Cancelar");
		btnCancelar.addActionListener(new ExportarIRPFDemonstrativoCancelarListener(this));
		btnAjuda.setMnemonic('A');
		btnAjuda.setText("Ajuda");

		GroupLayout botoes = new GroupLayout(jPanel2);
		jPanel2.setLayout(botoes);
		botoes.setHorizontalGroup(botoes.createSequentialGroup().addContainerGap()
				.add(botoes.createParallelGroup(GroupLayout.LEADING).add(btnOk).add(btnTodos).add(btnCancelar).add(btnAjuda))
				.addContainerGap());
		// The buttons are stacked from the top, and the final container gap can grow, so any extra
		// height goes below Ajuda.
		botoes.setVerticalGroup(botoes.createSequentialGroup().add(btnOk).addPreferredGap(LayoutStyle.RELATED).add(btnTodos)
				.addPreferredGap(LayoutStyle.RELATED).add(btnCancelar).addPreferredGap(LayoutStyle.RELATED).add(btnAjuda)
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		// All four buttons get the width of the widest one.
		botoes.linkSize(new Component[] { btnAjuda, btnCancelar, btnOk, btnTodos }, GroupLayout.HORIZONTAL);
		btnOk.getAccessibleContext().setAccessibleName("OK");

		jScrollPane1.setViewportView(edtTableDecs);

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// The table's preferred width is 640 and it may grow without limit, while the button
		// column stays at its preferred width.
		layout.setHorizontalGroup(layout.createSequentialGroup().addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.LEADING).add(jLabel1)
						.add(layout.createSequentialGroup().add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 640, Short.MAX_VALUE)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
				.addContainerGap());
		// The table's height is fixed at 239; the button column may stretch to match it.
		layout.setVerticalGroup(layout.createSequentialGroup().addContainerGap().add(jLabel1).addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.LEADING)
						.add(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 239, GroupLayout.PREFERRED_SIZE))
				.addContainerGap());
		// The accessible name is longer than the visible text and tells screen-reader users how to
		// reach the table with TAB and the arrow keys.
		jLabel1.getAccessibleContext().setAccessibleName("Selecione o(s) contribuinte(s) cujos dados deseja exportar. Para colocar o foco na tabela, aperte a tecla TAB, e utilize as setas para cima e para baixo para navegar.");
	}

	/** Habilita o Ok somente quando há contribuinte selecionado. */
	final void atualizaBotoes() {
		// Enabled exactly when the selected row count is above zero; for example, clearing the
		// selection disables Ok again.
		btnOk.setEnabled(edtTableDecs.getSelectedRowCount() > 0);
	}

	final void btnTodosActionPerformed(ActionEvent evt) {
		edtTableDecs.selectAll();
	}

	final void btnCancelarActionPerformed(ActionEvent evt) {
		SwingDialogs.hideRootWindow(this);
	}

	/** Pede a pasta de destino e exporta os selecionados em segundo plano. */
	final void btnOkActionPerformed(ActionEvent evt) {
		// The dialog is hidden before the chooser opens, and the main window is repainted so the
		// area the dialog covered is redrawn.
		SwingDialogs.hideRootWindow(this);
		PlataformaPPGD.getPlataforma().getJanelaPrincipal().repaint();
		JFileChooser seletor = UtilitariosGUI.setFileChooserProperties("Exportação para o IRPF", "Gravar em:", "Ok",
				"Exportar para o IRPF");
		// The chooser is set up for a single directory, with no all-files filter and save
		// semantics.
		seletor.setMultiSelectionEnabled(false);
		seletor.setDialogType(JFileChooser.SAVE_DIALOG);
		seletor.setAcceptAllFileFilterUsed(false);
		seletor.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		new SwingDialogs().applyButtonMnemonics(seletor);
		// opcao holds the chooser's return code and is not checked here; the task receives it
		// together with the chooser, including when the user cancels.
		int opcao = seletor.showDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), "Ok");
		PlataformaPPGD.getPlataforma().getJanelaPrincipal().repaint();
		// The panel, the return code and the chooser are passed to the task, which
		// ProcessoSwing.executa runs.
		ProcessoSwing.executa(new ExportarIRPFDemonstrativoTarefa(this, opcao, seletor));
	}
}
