package serpro.atividaderural.gui.componente;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import org.apache.commons.collections.map.HashedMap;

import serpro.atividaderural.gui.util.SwingDialogs;
import serpro.ppgd.app.acoes.MudarPainelAction;
import serpro.ppgd.negocio.util.UtilitariosString;

/**
 * JLabel que representa uma ação da barra de execução
 */
public class JTaskAction extends JLabel {

	/**
	 * Cor de fundo da label
	 */
	public static final Color BACKGROUND_COLOR = new Color(245, 249, 252);

	/**
	 * Cor de fundo da label quando foi o último acessado
	 */
	protected static final Color DEFAULT_LAST_ACCESSED_BACKGROUND = new Color(207, 235, 250);

	/** Borda padrão */
	protected static final Border DEFAULT_FOCUS_BORDER = new FocusLineBorder(Color.gray, 1, 1, 1);

	/** Borda padrão */
	protected static final Border DEFAULT_EMPTY_BORDER = BorderFactory.createEmptyBorder(1, 1, 1, 1);
	
	/** Constante para ser utilizada pelo método de quebra de linha em formato "HTML" */
	protected static final int LINE_WRAP_LOCATION = 25;
	
	protected static HashedMap mapUnderlineFont = new HashedMap();

	protected static HashedMap mapPlainFont = new HashedMap();

	/** Ação a ser realizada */
	protected Action action;

	/** atributo que indica se foi o último acessado */
	private boolean lastAccessed;

	/** atributo que indica a cor de fundo caso seja o último acessado */
	private Color lastAccessedBackground;

	/**
	 * Texto original da label, usado ao restaurá-la
	 */
	protected String backupName;

	/**
	 * Construtor padrão
	 * 
	 * @param texto
	 *            texto da label
	 * @param comandoDaAcao
	 *            comando a ser disparado quando houver o evento de click
	 */
	public JTaskAction(String texto, String comandoDaAcao) {

		this(texto, comandoDaAcao, null);
	}

	/**
	 * @param texto
	 *            texto da label
	 * @param comandoDaAcao
	 *            comando a ser disparado quando houver o evento de click
	 * @param icone
	 *            icone da label
	 */
	public JTaskAction(String texto, String comandoDaAcao, Icon icone) {

		this(texto, comandoDaAcao, icone, SwingConstants.LEFT);
	}

	/**
	 * @param texto
	 *            texto da label
	 * @param comandoDaAcao
	 *            comando a ser disparado quando houver o evento de click
	 * @param icone
	 *            icone da label
	 * @param alinhamentoHorizontal
	 *            alinhamento horizontal da label
	 */
	public JTaskAction(String texto, String comandoDaAcao, Icon icone, int alinhamentoHorizontal) {

		this(texto, icone, alinhamentoHorizontal);
		// this(...) must come first, so the action can only be assigned after the label is fully
		// set up.
		this.action = new MudarPainelAction(comandoDaAcao);
	}

	/**
	 * @param texto
	 *            texto da label
	 * @param acao
	 *            ação a ser disparado quando houver o evento de click
	 */
	public JTaskAction(String texto, Action acao) {

		this(texto, acao, null);
	}

	/**
	 * @param texto
	 *            texto da label
	 * @param acao
	 *            comando a ser disparado quando houver o evento de click
	 * @param icone
	 *            icone da label
	 */
	public JTaskAction(String texto, Action acao, Icon icone) {

		this(texto, acao, icone, SwingConstants.LEFT);
	}

	/**
	 * @param texto
	 *            texto da label
	 * @param acao
	 *            comando a ser disparado quando houver o evento de click
	 * @param icone
	 *            icone da label
	 * @param alinhamentoHorizontal
	 *            alinhamento horizontal da label
	 */
	public JTaskAction(String texto, Action acao, Icon icone, int alinhamentoHorizontal) {

		this(texto, icone, alinhamentoHorizontal);
		this.action = acao;
	}

