/*
 * Builds the application's main window: a split pane whose left side holds a retractable side menu
 * of task items and whose right side scrolls the current content panel, with a menu bar offering
 * the same actions. Static initializers install the look and feel and the UIManager defaults
 * before any window exists, so every component created afterwards picks them up. The constructor
 * builds the Swing tree, fills the toolbar task panes and then registers the window with
 * NavegadorAtividadeRural. From then on the listener callbacks enable, disable, show or hide menus
 * and tasks as a demonstrativo is opened, closed or counted. Retracting the menu saves pane titles
 * and the divider position so that expanding can restore them.
 */
package serpro.atividaderural.gui;

import de.muntjak.tinylookandfeel.Theme;
import de.muntjak.tinylookandfeel.TinyLookAndFeel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.IconUIResource;

import org.jdesktop.swingx.JXCollapsiblePane;
import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.JXTaskPaneContainer;
import org.jdesktop.swingx.VerticalLayout;
import org.jdesktop.swingx.painter.MattePainter;
import org.jdesktop.swingx.plaf.PainterUIResource;
import org.jdesktop.swingx.plaf.misc.GlossyTaskPaneUI;

import classes.DemonstrativoListener;
import serpro.atividaderural.entidades.IdDeclaracaoAtividadeRural;
import serpro.atividaderural.gui.componente.JDegradePanel;
import serpro.atividaderural.gui.componente.JTaskAction;
import serpro.atividaderural.gui.livrocaixa.escrituracao.PainelDadosEscrituracao;
import serpro.atividaderural.gui.planocontas.PainelAlterarPlanoContasLista;
import serpro.atividaderural.gui.util.SwingDialogs;
import serpro.atividaderural.util.AppInfo;
import serpro.ppgd.app.acoes.AbrirCalculadoraAction;
import serpro.ppgd.app.acoes.AbrirDemonstrativoAction;
import serpro.ppgd.app.acoes.AjudaAction;
import serpro.ppgd.app.acoes.ExcluirDemonstrativoAction;
import serpro.ppgd.app.acoes.ExportarIRPFAction;
import serpro.ppgd.app.acoes.FecharDemonstrativoAction;
import serpro.ppgd.app.acoes.GravarCopiaSegurancaAction;
import serpro.ppgd.app.acoes.ImportarAnoAnteriorAction;
import serpro.ppgd.app.acoes.ImprimirDemonstrativoAction;
import serpro.ppgd.app.acoes.ImprimirListaDeclaracoesAction;
import serpro.ppgd.app.acoes.ImprimirPlanoContasAction;
import serpro.ppgd.app.acoes.MudarPainelAction;
import serpro.ppgd.app.acoes.RestaurarCopiaSegurancaAction;
import serpro.ppgd.app.acoes.SairAction;
import serpro.ppgd.app.acoes.SobreAction;
import serpro.ppgd.app.acoes.SugereImportacaoAction;
import serpro.ppgd.app.acoes.VerificarNovaVersaoAction;
import serpro.ppgd.app.acoes.VerificarPendenciasAction;
import serpro.ppgd.infraestrutura.JanelaPrincipalPPGD;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.util.LogPPGD;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

/**
 * Serves two roles. It hands its panels to the platform through the JanelaPrincipalPPGD getters,
 * and it reacts to demonstrativo events through the DemonstrativoListener callbacks.
 */
public class JanelaPrincipalAtividadeRural extends JFrame implements DemonstrativoListener, JanelaPrincipalPPGD {
	/**
	 * Only the top edge gets the 10 px padding. When a demonstrativo is open, the menu container
	 * takes this border and the toolbar takes the bottom-only one, so the stacked pair is padded
	 * once at the top and once at the bottom.
	 */
	private static final Border BORDA_PRIMEIRO_TASKPANE = BorderFactory.createEmptyBorder(10, 0, 0, 0);
	/**
	 * Bottom-only counterpart, given to the toolbar container while the menu container sits above
	 * it.
	 */
	private static final Border BORDA_ULTIMO_TASKPANE = BorderFactory.createEmptyBorder(0, 0, 10, 0);
	/**
	 * Pads both edges. It is used when a single container is visible, for example the toolbar
	 * after a demonstrativo is closed, and it is the initial border of both collapsible panes.
	 */
	private static final Border BORDA_UNICO_TASKPANE = BorderFactory.createEmptyBorder(10, 0, 10, 0);
	private static final long serialVersionUID = 1L;

	/**
	 * White is shared by the task container's painter, its background and the left task panel.
	 * Changing it in one place keeps those surfaces matched.
	 */
	private static final Color BACKGROUND_COLOR_TOOLBAR = Color.WHITE;
	
	/**
	 * <p>Utilizado para os títulos dos menus e toolbar
	 */
	private static final Color COR_FONTE_TASKPANE = new Color(0, 74, 106);

	private static final Dimension COMPARATIVO_MAX_SIZE_MAXIMIZED = new Dimension(1000, 103);
	private static final Dimension COMPARATIVO_MIN_SIZE_MAXIMIZED = new Dimension(80, 100);
	private static final Dimension COMPARATIVO_PREF_SIZE_MAXIMIZED = new Dimension(100, 100);
	private static final Dimension COMPARATIVO_MAX_SIZE_MINIMIZED = new Dimension(1000, 53);
	private static final Dimension COMPARATIVO_MIN_SIZE_MINIMIZED = new Dimension(80, 50);
	private static final Dimension COMPARATIVO_PREF_SIZE_MINIMIZED = new Dimension(100, 50);

	static {
		// Static initializers run in textual order, so the look and feel and the UIManager keys
		// are installed before painelVazio is constructed. This block must stay ahead of the one
		// that creates the panel.
		carregarPadroesInterface();
	}
		
	/**
	 * One gradient panel shared by every instance. demonstrativoFechado shows it in the content
	 * area whenever no demonstrativo is open.
	 */
	private static final JDegradePanel painelVazio;

	static {
	    painelVazio = new JDegradePanel();
	    painelVazio.setCorInicial(new Color(117, 168, 211));
	    painelVazio.setCorFinal(new Color(198, 216, 220));
    }

