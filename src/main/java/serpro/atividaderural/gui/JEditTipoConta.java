/*
 * Edits an account type Codigo as a masked code field, a lookup button and a read-only description
 * label placed side by side. When the underlying information changes, implementacaoPropertyChange
 * copies its formatted content and description into the field and the label and updates the
 * accessible name. Button clicks go to a TipoContaTreeOpener, and focus changes on the code field
 * go to a TipoContaFocusListener; both hold this editor. Enabled and read-only changes are
 * forwarded to the field, the label, the button and the inherited caption.
 */
package serpro.atividaderural.gui;

import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.border.Border;
import javax.swing.text.MaskFormatter;

import serpro.atividaderural.gui.util.SwingDialogs;
import serpro.atividaderural.infraestrutura.util.PPGDFormPanel;
import serpro.ppgd.gui.xbeans.JButtonMensagem;
import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.gui.xbeans.PainelBotao;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.Informacao;

/**
 * Editor de código de tipo de conta.
 * 
 * @see serpro.ppgd.gui.xbeans.JEditCampo
 * 
 */
public class JEditTipoConta extends JEditCampo {

	/*
	 * Cor da borda do rótulo de descrição.
	 */
	private static final Color COR_BORDA = new Color(205, 205, 205);

	/**
	 * Shared placeholder Codigo with an empty Vector, used by the constructors that receive no
	 * Informacao.
	 */
	private static Codigo vazio = new Codigo(null, "EditTiposContas",
			new Vector());

	/** Título da lista de tipos de contas. */
	static String TITULO_TIPOS_CONTAS = "Tipos de Contas";

	JFormattedTextField labelCodigo;
	JLabel label;

	private JButton button;
	private JPanel box;
	JDialog frame;
	JTree tree;
	/**
	 * -1 means the label's original font size has not been captured yet; see
	 * setIncrementoTamanhoFonte.
	 */
	private float tamanhoOriginalLabel = -1;

	/**
	 * Código e descrição exibidos pelo editor.
	 */
	private String codigo = null;
	private String descricao = null;
	PainelDemonstrativoAb owner;

	/**
	 * Construtor padrão.
	 */
	public JEditTipoConta() {
		this(vazio, null, null);
	}

	/**
	 * Only this constructor sets owner; the others leave it null.
	 */
	public JEditTipoConta(String textoBotao, String titulo,
			PainelDemonstrativoAb owner) {
		this(vazio, textoBotao, titulo);
		this.owner = owner;
	}

	/**
	 * Main constructor. A code or description text that is not null replaces what the field or the
	 * label shows. d must have at least four entries, or IllegalStateException is thrown after
	 * super and the texts have already run.
	 */
	public JEditTipoConta(Informacao inf, Dimension[] d, String textoBotao,
			String titulo) {
		super(inf);

		this.codigo = textoBotao;
		this.descricao = titulo;

		if (this.codigo != null)
			labelCodigo.setText(textoBotao);

		if (this.descricao != null)
			label.setText(titulo);

		if (d.length < 4)
			throw new IllegalStateException("O array d[] deve ter pelo menos 4 elementos");
	}

	/**
	 * Uses default dimensions whose last entry is 700 by 400.
	 */
	public JEditTipoConta(Informacao inf, String textoBotao, String titulo) {
		this(
				inf,
				new Dimension[] { new Dimension(3, 0), new Dimension(2, 0),
						new Dimension(0, 0), new Dimension(700, 400) },
				textoBotao,
				titulo);
	}

	/**
	 * Construtor para informação Codigo qualquer.
	 * 
	 * @param inf Informação qualquer válida.
	 * @param d Última dimensão do array repassado ao construtor principal.
	 * @param textoBotao Código exibido.
	 * @param titulo Descrição exibida.
	 */
	public JEditTipoConta(Informacao inf, Dimension d, String textoBotao,
			String titulo) {
		this(
				inf,
				new Dimension[] { new Dimension(3, 0), new Dimension(2, 0),
						new Dimension(0, 0), d },
				textoBotao,
				titulo);
	}