	/**
	 * @param texto
	 *            texto da label
	 * @param icone
	 *            icone da label
	 * @param alinhamentoHorizontal
	 *            alinhamento horizontal da label
	 */
	protected JTaskAction(String texto, Icon icone, int alinhamentoHorizontal) {

		// Text is broken with <BR> every 25 characters and wrapped as HTML. The same value is kept
		// in backupName so setMinimized can restore it.
		super(UtilitariosString.strToHtml(UtilitariosString.insereQuebraDeLinha(texto, LINE_WRAP_LOCATION, "<BR>")), icone, alinhamentoHorizontal);

		backupName = UtilitariosString.strToHtml(UtilitariosString.insereQuebraDeLinha(texto, LINE_WRAP_LOCATION, "<BR>"));

		// Focusable so the key listener receives keys. Opaque so the background colour is actually
		// painted, since a JLabel is transparent by default.
		setFocusable(true);
		setOpaque(true);

		setBackground(BACKGROUND_COLOR);
		setBorder(DEFAULT_EMPTY_BORDER);
		// Only the size changes; the family and style come from the look and feel's label font.
		setFont(getFont().deriveFont(12f));
		setForeground(new Color(1, 62, 96));

		addFocusListener(new TaskActionFocusListener(this));
		addMouseListener(new TaskActionMouseListener(this));
		addKeyListener(new TaskActionKeyListener(this));
	}

	/**
	 * Executa a ação associada, se houver uma e se a label estiver habilitada
	 */
	public void actionPerformed() {

		// Does nothing without an action or while disabled, so a disabled label ignores clicks and
		// keys.
		if (action != null && this.isEnabled()) {

			// The command is the component name, which stays null unless setName was called.
			ActionEvent evento = new ActionEvent(this, 0, this.getName());
			// The glass pane covers the window while the action runs on this thread and is removed
			// after it returns.
			SwingDialogs.showGlassPane();
			action.actionPerformed(evento);
			SwingDialogs.hideGlassPane();
		}
	}

	/**
	 * @return retorna um boolean com a informação. Se essa Label foi a ultima
	 *         que foi o foco.
	 */
	public boolean isLastAccessed() {
		return lastAccessed;
	}

	/**
	 * Seta se essa Label foi a ultima a ser acessada ou não
	 *
	 * @param lastAccessed um boolean com a informaçao
	 */
	public void setLastAccessed(boolean lastAccessed) {
		this.lastAccessed = lastAccessed;
		// Background tracks the flag, using the custom colour when one is set and the default
		// otherwise.
		if (lastAccessed) {
			this.setBackground(getLastAccessedBackground());
		} else {
			this.setBackground(BACKGROUND_COLOR);
		}
	}

	/**
	 * @return retorna a cor caso seja a ultima acessada
	 */
	public Color getLastAccessedBackground() {
		if (lastAccessedBackground != null) {
			return lastAccessedBackground;
		} else {
			return DEFAULT_LAST_ACCESSED_BACKGROUND;
		}
	}

	/**
	 * @param lastAccessedBackground seta a cor caso seja a ultima acessada
	 */
	public void setLastAccessedBackground(Color lastAccessedBackground) {
		this.lastAccessedBackground = lastAccessedBackground;
	}

	/**
	 * Retorna o comando dessa label
	 *
	 * @return uma string com o comando dessa label
	 */
	public String getActionCommand() {

		String txt = "";
		// Also false for a null action, so labels without a MudarPainelAction report an empty
		// string.
		if (action instanceof MudarPainelAction) {
			MudarPainelAction m = ((MudarPainelAction)action);
			txt = m.getCommandAction();
		}

		return txt;
	}

	/**
	 * Configura a label para quando a barra de tasks estiver minimizada
	 *
	 * @param minimized se verdadeiro, tira o texto da label e o mostra como tool tip.
	 */
	public void setMinimized(boolean minimized) {

		// When minimized, the HTML text moves to the tool tip so the label shows only its icon.
		// Restoring clears the tool tip.
		if (minimized) {
			setText("");
			setToolTipText(backupName);
		} else {
			setText(backupName);
			setToolTipText(null);
		}
	}

	/**
	 * @return Retorna a ação do componente
	 */
	public Action getAction() {
		return action;
	}

}