	/**
	 * Sets JVM-wide Swing state: layout behaviour, the TinyLookAndFeel theme, Portuguese button
	 * and label texts, icons, and colours for swingx task panes, tables, trees and tooltips. Since
	 * UIManager is global, any later change here affects every window and dialog the program
	 * opens.
	 */
	private static void carregarPadroesInterface() {
		try {
			// With dynamic layout on, the frame re-lays out its contents continuously while the
			// user drags its border, instead of only once the drag ends.
			Toolkit.getDefaultToolkit().setDynamicLayout(true);
			// os.name is upper-cased before the search, so the match ignores case. On any system
			// whose name lacks that text, AWT is asked not to erase the background before
			// repainting.
			if (System.getProperty("os.name").toUpperCase().indexOf("VISTA") < 0) {
				System.setProperty("sun.awt.noerasebackground", "true");
			}

			// Installed by class name. Any failure here, such as a missing class or theme file, is
			// only logged by its message: the default look and feel stays in place and the
			// UIManager entries below still run, because they sit outside the try.
			UIManager.setLookAndFeel("de.muntjak.tinylookandfeel.TinyLookAndFeel");
			// The leading slash resolves the theme from the classpath root, using the class loader
			// of TinyLookAndFeel.
			URL theme = TinyLookAndFeel.class.getResource("/Default.theme");
			Theme.loadTheme(theme);

		} catch (Exception e) {
			LogPPGD.erro(e.getMessage());
		}

		// substitui os textos dos botões das janelas de aviso
		UIManager.put("OptionPane.yesButtonText", "Sim");
		// Each mnemonic is stored as the string form of a key code and paired with the label set
		// just before it.
		UIManager.put("OptionPane.yesButtonMnemonic", "83");
		UIManager.put("OptionPane.noButtonText", "Não");
		UIManager.put("OptionPane.noButtonMnemonic", "78");
		UIManager.put("OptionPane.okButtonText", "Ok");
		UIManager.put("OptionPane.okButtonMnemonic", "79");
		UIManager.put("OptionPane.cancelButtonText", "Cancelar");
		UIManager.put("OptionPane.cancelButtonMnemonic", "67");

		// Wrapping the icons in IconUIResource marks them as look-and-feel defaults, so they are
		// treated like the theme's own values when a component's UI is updated.
		UIManager.put("OptionPane.errorIcon", new IconUIResource(serpro.atividaderural.gui.util.SwingDialogs.getIcon("/icones/erro.png")));
		UIManager.put("OptionPane.informationIcon", new IconUIResource(serpro.atividaderural.gui.util.SwingDialogs.getIcon("/icones/info.png")));
		UIManager.put("OptionPane.questionIcon", new IconUIResource(serpro.atividaderural.gui.util.SwingDialogs.getIcon("/icones/pergunta.png")));
		UIManager.put("OptionPane.warningIcon", new IconUIResource(serpro.atividaderural.gui.util.SwingDialogs.getIcon("/icones/atencao.png")));

		UIManager.put("FileChooser.lookInLabelText", "Procurar em:");
		UIManager.put("FileChooser.saveInLabelText", "Salvar em:");
		UIManager.put("FileChooser.filesOfTypeLabelText", "Tipo do Arquivo:");
		
		UIManager.put("FileChooser.saveButtonText", "Salvar");
		UIManager.put("FileChooser.cancelButtonText", "Cancelar");
		UIManager.put("FileChooser.cancelButtonMnemonic", "67");
		
		UIManager.put("FileChooser.fileNameLabelText", "Nome do Arquivo:");
		
		// /Swingx configurações
		UIManager.put("swingx/TaskPaneUI", GlossyTaskPaneUI.class.getCanonicalName());
		UIManager.put("TaskPane.titleBackgroundGradientStart", new ColorUIResource(new Color(250, 250, 250)));
		UIManager.put("TaskPane.titleBackgroundGradientEnd", new ColorUIResource(new Color(178, 198, 221)));
		UIManager.put("TaskPane.borderColor", new ColorUIResource(new Color(177, 188, 199)));
		// Pane bodies use the same colour as the JTaskAction items, so the items blend into their
		// pane.
		UIManager.put("TaskPane.background", new ColorUIResource(JTaskAction.BACKGROUND_COLOR));
		UIManager.put("swingx/TaskPaneContainerUI", "org.jdesktop.swingx.plaf.basic.BasicTaskPaneContainerUI");
		// The container's painter and its plain background are both set to the toolbar colour, so
		// both paint paths produce the same result.
		UIManager.put("TaskPaneContainer.backgroundPainter", new PainterUIResource(new MattePainter(BACKGROUND_COLOR_TOOLBAR, true)));
		UIManager.put("TaskPaneContainer.background", new ColorUIResource(BACKGROUND_COLOR_TOOLBAR));
		
		// Header cells draw only their bottom and right edges, while the scroll pane around a
		// table draws only its top and left. Together they form one grid line on each side without
		// doubling any edge.
		UIManager.put("TableHeader.cellBorder", new BorderUIResource(BorderFactory.createMatteBorder(0, 0, 1, 1, 
				new Color(177, 188, 199))));
		UIManager.put("Table.scrollPaneBorder", new BorderUIResource(BorderFactory.createMatteBorder(1, 1, 0, 0, 
				new Color(177, 188, 199))));
		
		// The folder icons are put as plain icons, with no UIResource wrapper.
		UIManager.put("Tree.openIcon", serpro.atividaderural.gui.util.SwingDialogs.getIcon("/icones/pastaAberta.png"));
		UIManager.put("Tree.closedIcon",serpro.atividaderural.gui.util.SwingDialogs.getIcon("/icones/pastaFechada.png"));
		
		// Tooltip text uses the same dark blue as the task pane titles, on a light blue
		// background.
		UIManager.put("ToolTip.foreground", new Color(0, 74, 106));
		UIManager.put("ToolTip.background", new Color(213, 238, 251));
		
		
		UIManager.put("OptionPane.warningIcon", new IconUIResource(serpro.atividaderural.gui.util.SwingDialogs.getIcon("/icones/atencao.png")));

	}

	/**
	 * Maps each task pane's name to the title it had when the menu was retracted. Because the name
	 * is the key, panes must have distinct names or one saved title would overwrite another.
	 */
	private Map<String, String> backupTitles = new HashMap<String, String>();

