/*
 * Modal dialog that lets the user pick an account type from the chart of accounts tree, with
 * explanatory text above it and Select, Close and Help buttons below. selecionaTipoConta stores
 * the current choice, builds the components and the layout, and then blocks in setVisible(true)
 * until the dialog is hidden. The tree's selected callback stores the chosen item and hides the
 * dialog, so the caller gets back either that item or the value it passed in.
 */
package serpro.atividaderural.gui.livrocaixa.planocontas;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

import serpro.atividaderural.entidades.livrocaixa.planocontas.ItemPlanoContas;
import serpro.ppgd.gui.ButtonPPGD;
import serpro.ppgd.gui.ConstantesGlobaisGUI;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

/**
 * Painel para selecao do tipo de Conta no Plano de Contas.
 *
 */
public class PainelSelecaoTipoConta extends JDialog {
	/**
	 * Current choice; starts as the value given to selecionaTipoConta and is what that method
	 * returns.
	 */
	ItemPlanoContas tipoConta = null;
	JButton btnSelecionar = null;
	private JButton btnFechar = null;
	protected JButton btnAjuda = null;
	private JLabel lbl1 = new JLabel("LIVRO CAIXA");
	private JLabel lbl2 = new JLabel(
            "<HTML>Para facilitar a escrituração do livro Caixa, o programa já relaciona algumas contas exemplificativas de<BR> despesas dedutíveis e não dedutíveis.</HTML>");
	private JLabel lbl3 = new JLabel(
            "<HTML>O programa possibilita ainda, por meio do menu Ferramentas, a inclusão de novas contas, dedutíveis ou<BR>não, e a exclusão das existentes. </HTML>");
	private JLabel lbl4 = new JLabel(
            "<HTML><B>São de inteira responsabilidade do declarante a opção pela utilização de contas disponíveis<BR>no programa, a inclusão de novas contas e os valores digitados.</B></HTML>");
	private JLabel lbl5 = new JLabel("<HTML>As despesas não dedutíveis são de preenchimento facultativo.</HTML>");
	private JLabel lbl6 = new JLabel(
            "<HTML>Clique duas vezes sobre o título do grupo de contas e depois sobre o subgrupo, se houver, para selecionar a conta.</HTML>");
	/**
	 * When the tree reports a selection, the item is stored and the dialog hidden, which lets the
	 * blocked selecionaTipoConta call go on.
	 */
	TreeSelecaoTipoConta treeSelecaoTipoConta = new TreeSelecaoTipoConta() {
		protected void selected(ItemPlanoContas t) {
			tipoConta = t;
			setVisible(false);
		}
	};

	private JScrollPane scroll = new JScrollPane(treeSelecaoTipoConta);

	public PainelSelecaoTipoConta() {
		// The third argument makes the dialog modal over the main window, which is why
		// setVisible(true) in selecionaTipoConta waits for it to close.
		super(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), "Contas", true);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		treeSelecaoTipoConta.setExpandsSelectedPaths(true);
	}

	private void iniciaComponentes() {
		lbl1.setForeground(ConstantesGlobaisGUI.COR_AZUL_ESCURO);
		lbl2.setForeground(ConstantesGlobaisGUI.COR_AZUL_ESCURO);
		lbl3.setForeground(ConstantesGlobaisGUI.COR_AZUL_ESCURO);
		lbl4.setForeground(ConstantesGlobaisGUI.COR_AZUL_ESCURO);
		lbl5.setForeground(ConstantesGlobaisGUI.COR_AZUL_ESCURO);
		lbl6.setForeground(ConstantesGlobaisGUI.COR_AZUL_ESCURO);
		// Buttons are created here, not in the field declarations, so iniciaComponentes must run
		// before montaPainel, which enables them and adds them to the layout.
		btnSelecionar = new ButtonPPGD("<U>S</U>elecionar");
		btnSelecionar.setMnemonic('S');
		btnSelecionar.setIcon(
                new ImageIcon(UtilitariosArquivo.localizaArquivoEmClasspath("/icones/OK.PNG")));
		btnFechar = new ButtonPPGD("<U>F</U>echar");
		btnFechar.setMnemonic('F');
		btnFechar.setIcon(
                new ImageIcon(UtilitariosArquivo.localizaArquivoEmClasspath("/icones/CANCELAR.PNG")));
		btnAjuda = new ButtonPPGD("<html><U>A</U>juda</html>");
		btnAjuda.setIcon(
                new ImageIcon(UtilitariosArquivo.localizaArquivoEmClasspath("/icones/HELP.PNG")));
		btnAjuda.setMnemonic('A');

		btnSelecionar.addActionListener(new ConfirmarSelecaoListener(this));
		btnFechar.addActionListener(new CancelarSelecaoListener(this));
		btnAjuda.addActionListener(new EmptyActionListener(this));

		scroll.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		// Binds the help topic to F1 on the dialog and to the Help button.
		PlataformaPPGD.getPlataforma().habilitaHelp(getRootPane(),
                "Como Fazer Para/Classificação das contas no Livro Caixa eletrônico");
		PlataformaPPGD.getPlataforma().setHelpID(btnAjuda,
                "Como Fazer Para/Classificação das contas no Livro Caixa eletrônico");
	}

	private void montaPainel() {
		treeSelecaoTipoConta.addTreeSelectionListener(new SelecaoArvoreListener(this));
		// With a previous choice, that node is selected in the tree and Select is enabled; with
		// none, Select starts disabled.
		if (tipoConta != null) {
			treeSelecaoTipoConta.setSelectionPath(treeSelecaoTipoConta.encontrarObjetoNaTree(tipoConta));
			btnSelecionar.setEnabled(true);
		} else {
			btnSelecionar.setEnabled(false);
			btnSelecionar.setForeground(ConstantesGlobaisGUI.COR_PRETO);

		}
		Box textos = Box.createVerticalBox();
		textos.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		for (JLabel lbl : new JLabel[] { lbl1, lbl2, lbl3, lbl4, lbl5, lbl6 }) {
			textos.add(lbl);
		}
		JPanel botoes = new JPanel();
		botoes.add(btnSelecionar);
		botoes.add(btnFechar);
		botoes.add(btnAjuda);
		// Fixed tree area of 600 by 300; together with setResizable(false) this sets the dialog's
		// size.
		scroll.setPreferredSize(new Dimension(600, 300));
		getContentPane().add(textos, BorderLayout.NORTH);
		getContentPane().add(scroll, BorderLayout.CENTER);
		getContentPane().add(botoes, BorderLayout.SOUTH);
	}

	/**
	 * Returns the value passed in when the dialog is closed without a new choice.
	 */
	public ItemPlanoContas selecionaTipoConta(ItemPlanoContas tipoConta) {
		this.tipoConta = tipoConta;
		iniciaComponentes();
		montaPainel();
		pack();
		setResizable(false);
		setLocationRelativeTo(null);
		// Blocks here until the dialog is hidden, because it is modal.
		setVisible(true);
		return this.tipoConta;
	}
}