	/**
	 * Returning -1 tells Swing layouts that this component has no baseline, so it is not
	 * baseline-aligned with its neighbours.
	 */
	@Override
	public int getBaseline(int width, int height) {
		// Intencionalmente não informa baseline.
		return -1;
	}

	@Override
	public BaselineResizeBehavior getBaselineResizeBehavior() {
		return BaselineResizeBehavior.OTHER;
	}

	/**
	 * Retorna o painel com o código, o botão de lista e a descrição.
	 */
	public JComponent getComponenteEditor() {
		return box;
	}

	protected void buildComponente() {

		this.removeAll();

		this.setLayout(new BorderLayout());

		// The code field, the button and the description are created only once. Later calls reuse
		// the same box and rebuild only the form panel around it.
		if (box == null) {
			box = new JPanel(new BorderLayout());

			JPanel painelLabelBtn = new JPanel(new BorderLayout());

			MaskFormatter po = null;

			try {
				// The mask accepts six digits with fixed dots, so 201001 is shown as 2.01.001. If
				// creating the mask fails, the field is built with a null formatter.
				po = new MaskFormatter("#.##.###");

			} catch (Exception e) {
				e.printStackTrace();
			}

			labelCodigo = new JFormattedTextField(po);

			// COMMIT makes losing focus commit the typed text to the field's value when the text
			// is valid.
			labelCodigo.setFocusLostBehavior(JFormattedTextField.COMMIT);
			labelCodigo.setColumns(8);
			labelCodigo.setHorizontalAlignment(JTextField.CENTER);

			labelCodigo.addFocusListener(new TipoContaFocusListener(this));

			button = new JButton(SwingDialogs.getIcon("/icones/png14px/lente_aumento.png"));

			button.getAccessibleContext().setAccessibleName(
					"Lista de Tipos de Contas");

			button.setPreferredSize(new Dimension(24, (int) button
					.getPreferredSize().getHeight()));
			// Replaces the button's forward traversal keys with plain Tab alone.
			Set<KeyStroke> set = new HashSet<KeyStroke>();
			set.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
			button.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);

			// The tree opener is attached only when PlataformaPPGD is not in design mode.
			if (!PlataformaPPGD.isEmDesign())
				button.addActionListener(new TipoContaTreeOpener(this));

			painelLabelBtn.add(labelCodigo, BorderLayout.CENTER);
			painelLabelBtn.add(button, BorderLayout.EAST);

			box.add(painelLabelBtn, BorderLayout.WEST);

			label = new JLabel();

			label.setPreferredSize(new Dimension(90, (int) label
					.getPreferredSize().getHeight()));

			init(label, BorderFactory.createLineBorder(COR_BORDA));

			label.setHorizontalAlignment(JLabel.LEFT);

			label.setFocusable(false);// Desta forma somente o código recebe o
										// foco.

			box.add(label, BorderLayout.CENTER);
		}

		// A one-column form, at least 30 dlu wide and growing with the space, with one row of
		// preferred height, wraps the editor box.
		PPGDFormPanel desc;

		(desc = new PPGDFormPanel())
				.setLayout(new FormLayout("30dlu:grow", "P"));

		PanelFormBuilder b = desc.getBuilder();
		b.addComponent(getComponenteEditor(), 1, false);

		add(desc, BorderLayout.CENTER);

		// The message button goes to the east side only when the inherited getter returns one.
		JButtonMensagem bm = getButtonMensagem();