	/**
	 * Creates every side task and groups them into panes. The four toolbar panes go into
	 * tpcToolbar at once, but the Fichas and Consultas panes are only kept in fields:
	 * demonstrativoAberto adds them to tpcMenu the first time a demonstrativo opens. The method
	 * must run after tpcToolbar and the collapsible panes exist, which the constructor ensures.
	 */
	private void carregarMenuLateral() {
		taskNovo = new JTaskAction("Novo", new SugereImportacaoAction(), SwingDialogs.getIcon("/icones/png20px/MN_novo.png"));
		taskAbrir = new JTaskAction("Abrir", new AbrirDemonstrativoAction(), SwingDialogs.getIcon("/icones/png20px/MN_abrir.png"));
		taskFechar = new JTaskAction("Fechar", new FecharDemonstrativoAction(), SwingDialogs.getIcon("/icones/png20px/MN_fechar.png"));
		taskExcluir = new JTaskAction("Excluir", new ExcluirDemonstrativoAction(), SwingDialogs.getIcon("/icones/png20px/MN_excluir.png"));
		// The label includes the exercise year taken from ConstantesGlobais.EXERCICIO_POSTERIOR,
		// the same value shown in the Exportar menu item.
		taskGravarEntrega = new JTaskAction("Exportar para o IRPF " + ConstantesGlobais.EXERCICIO_POSTERIOR, new ExportarIRPFAction(), SwingDialogs.getIcon("/icones/png20px/MN_gravar.png"));
		// This label uses ConstantesGlobais.ANO_BASE, while the matching menu item in
		// initComponents uses EXERCICIO_ANTERIOR.
		taskImportarIRPFAnterior = new JTaskAction("Importar Dados do Livro Caixa da Atividade Rural "+ConstantesGlobais.ANO_BASE, new ImportarAnoAnteriorAction(), SwingDialogs.getIcon("/icones/png20px/MN_import.png"));
		taskImprimirDemonstrativo = new JTaskAction("Demonstrativos", new ImprimirDemonstrativoAction(), SwingDialogs.getIcon("/icones/png20px/IM_decl.png"));
		taskImprimirPlanoContas = new JTaskAction("Plano de Contas", new ImprimirPlanoContasAction(), SwingDialogs.getIcon("/icones/png20px/IM_planos.png"));
		
		// Gravar Cópia and Exportar use the same icon file.
		taskGravarCopia = new JTaskAction("Gravar Cópia", new GravarCopiaSegurancaAction(), SwingDialogs.getIcon("/icones/png20px/MN_gravar.png"));
		taskRecuperarCopia = new JTaskAction("Restaurar", new RestaurarCopiaSegurancaAction(), SwingDialogs.getIcon("/icones/png20px/MN_recuperar.png"));
		taskCalculadora = new JTaskAction("Calculadora", new AbrirCalculadoraAction(), SwingDialogs.getIcon("/icones/png20px/MN_calc.png"));
		
		taskAjudaConteudo = new JTaskAction("Conteúdo", new AjudaAction(), SwingDialogs.getIcon("/icones/png20px/AJ_conteudo.png"));
		// AjudaAction takes a topic string here; the Conteúdo task above uses the no-argument
		// form. The same topic strings appear in configurarHelp.
		taskAjudaInstrucoes = new JTaskAction("Instruções", new AjudaAction("Instruções de Preenchimento"), SwingDialogs.getIcon("/icones/png20px/AJ_instrucoes.png"));
		taskAjudaSobre = new JTaskAction("Sobre", new SobreAction(), SwingDialogs.getIcon("/icones/png20px/AJ_sobre.png"));
		taskAjudaProgramasIRPF = new JTaskAction("Programas de IRPF disponibilizados pela RFB", new AjudaAction("Programas de IRPF Disponibilizados Pela RFB"), SwingDialogs.getIcon("/icones/png20px/AJ_tutorial.png"));
		
		// Tasks de demonstrativo
		JXTaskPane taskPaneDeclaracao = new JXTaskPane();
		// The name is the key this pane's title is saved under in backupTitles while the menu is
		// retracted.
		taskPaneDeclaracao.setName("ToolBarDeclaracao");
		taskPaneDeclaracao.setForeground(COR_FONTE_TASKPANE);
		taskPaneDeclaracao.setTitle("Demonstrativo                        ");

		
		taskPaneDeclaracao.add(taskNovo);
		taskPaneDeclaracao.add(taskAbrir);
		taskPaneDeclaracao.add(taskFechar);
		taskPaneDeclaracao.add(taskExcluir);
		taskPaneDeclaracao.add(taskGravarEntrega);
		taskPaneDeclaracao.add(taskImprimirDemonstrativo);
		taskPaneDeclaracao.add(taskImprimirPlanoContas);
		taskPaneDeclaracao.add(taskImportarIRPFAnterior);

		((VerticalLayout) taskPaneDeclaracao.getContentPane().getLayout()).setGap(5);
		// Panes stack in tpcToolbar in the order they are added: Demonstrativo, Imprimir,
		// Ferramentas, Ajuda.
		getTaskPaneContainerToolbar().add(taskPaneDeclaracao);

		JXTaskPane taskPaneImpressao = new JXTaskPane();
		taskPaneImpressao.setName("ToolBarImpressao");
		taskPaneImpressao.setForeground(COR_FONTE_TASKPANE);
		taskPaneImpressao.setTitle("Imprimir");
		// These two task components were already added to the Demonstrativo pane. In Swing, adding
		// a component to a second container removes it from its previous parent, so they end up
		// shown only in the Imprimir pane.
		taskPaneImpressao.add(taskImprimirDemonstrativo);
		taskPaneImpressao.add(taskImprimirPlanoContas);

		((VerticalLayout) taskPaneImpressao.getContentPane().getLayout()).setGap(5);
		getTaskPaneContainerToolbar().add(taskPaneImpressao);

		JXTaskPane taskPaneFerramentas = new JXTaskPane();
		taskPaneFerramentas.setName("ToolBarFerramentas");
		taskPaneFerramentas.setForeground(COR_FONTE_TASKPANE);
		taskPaneFerramentas.setTitle("Ferramentas");
		
		taskPaneFerramentas.add(taskGravarCopia);
		taskPaneFerramentas.add(taskRecuperarCopia);
		taskPaneFerramentas.add(taskCalculadora);
		((VerticalLayout) taskPaneFerramentas.getContentPane().getLayout()).setGap(5);
		
		getTaskPaneContainerToolbar().add(taskPaneFerramentas);

		JXTaskPane taskPaneAjuda = new JXTaskPane();
		taskPaneAjuda.setName("ToolBarAjuda");
		taskPaneAjuda.setForeground(COR_FONTE_TASKPANE);
		taskPaneAjuda.setTitle("Ajuda");
		taskPaneAjuda.add(taskAjudaConteudo);
		taskPaneAjuda.add(taskAjudaInstrucoes);
		taskPaneAjuda.add(taskAjudaProgramasIRPF);
		taskPaneAjuda.add(taskAjudaSobre);
		
		((VerticalLayout) taskPaneAjuda.getContentPane().getLayout()).setGap(5);
		getTaskPaneContainerToolbar().add(taskPaneAjuda);

		// Tasks do menu
		taskPaneFichasDeclaracao = new JXTaskPane();
		// The name is the backupTitles key. This pane stays outside any container until
		// demonstrativoAberto inserts it.
		taskPaneFichasDeclaracao.setName("ToolBarFichasDeclaracao");
		taskPaneFichasDeclaracao.setForeground(COR_FONTE_TASKPANE);
		taskPaneFichasDeclaracao.setTitle("Fichas do Demonstrativo");

		// These tasks receive a panel class name from PainelClassNames rather than an action
		// object, matching the MudarPainelAction class names used by the Fichas menu items.
		taskIdentificacao = new JTaskAction("Identificação do Contribuinte", PainelClassNames.identificacaoClassName, SwingDialogs
				.getIcon("/icones/png20px/DE_ident.png"));
		taskEscrituracao = new JTaskAction(PainelDadosEscrituracao.TITULO_PAINEL, PainelClassNames.escrituracaoClassName, SwingDialogs.getIcon("/icones/png20px/DE_livro_caixa.png"));
		taskPlanoContas = new JTaskAction(PainelAlterarPlanoContasLista.TITULO_PAINEL, PainelClassNames.planoContasClassName, SwingDialogs.getIcon("/icones/png20px/DE_alterar_planos.png"));
		taskPaneFichasDeclaracao.add(taskIdentificacao);
		taskPaneFichasDeclaracao.add(taskEscrituracao);
		taskPaneFichasDeclaracao.add(taskPlanoContas);
		// This task is created inline and not stored in a field, so no method here enables or
		// disables it on its own. It still sits in the Fichas pane, so obterComponentesMenu
		// returns it and setLastAccessedItem visits it.
		taskPaneFichasDeclaracao.add(new JTaskAction("Verificar Pendências", new VerificarPendenciasAction(), SwingDialogs.getIcon("/icones/png20px/MN_verificar.png")));

		((VerticalLayout) taskPaneFichasDeclaracao.getContentPane().getLayout()).setGap(5);
		
		// Tasks de Consultas
		taskDemonstrativo = new JTaskAction("Consolidação", PainelClassNames.demonstrativoClassName, SwingDialogs.getIcon("/icones/png20px/DE_demonstrativo.png"));
		// Razão starts enabled here, but the constructor then calls
		// existeRegistroDeEscrituracao(false), which disables both this task and its menu item.
		taskRazao = new JTaskAction("Razão", PainelClassNames.razaoClassName, SwingDialogs.getIcon("/icones/png20px/CO_Razao.png"));

		taskPaneConsultas = new JXTaskPane();
		taskPaneConsultas.setName("ToolBarConsultas");
		taskPaneConsultas.setForeground(COR_FONTE_TASKPANE);
		taskPaneConsultas.setTitle("Consultas");
		taskPaneConsultas.add(taskDemonstrativo);
		taskPaneConsultas.add(taskRazao);

		((VerticalLayout) taskPaneConsultas.getContentPane().getLayout()).setGap(5);

		// Both collapsible panes start with padding on top and bottom. Only the inner task
		// containers get their borders switched later by the listener callbacks.
		getCollapsiblePaneMenu().setBorder(BORDA_UNICO_TASKPANE);
		getCollapsiblePaneToolbar().setBorder(BORDA_UNICO_TASKPANE);
	}
	
	
	/**
	 * Links help topic IDs to the frame, the three help menu items and the matching side tasks.
	 * Every referenced component is created by the constructor, so this must be called after
	 * construction finishes or the registrations would receive null.
	 */
	@Override
	public void configurarHelp() {
		PlataformaPPGD plat = PlataformaPPGD.getPlataforma();
		
		plat.setHelpID(this, "Índice");
		plat.setHelpID(jMenuItemConteudo, "Índice");
		plat.setHelpID(jMenuItemInstPreenchimento, "Instruções de Preenchimento");
		plat.setHelpID(jMenuItemProgramasIRPF, "Programas de IRPF Disponibilizados Pela RFB");
		
		plat.setHelpID(taskAjudaConteudo, "Índice");
		plat.setHelpID(taskAjudaInstrucoes, "Instruções de Preenchimento");
		plat.setHelpID(taskAjudaProgramasIRPF, "Programas de IRPF Disponibilizados Pela RFB");
	}
	
	 /** Cria nova instância de JanelaPrincipalAtividadeRural */
    public JanelaPrincipalAtividadeRural() {
    	    	
        // Must run first, because every following statement uses components that initComponents
        // creates.
        initComponents();
        // The menu starts expanded, so the label shows the retract icon first. The expand icon is
        // used only after the first click.
        iconeMaximizar = new ImageIcon(getClass().getResource("/icones/png14px/expandir.png"));
        iconeMinimizar = new ImageIcon(getClass().getResource("/icones/png14px/recolher.png"));
        this.jLabelRedimensionar.setIcon(iconeMinimizar);
        // The hand cursor is set on the label itself. The mouse handlers below also set it on the
        // main window's glass pane.
        this.jLabelRedimensionar.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        
        // The bundle named aplicacao supplies the path of the window icon under the key icone.
        // ResourceBundle.getBundle and getString throw MissingResourceException if the bundle or
        // the key is absent, and that would abort construction.
        ResourceBundle resources = ResourceBundle.getBundle("aplicacao");
        setTitle(AppInfo.getAppHeader());
        ImageIcon icone = new ImageIcon(UtilitariosArquivo.localizaArquivoEmClasspath(resources.getString("icone")));
        setIconImage(icone.getImage());
        
        // Replaces the near-white background that initComponents gave this panel, so it matches
        // the white task containers.
        jPanelTasks.setBackground(BACKGROUND_COLOR_TOOLBAR);
        
        // The task containers are created here, not in initComponents, and they must exist before
        // carregarMenuLateral reaches them through the getters. tpcMenu stays empty until a
        // demonstrativo is opened.
        tpcMenu = new JXTaskPaneContainer();
        tpcToolbar = new JXTaskPaneContainer();
        ((VerticalLayout)tpcToolbar.getLayout()).setGap(0);
        jXCollapsiblePane1.setContentPane(tpcMenu);
        jXCollapsiblePane2.setContentPane(tpcToolbar);
        // Each wheel or arrow step scrolls 10 px on either side of the split.
        jScrollPaneEsquerda.getVerticalScrollBar().setUnitIncrement(10);
        jScrollPaneDireita.getVerticalScrollBar().setUnitIncrement(10);
        carregarMenuLateral();
        
    	// From here on, NavegadorAtividadeRural calls the listener methods below.
    	NavegadorAtividadeRural.registraDemonstrativoListener(this);
    	// Razão is disabled until escrituração records are known to exist. The other tasks keep
    	// their initial enabled state until a callback such as mudouNumeroDemonstrativos or
    	// demonstrativoFechado changes them.
    	existeRegistroDeEscrituracao(false);
}
    
  
    
    /*
     * Esse método é chamado de dentro do construtor para inicializar o formulário.
     */
    @SuppressWarnings("deprecation")
    private void initComponents() {
    	
        // Only this popup's item is configured here. mudouNumeroDemonstrativos enables or disables
        // that item together with the other print entries.
        jPopupMenuImprimir = new JPopupMenu(); // inicializamos o popupmenu
		jPopupMenuItemImprimirDeclaracao = new JMenuItem(); // e o item de menu
        jPanelIRPF = new javax.swing.JPanel();
        jPanelPrincipal = new javax.swing.JPanel();
        jSplitPaneIRPF = new javax.swing.JSplitPane();
        jScrollPaneDireita = new javax.swing.JScrollPane();
        jPanelPaineis = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jPanelRedimensionar = new javax.swing.JPanel();
        jLabelRedimensionar = new javax.swing.JLabel();
        lblRetrairMenu = new javax.swing.JLabel();
        jScrollPaneEsquerda = new javax.swing.JScrollPane();
        jPanelTasks = new javax.swing.JPanel();
        jXCollapsiblePane1 = new JXCollapsiblePane();
        jXCollapsiblePane2 = new JXCollapsiblePane();
        jMenuBarIRPF = new javax.swing.JMenuBar();
        jMenuDeclaracao = new javax.swing.JMenu();
        jMenuItemNova = new javax.swing.JMenuItem();
        jMenuItemAbrir = new javax.swing.JMenuItem();
        jMenuItemFechar = new javax.swing.JMenuItem();
        jSeparator6 = new javax.swing.JPopupMenu.Separator();
        jMenuItemExcluir = new javax.swing.JMenuItem();
        jSeparator3 = new javax.swing.JPopupMenu.Separator();
        jMenuItemImprimir = new javax.swing.JMenu();
        jMenuItemImprimirDemonstrativo = new javax.swing.JMenuItem();
        jMenuItemImprimirPlanoContas = new javax.swing.JMenuItem();
        jMenuItemImprimirListaDemonstrativos = new javax.swing.JMenuItem();
        jSeparator4 = new javax.swing.JPopupMenu.Separator();
        jMenuItemImportarAnoAnterior = new javax.swing.JMenuItem();
        jMenuItemVerificarPendencias = new javax.swing.JMenuItem();
        jSeparator7 = new javax.swing.JPopupMenu.Separator();
        jMenuItemSair = new javax.swing.JMenuItem();
        jMenuFichas = new javax.swing.JMenu();
        menuItemFichaIdentificao = new javax.swing.JMenuItem();
        menuItemFichaEscrituracao = new javax.swing.JMenuItem();
        menuItemFichaAlterarPlanoContas = new javax.swing.JMenuItem();
        jMenuConsultas = new javax.swing.JMenu();
        menuItemFichaDemonstrativo = new javax.swing.JMenuItem();
        jMenuConsultaRazao = new javax.swing.JMenuItem();
        jMenuFerramentas = new javax.swing.JMenu();
        jMenuCopiaSeguranca = new javax.swing.JMenu();
        jMenuItemGravar = new javax.swing.JMenuItem();
        jMenuItemRestaurar = new javax.swing.JMenuItem();
        jMenuItemExportar = new javax.swing.JMenuItem();
        jMenuItem3 = new javax.swing.JMenuItem();
        jSeparator1 = new javax.swing.JPopupMenu.Separator();
        jMenuItem1 = new javax.swing.JMenuItem();
        jMenuAjuda = new javax.swing.JMenu();
        jMenuItemConteudo = new javax.swing.JMenuItem();
        jMenuItemInstPreenchimento = new javax.swing.JMenuItem();
        jSeparator2 = new javax.swing.JPopupMenu.Separator();
        jMenuItemProgramasIRPF = new javax.swing.JMenuItem();
        jMenuItemSobre = new javax.swing.JMenuItem();
        jMenuInfoContribuinte = new JMenu();

        // setAction copies the action's properties, including its name, onto the item. The setText
        // call placed after it therefore decides the visible text; reversing the order would let
        // the action's name win. The same pattern is used for every menu item below.
        jPopupMenuItemImprimirDeclaracao.setAction(new ImprimirDemonstrativoAction());
        jPopupMenuItemImprimirDeclaracao.setMnemonic('D');
        jPopupMenuItemImprimirDeclaracao.setText("Demonstrativo");
		
        jPopupMenuImprimir.add(jPopupMenuItemImprimirDeclaracao);
        
        // Closing the frame ends the process through System.exit.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setName("PPGD_JANELA_PRINCIPAL");
        jPanelIRPF.setLayout(new java.awt.BorderLayout());

        jPanelPrincipal.setBackground(new java.awt.Color(253, 251, 198));
        jPanelPrincipal.setLayout(new java.awt.BorderLayout());

        // A divider at 235 px is the expanded width of the left menu. minimizarMenu saves whatever
        // location is current before moving it to 72, and maximizarMenu restores that saved value.
        jSplitPaneIRPF.setDividerLocation(235);
        jSplitPaneIRPF.setName("splitPPGD");

        
        jScrollPaneDireita.setName("ppgdScrollPnlPPGD");

        jPanelPaineis.setName("pnlPPGD");
        jPanelPaineis.setLayout(new BorderLayout());

        jScrollPaneDireita.setViewportView(jPanelPaineis);

        jSplitPaneIRPF.setRightComponent(jScrollPaneDireita);

        // A vertical BoxLayout stacks the retract strip above the scrolling task area.
        jPanel2.setPreferredSize(new java.awt.Dimension(110, 27));
        jPanel2.setLayout(new BoxLayout(jPanel2, BoxLayout.Y_AXIS));
        
        // The small maximum height keeps BoxLayout from stretching the strip, so the scroll pane
        // below receives the remaining height.
        jPanelRedimensionar.setMaximumSize(new java.awt.Dimension(1000, 28));
        jPanelRedimensionar.setMinimumSize(new java.awt.Dimension(80, 25));
        jPanelRedimensionar.setPreferredSize(new java.awt.Dimension(100, 25));
        jPanelRedimensionar.setLayout(new BorderLayout());        

        jLabelRedimensionar.setHorizontalAlignment(SwingConstants.CENTER);
        jLabelRedimensionar.setMaximumSize(new java.awt.Dimension(25, 25));
        jLabelRedimensionar.setMinimumSize(new java.awt.Dimension(25, 25));
        jLabelRedimensionar.setPreferredSize(new java.awt.Dimension(25, 25));
        // Clicks and hovers on the arrow label go to MenuRedimensionarListener, which is
        // constructed with this window.
        jLabelRedimensionar.addMouseListener(new MenuRedimensionarListener(this));
        jPanelRedimensionar.add(jLabelRedimensionar, BorderLayout.EAST);
        
        lblRetrairMenu.setFont(new Font("Arial", Font.PLAIN, 11));
        lblRetrairMenu.setHorizontalAlignment(SwingConstants.RIGHT);
        lblRetrairMenu.setText("Retrair Menu");
        // In the BorderLayout, the text fills the centre and is right-aligned so it sits next to
        // the arrow placed in the east slot.
        jPanelRedimensionar.add(lblRetrairMenu, BorderLayout.CENTER);
        
        jPanel2.add(jPanelRedimensionar);

        jScrollPaneEsquerda.setBorder(BorderFactory.createEtchedBorder());
        jScrollPaneEsquerda.setName("ppgdAreaArvore");

        
        jPanelTasks.setBackground(new Color(254, 254, 254));
        // In this grid, the menu pane sits in row 0 with no vertical weight and the toolbar pane
        // in row 1 with weighty 1. The toolbar row absorbs the extra height, and the toolbar moves
        // up when the menu pane collapses.
        jPanelTasks.setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        jPanelTasks.add(jXCollapsiblePane1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weighty = 1.0;
        jPanelTasks.add(jXCollapsiblePane2, gridBagConstraints);        
        jScrollPaneEsquerda.setViewportView(jPanelTasks);
        jPanel2.add(jScrollPaneEsquerda);

        jSplitPaneIRPF.setLeftComponent(jPanel2);

        jPanelPrincipal.add(jSplitPaneIRPF, java.awt.BorderLayout.CENTER);

        jPanelIRPF.add(jPanelPrincipal, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanelIRPF, java.awt.BorderLayout.CENTER);

        jMenuBarIRPF.setName("mainMenubar");

        jMenuDeclaracao.setMnemonic('d');
        jMenuDeclaracao.setText("Demonstrativo");

        jMenuItemNova.setAction(new SugereImportacaoAction());
        // The Ctrl-based accelerators use the KeyEvent mask constants that the
        // @SuppressWarnings("deprecation") on this method covers.
        jMenuItemNova.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_N, java.awt.event.KeyEvent.CTRL_MASK));
        jMenuItemNova.setMnemonic('n');
        jMenuItemNova.setText("Novo...");
        jMenuDeclaracao.add(jMenuItemNova);