		if (bm != null)
			add(new PainelBotao(bm), BorderLayout.EAST);
	}

	/**
	 * Alinha o componente ao topo e aplica a borda informada.
	 */
	private void init(final JComponent btn, final Border border) {

		btn.setAlignmentY(Component.TOP_ALIGNMENT);

		if (border != null)
			btn.setBorder(border);
	}

	/**
	 * Habilita ou desabilita os componentes conforme o modo somente leitura.
	 * 
	 * @see serpro.ppgd.gui.xbeans.JEditCampo#readOnlyPropertyChange(
	 *      boolean)
	 */
	protected void readOnlyPropertyChange(final boolean readOnly) {
		// Read-only disables all three parts and the caption, if there is one. Leaving read-only
		// re-enables them, whatever the habilitado state is.
		if (readOnly) {
			labelCodigo.setEnabled(false);
			label.setEnabled(false);
			button.setEnabled(false);
			if (getRotulo() != null)
				getRotulo().setEnabled(false);
		} else {
			labelCodigo.setEnabled(true);
			label.setEnabled(true);
			button.setEnabled(true);
			if (getRotulo() != null)
				getRotulo().setEnabled(true);
		}
	}

	/**
	 * Repassa o estado de habilitação aos componentes.
	 * 
	 * @see serpro.ppgd.gui.xbeans.JEditCampo#habilitadoPropertyChange(
	 *      boolean)
	 */
	protected void habilitadoPropertyChange(final boolean enabled) {
		labelCodigo.setEnabled(enabled);
		label.setEnabled(enabled);
		button.setEnabled(enabled);
		if (getRotulo() != null)
			getRotulo().setEnabled(enabled);
	}

	/**
	 * Joins the code and the description with one space to form a single accessible name.
	 */
	final void setAccessibleName(String text, String title) {
		getAccessibleContext().setAccessibleName(text + " " + title);
	}

	/**
	 * Reads the formatted content and getConteudoAtual(5) from the information, which must be a
	 * Codigo or the cast fails, then shows both. evt is not read, which is why
	 * informacaoModificada can call this method with null.
	 */
	public void implementacaoPropertyChange(final PropertyChangeEvent evt) {

		this.codigo = getInformacao().getConteudoFormatado();

		this.descricao = ((Codigo) getInformacao()).getConteudoAtual(5);

		labelCodigo.setText(this.codigo);
		label.setText(this.descricao);

		setAccessibleName(this.codigo, this.descricao);
	}

	public JComponent getComponenteFoco() {
		return labelCodigo;
	}

	public void conteudoPropertyChange(final PropertyChangeEvent evt) {

	}

	protected void informacaoModificada() {
		implementacaoPropertyChange(null);
	}

	/**
	 * Only the style changes; each component keeps its current size.
	 */
	public void setEstiloFonte(final int fontStyle) {

		Font fonte = labelCodigo.getFont();

		fonte = fonte.deriveFont(fontStyle);

		labelCodigo.setFont(fonte);

		fonte = label.getFont();

		fonte = fonte.deriveFont(fontStyle);

		label.setFont(fonte);

	}

	/**
	 * Aplica o incremento de tamanho de fonte sobre o tamanho original dos
	 * componentes.
	 */
	public void setIncrementoTamanhoFonte(final int tamanhoFonte) {

		// New sizes are computed from the sizes captured on the first call, so increments replace
		// each other instead of adding up. With an original size of 12, an increment of 2 gives
		// 14, and a later increment of 3 gives 15, not 17.
		this.incrementoTamanhoFonte = tamanhoFonte;

		Font fonte = labelCodigo.getFont();

		if (tamanhoOriginal == -1)
			tamanhoOriginal = fonte.getSize2D();

		fonte = fonte.deriveFont(tamanhoOriginal + tamanhoFonte);

		labelCodigo.setFont(fonte);

		fonte = label.getFont();

		if (tamanhoOriginalLabel == -1)
			tamanhoOriginalLabel = fonte.getSize2D();

		fonte = fonte.deriveFont(tamanhoOriginalLabel + tamanhoFonte);

		label.setFont(fonte);
	}

	public int getIncrementoTamanhoFonte() {
		return incrementoTamanhoFonte;
	}

}