        jMenuItemAbrir.setAction(new AbrirDemonstrativoAction());
        jMenuItemAbrir.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_B, java.awt.event.KeyEvent.CTRL_MASK));
        jMenuItemAbrir.setMnemonic('a');
        jMenuItemAbrir.setText("Abrir...");
        jMenuDeclaracao.add(jMenuItemAbrir);

        jMenuItemFechar.setAction(new FecharDemonstrativoAction());
        jMenuItemFechar.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F, java.awt.event.KeyEvent.CTRL_MASK));
        jMenuItemFechar.setMnemonic('f');
        jMenuItemFechar.setText("Fechar");
        jMenuDeclaracao.add(jMenuItemFechar);

        jMenuDeclaracao.add(jSeparator6);

        jMenuItemExcluir.setAction(new ExcluirDemonstrativoAction());
        jMenuItemExcluir.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_E, java.awt.event.KeyEvent.CTRL_MASK));
        jMenuItemExcluir.setMnemonic('e');
        jMenuItemExcluir.setText("Excluir...");
        jMenuDeclaracao.add(jMenuItemExcluir);

        jMenuDeclaracao.add(jSeparator3);

        jMenuItemImprimir.setText("Imprimir");

        jMenuItemImprimirDemonstrativo.setAction(new ImprimirDemonstrativoAction());
        jMenuItemImprimirDemonstrativo.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_D, java.awt.event.KeyEvent.CTRL_MASK));
        jMenuItemImprimirDemonstrativo.setMnemonic('d');
        jMenuItemImprimirDemonstrativo.setText("Demonstrativo");
        jMenuItemImprimir.add(jMenuItemImprimirDemonstrativo);

        jMenuItemImprimirPlanoContas.setAction(new ImprimirPlanoContasAction());
        jMenuItemImprimirPlanoContas.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_P, java.awt.event.KeyEvent.CTRL_MASK));
        jMenuItemImprimirPlanoContas.setMnemonic('p');
        jMenuItemImprimirPlanoContas.setText("Plano de Contas");
        jMenuItemImprimir.add(jMenuItemImprimirPlanoContas);

        jMenuItemImprimirListaDemonstrativos.setAction(new ImprimirListaDeclaracoesAction());
        jMenuItemImprimirListaDemonstrativos.setText("Lista de Demonstrativos");
        jMenuItemImprimir.add(jMenuItemImprimirListaDemonstrativos);

        jMenuDeclaracao.add(jMenuItemImprimir);

        jMenuDeclaracao.add(jSeparator4);

        jMenuItemImportarAnoAnterior.setAction(new ImportarAnoAnteriorAction());
        jMenuItemImportarAnoAnterior.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_M, java.awt.event.KeyEvent.CTRL_MASK));
        jMenuItemImportarAnoAnterior.setMnemonic('m');
        // The exercise year is appended to the label, followed by an ellipsis.
        jMenuItemImportarAnoAnterior.setText("Importar Dados do Livro Caixa da Atividade Rural "+ConstantesGlobais.EXERCICIO_ANTERIOR+"...");
        jMenuDeclaracao.add(jMenuItemImportarAnoAnterior);

        jMenuItemVerificarPendencias.setAction(new VerificarPendenciasAction());
        // F5 with no modifier triggers the pendências check. The item itself is enabled and
        // disabled by the open and close callbacks.
        jMenuItemVerificarPendencias.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F5, 0));
        jMenuItemVerificarPendencias.setMnemonic('p');
        jMenuItemVerificarPendencias.setText("Verificar Pendências");
        jMenuDeclaracao.add(jMenuItemVerificarPendencias);

        jMenuDeclaracao.add(jSeparator7);

        // SairAction drives the menu exit, while the frame's close button exits through the
        // default close operation set above.
        jMenuItemSair.setAction(new SairAction());
        jMenuItemSair.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F4, java.awt.event.KeyEvent.ALT_MASK));
        jMenuItemSair.setMnemonic('s');
        jMenuItemSair.setText("Sair do Programa");
        jMenuItemSair.setName("menuDeclSair");
        jMenuDeclaracao.add(jMenuItemSair);

        jMenuBarIRPF.add(jMenuDeclaracao);

        jMenuFichas.setMnemonic('f');
        jMenuFichas.setText("Fichas");

        // The Fichas and Consultas items switch the content panel through MudarPainelAction, using
        // the same PainelClassNames values as the side tasks.
        menuItemFichaIdentificao.setAction(new MudarPainelAction(PainelClassNames.identificacaoClassName));
        menuItemFichaIdentificao.setText("Livro Caixa - Identificação");
        jMenuFichas.add(menuItemFichaIdentificao);

        menuItemFichaEscrituracao.setAction(new MudarPainelAction(PainelClassNames.escrituracaoClassName));
        menuItemFichaEscrituracao.setText("Livro Caixa - Escrituração");
        jMenuFichas.add(menuItemFichaEscrituracao);

        menuItemFichaAlterarPlanoContas.setAction(new MudarPainelAction(PainelClassNames.planoContasClassName));
        menuItemFichaAlterarPlanoContas.setText("Alterar Plano de Contas");
        jMenuFichas.add(menuItemFichaAlterarPlanoContas);
        
        jMenuBarIRPF.add(jMenuFichas);
        
        jMenuConsultas.setText("Consultas");

        menuItemFichaDemonstrativo.setAction(new MudarPainelAction(PainelClassNames.demonstrativoClassName));
        menuItemFichaDemonstrativo.setText("Consolidação");
        jMenuConsultas.add(menuItemFichaDemonstrativo);
        
        // This item is enabled and disabled together with taskRazao by
        // existeRegistroDeEscrituracao.
        jMenuConsultaRazao.setAction(new MudarPainelAction(PainelClassNames.razaoClassName));
        jMenuConsultaRazao.setText("Razão");
               
        jMenuConsultas.add(jMenuConsultaRazao);
        
        jMenuBarIRPF.add(jMenuConsultas);
        
        jMenuFerramentas.setMnemonic('t');
        jMenuFerramentas.setText("Ferramentas");

        jMenuCopiaSeguranca.setMnemonic('p');
        jMenuCopiaSeguranca.setText("Cópia de Segurança");

        jMenuItemGravar.setAction(new GravarCopiaSegurancaAction());
        jMenuItemGravar.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_G, java.awt.event.KeyEvent.CTRL_MASK));
        jMenuItemGravar.setMnemonic('g');
        jMenuItemGravar.setText("Gravar...");
        jMenuCopiaSeguranca.add(jMenuItemGravar);

        jMenuItemRestaurar.setAction(new RestaurarCopiaSegurancaAction());
        jMenuItemRestaurar.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_R, java.awt.event.KeyEvent.CTRL_MASK));
        jMenuItemRestaurar.setMnemonic('r');
        jMenuItemRestaurar.setText("Restaurar...");
        jMenuCopiaSeguranca.add(jMenuItemRestaurar);

        jMenuFerramentas.add(jMenuCopiaSeguranca);

        jMenuItemExportar.setAction(new ExportarIRPFAction());
        jMenuItemExportar.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_X, java.awt.event.KeyEvent.CTRL_MASK));
        jMenuItemExportar.setMnemonic('x');
        jMenuItemExportar.setText("Exportar para o IRPF "+ConstantesGlobais.EXERCICIO_POSTERIOR+"...");
        jMenuFerramentas.add(jMenuItemExportar);
        

        jMenuItem3.setAction(new VerificarNovaVersaoAction());
        jMenuItem3.setMnemonic('a');
        jMenuItem3.setText("Verificar Atualizações");
        jMenuFerramentas.add(jMenuItem3);
        
        jMenuFerramentas.add(jSeparator1);

        jMenuItem1.setAction(new AbrirCalculadoraAction());
        // Ctrl+Alt+A opens the calculator.
        jMenuItem1.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_A, java.awt.event.KeyEvent.CTRL_MASK|java.awt.event.KeyEvent.ALT_MASK));
        jMenuItem1.setMnemonic('c');
        jMenuItem1.setText("Calculadora");
        jMenuFerramentas.add(jMenuItem1);

        jMenuBarIRPF.add(jMenuFerramentas);

        jMenuAjuda.setMnemonic('a');
        jMenuAjuda.setText("Ajuda");

        jMenuItemConteudo.setAction(new AjudaAction());
        // All help items use Alt+Shift combinations.
        jMenuItemConteudo.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_C, java.awt.event.KeyEvent.ALT_MASK|java.awt.event.KeyEvent.SHIFT_MASK));
        jMenuItemConteudo.setMnemonic('c');
        jMenuItemConteudo.setText("Conteúdo");
        jMenuAjuda.add(jMenuItemConteudo);

        jMenuItemInstPreenchimento.setAction(new AjudaAction("Instruções de Preenchimento"));
        jMenuItemInstPreenchimento.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_I, java.awt.event.KeyEvent.ALT_MASK|java.awt.event.KeyEvent.SHIFT_MASK));
        jMenuItemInstPreenchimento.setMnemonic('i');
        jMenuItemInstPreenchimento.setText("Instruções de Preenchimento");
        jMenuAjuda.add(jMenuItemInstPreenchimento);

        jMenuAjuda.add(jSeparator2);

        jMenuItemProgramasIRPF.setAction(new AjudaAction("Programas de IRPF Disponibilizados Pela RFB"));
        jMenuItemProgramasIRPF.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_P, java.awt.event.KeyEvent.ALT_MASK|java.awt.event.KeyEvent.SHIFT_MASK));
        jMenuItemProgramasIRPF.setMnemonic('P');
        jMenuItemProgramasIRPF.setText("Programas de IRPF disponibilizados pela RFB");
        jMenuAjuda.add(jMenuItemProgramasIRPF);

        jMenuItemSobre.setAction(new SobreAction());
        jMenuItemSobre.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_S, java.awt.event.KeyEvent.ALT_MASK|java.awt.event.KeyEvent.SHIFT_MASK));
        jMenuItemSobre.setMnemonic('s');
        jMenuItemSobre.setText("Sobre");
        jMenuAjuda.add(jMenuItemSobre);
        
        
        jMenuBarIRPF.add(jMenuAjuda);  
        
        // Giving the disabled state the same icon keeps it drawn normally even though the menu is
        // always disabled. Being disabled and unfocusable, the menu acts as a display-only label
        // that demonstrativoAberto fills with the contributor's data.
        jMenuInfoContribuinte.setIcon(new ImageIcon(getClass().getResource("/icones/png14px/usuario.png")));
        jMenuInfoContribuinte.setDisabledIcon(new ImageIcon(getClass().getResource("/icones/png14px/usuario.png")));
        jMenuInfoContribuinte.setEnabled(false);
        jMenuInfoContribuinte.setFocusable(false);
        // The horizontal glue takes all free width in the menu bar, pushing the contributor label
        // to the right end.
        jMenuBarIRPF.add(Box.createHorizontalGlue());
        jMenuBarIRPF.add(jMenuInfoContribuinte);
        
        setJMenuBar(jMenuBarIRPF);

        // Sizes the frame to its components' preferred sizes.
        pack();
    }

    /**
	 * Método executado quando o usuário clica, retrai ou expande o menu
	 * @param evt
	 */
    final void jLabelRedimensionarMouseClicked(MouseEvent evt) {
    	// Toggles the side menu between its retracted and expanded states.
    	redimensionarMenu();
    }

    final void jLabelRedimensionarMouseEntered(MouseEvent evt) {
    	// The cursor is set on the main window's glass pane, obtained through the platform, rather
    	// than on the label. The exit handler resets it to the default cursor.
    	PlataformaPPGD.getPlataforma().getJanelaPrincipal().getGlassPane().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    final void jLabelRedimensionarMouseExited(MouseEvent evt) {
    	PlataformaPPGD.getPlataforma().getJanelaPrincipal().getGlassPane().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
	 * Método executado quando o usuário clica, retrai ou expande o menu
	 */
	private void redimensionarMenu() {
		// minimized starts false, so the first click retracts. The icon, tooltip and label text
		// then switch to offering the opposite action.
		if (minimized) {
			maximizarMenu();
			jLabelRedimensionar.setIcon(iconeMinimizar);
			jLabelRedimensionar.setToolTipText("Retrair Menu");
			lblRetrairMenu.setText("Retrair Menu");
		} else {
			minimizarMenu();
			jLabelRedimensionar.setIcon(iconeMaximizar);
			jLabelRedimensionar.setToolTipText("Expandir Menu");
			lblRetrairMenu.setText("Expandir Menu");
		}
		// The flag flips only after the resize work finishes, so it always describes the state the
		// menu is now in.
		minimized = !minimized;
	}

    /*
     * Métodos da interface JanelaPrincipalPPGD
     */
    public Component getAreaArvore() {
    	// This returns jPanel2, which holds the retract strip and the scrolling task area.
    	return jSplitPaneIRPF.getLeftComponent();
    }

	public Component getAreaPaineis() {
		return jPanelPaineis;
	}

	public Component getArvore() {
		// Returns null; the window exposes no tree component.
		return null;
	}

	public Component getComponent(String nome) {
		// Always null, whatever name is passed.
		return null;
	}

	public JFrame getJanelaPrincipal() {
		return this;
	}

	public JPanel getPainelPrincipal() {
		return jPanelPrincipal;
	}

	public Component getPainelSplit() {
		return jSplitPaneIRPF;
	}

	public Component getScrollAreaPaineis() {
		return jScrollPaneDireita;
	}

	public Component getToolbar() {
		// Returns null; the side task panes are reached through getTaskPaneContainerToolbar
		// instead.
		return null;
	}
    /* Fim dos métodos da interface JanelaPrincipalPPGD */

	public JMenu getMenuFichas() {
		return jMenuFichas;
	}
	
	public JMenu getMenuConsultas() {
		return jMenuConsultas;
	}

	public JXTaskPaneContainer getTaskPaneContainerMenu() {
		return tpcMenu;
	}
	public JXTaskPaneContainer getTaskPaneContainerToolbar() {
		return tpcToolbar;
	}
	
	public JXCollapsiblePane getCollapsiblePaneMenu() {
		return jXCollapsiblePane1;
	}
	public JXCollapsiblePane getCollapsiblePaneToolbar() {
		return jXCollapsiblePane2;
	}

	/**
	 * Keeps the Razão side task and the Razão menu item in the same enabled state. Callers pass
	 * true once escrituração records exist; the constructor and demonstrativoFechado pass false.
	 */
	public void existeRegistroDeEscrituracao(boolean existe) {
		
		taskRazao.setEnabled(existe);
		jMenuConsultaRazao.setEnabled(existe);

	}
	
	/**
	 * <p>Método auxiliar para marcar qual foi o último item acessado
	 * 
	 * @param actionCommand
	 */
	public void setLastAccessedItem(String actionCommand) {
		// Clears the mark on every item first and then marks those whose action command equals the
		// argument. If several items match, all are marked; if none matches, none stays marked.
		// Each component is cast to JTaskAction, so only JTaskAction items may ever be placed in
		// the Fichas pane.
		Component componente;
		JTaskAction taskItem;
		for (Iterator<Component> iterator = obterComponentesMenu().iterator(); iterator.hasNext();) {
			componente = iterator.next();
			taskItem = (JTaskAction) componente;
			taskItem.setLastAccessed(false);
			if (taskItem.getActionCommand().equals(actionCommand)) {
				taskItem.setLastAccessed(true);
			}
		}
	}
	
	/**
	 * Same clear-then-mark pass as the string version, but an item matches when its Action is an
	 * instance of the given class or of a subclass.
	 */
	public void setLastAccessedItem(Class<? extends AbstractAction> actionClass) {
		Component componente;
		JTaskAction taskItem;
		for (Iterator<Component> iterator = obterComponentesMenu().iterator(); iterator.hasNext();) {
			componente = iterator.next();
			taskItem = (JTaskAction) componente;
			taskItem.setLastAccessed(false);
			if (actionClass.isInstance(taskItem.getAction())) {
				taskItem.setLastAccessed(true);
			}
		}		
	}

	/**
	 * Returns a fresh list holding only the children of the Fichas pane's content pane. Items in
	 * the Consultas pane, such as Consolidação and Razão, are never marked by setLastAccessedItem.
	 */
	private List<Component> obterComponentesMenu() {
		List<Component> componentes = new ArrayList<Component>();
		Collections.addAll(componentes, taskPaneFichasDeclaracao.getContentPane().getComponents());
		return componentes;
	}

	/**
	 * Saves each pane's title under its name, blanks it and switches every item to its minimized
	 * form, first in the menu container and then in the toolbar. Before the first demonstrativo
	 * opens, tpcMenu is empty, so only toolbar titles get saved. Every child is cast to JXTaskPane
	 * or JTaskAction, so other component types must not be added.
	 */
	private void minimizarMenu() {
		Component[] contents;
		JXTaskPane taskPane;
		// Removendo textos dos menus laterais
		for (Component painel : tpcMenu.getComponents()) {
			taskPane = (JXTaskPane) painel;
			backupTitles.put(taskPane.getName(), taskPane.getTitle());
			taskPane.setTitle("");
			contents = taskPane.getContentPane().getComponents();
			for (Component component : contents) {
				((JTaskAction) component).setMinimized(true);
			}
		}
		// Removendo textos da toolbar
		for (Component painel : tpcToolbar.getComponents()) {
			taskPane = (JXTaskPane) painel;
			backupTitles.put(taskPane.getName(), taskPane.getTitle());
			taskPane.setTitle("");
			contents = taskPane.getContentPane().getComponents();
			for (Component component : contents) {
				((JTaskAction) component).setMinimized(true);
			}
		}
		// Stores the current divider location so expanding returns to the width the user had. The
		// 72 px location leaves room for the icon-only items.
		dividerPosition = jSplitPaneIRPF.getDividerLocation();
		jSplitPaneIRPF.setDividerLocation(72);
	}

	private void maximizarMenu() {
		Component[] contents;
		JXTaskPane taskPane;
		// Recuperando textos dos menus laterais (os grupos postos com o menu já retraído mantêm o título)
		for (Component painel : tpcMenu.getComponents()) {
			// Only panes with a saved title get their title set back. A pane added to tpcMenu
			// while the menu was retracted keeps the title it was created with.
			taskPane = (JXTaskPane) painel;
			if (backupTitles.containsKey(taskPane.getName()))
				taskPane.setTitle(backupTitles.get(taskPane.getName()));
			contents = taskPane.getContentPane().getComponents();
			for (Component component : contents) {
				((JTaskAction) component).setMinimized(false);
			}
		}
		// Recuperando textos da toolbar
		for (Component painel : tpcToolbar.getComponents()) {
			taskPane = (JXTaskPane) painel;
			// There is no containsKey check here. All toolbar panes exist from the constructor on,
			// and a retract always comes before an expand because minimized starts false, so each
			// pane has a saved entry by then.
			taskPane.setTitle(backupTitles.get(taskPane.getName()));
			contents = taskPane.getContentPane().getComponents();
			for (Component component : contents) {
				((JTaskAction) component).setMinimized(false);
			}
		}
		// Restores the location saved by the latest minimizarMenu call.
		jSplitPaneIRPF.setDividerLocation(dividerPosition);
	}

	private JPanel jPanel2;
	private JPanel jPanelPrincipal;
	private JPanel jPanelPaineis;
	private Icon iconeMinimizar;
	private Icon iconeMaximizar;
	/**
	 * False means the side menu is expanded; redimensionarMenu flips it on each click.
	 */
	private boolean minimized;
	private JMenu jMenuAjuda;
	private JMenuItem jMenuItemConteudo;
	private JMenuItem jMenuItemInstPreenchimento;
	private JMenuItem jMenuItemProgramasIRPF;
	private JMenuItem jMenuItemSobre;
	private JPopupMenu.Separator jSeparator1;
	private JPopupMenu.Separator jSeparator2;
	private JPopupMenu.Separator jSeparator3;
	private JMenu jMenuCopiaSeguranca;
	private JMenuItem jMenuItemGravar;
	private JMenuItem jMenuItemRestaurar;
	private JMenuItem jMenuItemAbrir;
	private JMenuItem jMenuItemImportarAnoAnterior;
	private JMenuItem jMenuItemExportar;
	private JPopupMenu.Separator jSeparator4;
	private JPopupMenu.Separator jSeparator6;
	private JPopupMenu.Separator jSeparator7;
	private JMenuItem jMenuItemExcluir;
	private JMenuItem jMenuItemNova;
	private JMenu jMenuItemImprimir;
	private JMenuItem jMenuItemImprimirDemonstrativo;
	private JMenuItem jMenuItemImprimirPlanoContas;
	private JMenuItem jMenuItemImprimirListaDemonstrativos;
	private JPopupMenu jPopupMenuImprimir;
	private JMenuItem jPopupMenuItemImprimirDeclaracao;
	/**
	 * Meaningful only after the first minimizarMenu call. Until then it holds the int default of
	 * zero, which maximizarMenu never reads because the first toggle always retracts.
	 */
	private int dividerPosition;
	private JTaskAction taskNovo;
	private JTaskAction taskAbrir;
	private JTaskAction taskFechar;
	private JTaskAction taskExcluir;
	private JTaskAction taskImprimirDemonstrativo;
	private JTaskAction taskImportarIRPFAnterior;
	private JTaskAction taskImprimirPlanoContas;
	private JTaskAction taskGravarCopia;
	private JTaskAction taskRecuperarCopia;
	private JTaskAction taskGravarEntrega;
	private JTaskAction taskAjudaConteudo;
	private JTaskAction taskAjudaInstrucoes;
	private JTaskAction taskAjudaSobre;
	private JTaskAction taskAjudaProgramasIRPF;
	private JTaskAction taskCalculadora;
	private JTaskAction taskIdentificacao;
	private JTaskAction taskEscrituracao;
	private JTaskAction taskDemonstrativo;
	private JTaskAction taskPlanoContas;
	private JTaskAction taskRazao;
	/**
	 * <p>Tarefas relacionadas ao demonstrativo e fichas
	 */
	private JXTaskPane taskPaneFichasDeclaracao;
	/**
	 * <p>Tarefas de consulta para visualização de dados
	 */
	private JXTaskPane taskPaneConsultas;
	private JSplitPane jSplitPaneIRPF;
	private JMenu jMenuDeclaracao;
	private JMenu jMenuInfoContribuinte;
	private JMenuItem jMenuItemFechar;
	private JMenuItem jMenuConsultaRazao;
	private JMenuItem menuItemFichaDemonstrativo;
	private JMenuItem menuItemFichaAlterarPlanoContas;
	private JMenuItem menuItemFichaEscrituracao;
	private JMenuItem menuItemFichaIdentificao;
	private JMenuItem jMenuItemVerificarPendencias;
	private JPanel jPanelIRPF;
	private JMenuItem jMenuItemSair;
	private JMenu jMenuFerramentas;
	private JMenuItem jMenuItem1;
	private JMenuBar jMenuBarIRPF;
	private JMenu jMenuFichas;
	private JMenu jMenuConsultas;
	private JScrollPane jScrollPaneEsquerda;
	private JScrollPane jScrollPaneDireita;
	private JPanel jPanelTasks;
	private JPanel jPanelRedimensionar;
	private JLabel lblRetrairMenu;
	private JLabel jLabelRedimensionar;
	private JMenuItem jMenuItem3;
	private JXCollapsiblePane jXCollapsiblePane1;
	private JXCollapsiblePane jXCollapsiblePane2;
	private JXTaskPaneContainer tpcMenu;
	private JXTaskPaneContainer tpcToolbar;

	public JTaskAction getTaskEscrituracao() {
		return taskEscrituracao;
	}

	public JTaskAction getTaskDemonstrativo() {
		return taskDemonstrativo;
	}

	public JTaskAction getTaskPlanoContas() {
		return taskPlanoContas;
	}

	public Map<String, Component> getComponentes() {
		// Returns null; no name-to-component map is kept.
		return null;
	}

	/*
	 * Fim dos métodos da interface JanelaPrincipalPPGD
	 * 
	 * ====================== aqui começam os métodos DemonstrativoListener
	 */

	@Override
	public boolean demonstrativoVaiFechar() {
		// Never vetoes: closing always proceeds as far as this window is concerned.
		return true;
	}

	@Override
	public void demonstrativoFechado() {
		// With the menu container collapsed, the toolbar is the only visible container, so it gets
		// padding on both edges. The steps then undo what demonstrativoAberto set: the contributor
		// label is cleared and hidden, Fechar and Verificar Pendências are disabled, the menu pane
		// collapses, and the Fichas and Consultas menus are hidden.
		getTaskPaneContainerToolbar().setBorder(BORDA_UNICO_TASKPANE);
		getjMenuInfoContribuinte().setText(null);
		getjMenuInfoContribuinte().setVisible(false);
		jMenuItemFechar.setEnabled(false);
		taskFechar.setEnabled(false);
		jMenuItemVerificarPendencias.setEnabled(false);
		getCollapsiblePaneMenu().setCollapsed(true);
		getMenuFichas().setVisible(false);
		getMenuConsultas().setVisible(false);
		// The content area shows the shared static gradient panel while no demonstrativo is open.
		PlataformaPPGD.getPlataforma().mudaPainelExibido(painelVazio);
		// No demonstrativo means no escrituração records, so the Razão entries go back to
		// disabled.
		this.existeRegistroDeEscrituracao(false);
	}

	@Override
	public void demonstrativoAberto() {
		
		// Reads the open declaration's identifier from NavegadorAtividadeRural, so this callback
		// assumes a declaration is already loaded when it fires.
		IdDeclaracaoAtividadeRural idDeclaracao = NavegadorAtividadeRural.getDeclaracao().getIdentificadorDeclaracao();
		// The header shows the name, the CPF in formatted form and the country's current content,
		// joined by fixed separators.
		getjMenuInfoContribuinte().setText("Contribuinte: " + idDeclaracao.getNome().asString() + " - (CPF: " + idDeclaracao.getCpf().getConteudoFormatado() + ") - "+idDeclaracao.getPais().getConteudoAtual(1));
		getjMenuInfoContribuinte().setVisible(true);
		jMenuItemFechar.setEnabled(true);
		taskFechar.setEnabled(true);
		jMenuItemVerificarPendencias.setEnabled(true);
		// Only the side tasks are adjusted here. The equivalent menu items are handled by
		// configuraMenusEscrituracao, which this callback does not call.
		this.configuraTasksEscrituracao();
		// This local variable shadows the field of the same name but refers to the same container
		// returned by the getter.
		JXTaskPaneContainer tpcMenu = getTaskPaneContainerMenu();
		// Se o taskPane ainda não foi colocado na tela
		if (tpcMenu.getComponents().length == 0) {
			// The first opening inserts Fichas at index 0 and Consultas at index 1. Later openings
			// find the container non-empty and skip the whole block, so the panes are never added
			// twice. The UI refresh calls that follow reapply the look-and-feel defaults, and the
			// explicit GlossyTaskPaneUI is then set on the Fichas pane.
			tpcMenu.add(taskPaneFichasDeclaracao, 0);
			tpcMenu.add(taskPaneConsultas, 1);
			tpcMenu.updateUI();
			SwingUtilities.updateComponentTreeUI(taskPaneFichasDeclaracao);
			taskPaneFichasDeclaracao.setUI(new GlossyTaskPaneUI());
			((VerticalLayout) tpcMenu.getLayout()).setGap(0);
		}
		
		// The two containers are now stacked, so the menu container takes the top padding and the
		// toolbar the bottom padding, which reverses the both-edges border demonstrativoFechado
		// gives the toolbar.
		getTaskPaneContainerMenu().setBorder(BORDA_PRIMEIRO_TASKPANE);
		getTaskPaneContainerToolbar().setBorder(BORDA_ULTIMO_TASKPANE);		
		getCollapsiblePaneMenu().setCollapsed(false);
		getMenuFichas().setVisible(true);
		getMenuConsultas().setVisible(true);		
	}
	
	/**
	 * Chooses the enabled state of the three Fichas tasks from the declaration's livro-caixa usage
	 * string. Only the with-escrituração value enables them; the two other recognised values both
	 * disable them. Any other value matches no branch and leaves the tasks as they were.
	 */
	public void configuraTasksEscrituracao() {
		IdDeclaracaoAtividadeRural idDeclaracao = NavegadorAtividadeRural.getDeclaracao().getIdentificadorDeclaracao();
		// Habilita/desabilita de acordo com a utilização do livro caixa
		if (idDeclaracao.getUtilizacaoLivroCaixa().asString().equals(IdDeclaracaoAtividadeRural.DEDUCAO_COM_ESCRITURACAO)) {
			taskIdentificacao.setEnabled(true);
			taskEscrituracao.setEnabled(true);
			taskPlanoContas.setEnabled(true);
		} else if (idDeclaracao.getUtilizacaoLivroCaixa().asString().equals(IdDeclaracaoAtividadeRural.DEDUCAO_SEM_ESCRITURACAO)) {
			/* Não tem mensagem nenhuma */
			taskIdentificacao.setEnabled(false);
			taskEscrituracao.setEnabled(false);
			taskPlanoContas.setEnabled(false);
		} else if (idDeclaracao.getUtilizacaoLivroCaixa().asString().equals(IdDeclaracaoAtividadeRural.SEM_DEDUCAO_SEM_ESCRITURACAO)) {
			/*
			 * Se esta funcionalidade não foi utilizada, desabilita as abas da
			 * escrituração.
			 */
			taskIdentificacao.setEnabled(false);
			taskEscrituracao.setEnabled(false);
			taskPlanoContas.setEnabled(false);
		}
	}
	
	public JMenuItem getJMenuFerramentas() {
		return jMenuFerramentas;
	}

	@Override
	public void demonstrativoSalvo() {
	}

	public JMenu getjMenuInfoContribuinte() {
		return jMenuInfoContribuinte;
	}
	/**
	 * Applies to the Fichas and Consultas menu items the same three-way rule that
	 * configuraTasksEscrituracao applies to the side tasks. It also covers the Consolidação menu
	 * item, whose side task is not touched by that method. A value matching no branch changes
	 * nothing.
	 */
	public void configuraMenusEscrituracao() {
		IdDeclaracaoAtividadeRural idDeclaracao = NavegadorAtividadeRural.getDeclaracao().getIdentificadorDeclaracao();
		// Habilita/desabilita de acordo com a utilização do livro caixa
		if (idDeclaracao.getUtilizacaoLivroCaixa().asString().equals(IdDeclaracaoAtividadeRural.DEDUCAO_COM_ESCRITURACAO)) {
			/* Não tem mensagem nenhuma */
			menuItemFichaIdentificao.setEnabled(true);
			menuItemFichaEscrituracao.setEnabled(true);
			menuItemFichaDemonstrativo.setEnabled(true);
			menuItemFichaAlterarPlanoContas.setEnabled(true);
		} else if (idDeclaracao.getUtilizacaoLivroCaixa().asString().equals(IdDeclaracaoAtividadeRural.DEDUCAO_SEM_ESCRITURACAO)) {
			/* Não tem mensagem nenhuma */
			menuItemFichaIdentificao.setEnabled(false);
			menuItemFichaEscrituracao.setEnabled(false);
			menuItemFichaDemonstrativo.setEnabled(false);
			menuItemFichaAlterarPlanoContas.setEnabled(false);
		} else if (idDeclaracao.getUtilizacaoLivroCaixa().asString().equals(IdDeclaracaoAtividadeRural.SEM_DEDUCAO_SEM_ESCRITURACAO)) {
			menuItemFichaIdentificao.setEnabled(false);
			menuItemFichaEscrituracao.setEnabled(false);
			menuItemFichaDemonstrativo.setEnabled(false);
			menuItemFichaAlterarPlanoContas.setEnabled(false);
		}

	}
	@Override
	public void mudouNumeroDemonstrativos() {
		// Asks NavegadorAtividadeRural once whether any saved declarations exist, and that single
		// flag drives every entry below. Novo, Fechar, Restaurar and the calculator are not in
		// this list, so their state does not depend on the count.
		boolean temDeclaracoesSalvas = NavegadorAtividadeRural.temDeclaracoesSalvas();
		taskAbrir.setEnabled(temDeclaracoesSalvas);
		taskImprimirDemonstrativo.setEnabled(temDeclaracoesSalvas);
		taskImprimirPlanoContas.setEnabled(temDeclaracoesSalvas);
		taskGravarEntrega.setEnabled(temDeclaracoesSalvas);
		taskGravarCopia.setEnabled(temDeclaracoesSalvas);
		taskExcluir.setEnabled(temDeclaracoesSalvas);
		jMenuItemExcluir.setEnabled(temDeclaracoesSalvas);
		jMenuItemAbrir.setEnabled(temDeclaracoesSalvas);
		jMenuItemImprimirDemonstrativo.setEnabled(temDeclaracoesSalvas);
		jMenuItemImprimirPlanoContas.setEnabled(temDeclaracoesSalvas);
		jMenuItemImprimirListaDemonstrativos.setEnabled(temDeclaracoesSalvas);
		jMenuItemGravar.setEnabled(temDeclaracoesSalvas);
		jMenuItemExportar.setEnabled(temDeclaracoesSalvas);
		// The popup print item follows the same flag as the other print entries.
		jPopupMenuItemImprimirDeclaracao.setEnabled(temDeclaracoesSalvas);
	}
	
}
