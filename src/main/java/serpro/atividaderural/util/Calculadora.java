/*
 * Builds a Swing calculator panel whose keys all report to actionPerformed, which dispatches on
 * the key's label. It keeps a pending operation (operandoA, operador) and a memory register as
 * Valor objects, and writes each step to a history area. "Transportar" swaps in a compact panel
 * and listens on the main window's glass pane. mouseMoved finds the component under the pointer
 * and sets a cursor, mouseClicked copies the displayed number into an editable Valor field or
 * table cell, and terminouTransporte restores the full panel and drops the listeners. An observed
 * Logico holds the decimal-places choice and keeps its radio buttons in sync.
 */
package serpro.atividaderural.util;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.dnd.DragSource;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.StringTokenizer;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import serpro.ppgd.gui.ConstantesGlobaisGUI;
import serpro.ppgd.gui.xbeans.editors.PPGDFormattedTextField;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

public class Calculadora extends JPanel implements ActionListener, MouseListener,
	MouseMotionListener {
	
	/**
	 * Decimal-places choice with keys "duas", "quatro" and "livre"; processaDigito forces it back
	 * to "livre" whenever a digit is typed.
	 */
	private Logico opcaoCasas = new Logico(null,"Casas decimais");
	/**
	 * Created once in buildPainelDisplay, which the constructor reaches, so it exists after
	 * construction; its text may hold "." group separators that obtemValorDisplay strips.
	 */
	private JLabel display;
	/**
	 * Second operand of "=", rebuilt from the display on each "=" and cleared to null afterwards.
	 */
	private Valor operandoB;
	/**
	 * One of "+", "-", "*" or "/" while an operation is pending; the "X" key is stored as "*".
	 */
	private String operador = null;
	/**
	 * First operand, which also receives the result of "=" because append is applied to it.
	 */
	private Valor operandoA = null;
	/**
	 * True right after an operator or "=": the next digit or comma resets the display to "0"
	 * first, and the 11-digit input limit does not apply.
	 */
	private boolean inicouOperacao = false;
	/**
	 * Memory register; the blue "M" label is shown after M+ or M- and hidden by MC.
	 */
	private Valor memoria = null;
	private JLabel displayMemoria = null;
	/**
	 * Receives each operand, operator, "=" and result, one per line.
	 */
	private JTextArea displayHistorico = new JTextArea();
	private PlataformaPPGD plataforma = PlataformaPPGD.getPlataforma();
	private boolean transportando = false;
	private JMenuBar menuBar;
	/**
	 * Deepest component of the main content pane under the pointer, refreshed on every mouse move
	 * over the glass pane.
	 */
	private Component destComponent;
	private Component destComponentAnterior;
	private JComponent contentPlataforma;
	/**
	 * Table cell chosen by the last successful podeTransportarParaGrid check; both are -1 when no
	 * cell is targeted.
	 */
	private int linhaGrid = -1;
	private int colunaGrid = -1;
	/**
	 * Assigned only in iniciaTransportar, so terminouTransporte depends on a transport having been
	 * started.
	 */
	private Component glassPlataforma;
	
	/**
	 * Frame that holds this panel; compacting and restoring only resize when it has been set
	 * through setJanela.
	 */
	private JFrame janela = null;
	private JPanel painelDisplay;
	private JScrollPane painelHistorico;
	private JPanel painelCasasDecimais;
	private ButtonCalc btnDigito1;
	private ButtonCalc btnDigito2;
	private ButtonCalc btnDigito3;
	private ButtonCalc btnDigito4;
	private ButtonCalc btnDigito5;
	private ButtonCalc btnDigito6;
	private ButtonCalc btnDigito7;
	private ButtonCalc btnDigito8;
	private ButtonCalc btnDigito9;
	private ButtonCalc btnMenos;
	private ButtonCalc btnMemMenos;
	private ButtonCalc btnMaisMenos;
	private ButtonCalc btnMultiplicar;
	private ButtonCalc btnDividir;
	private ButtonCalc btnMemRecall;
	private ButtonCalc btnMemCE;
	private ButtonCalc btnSomar;
	private ButtonCalc btnDigito0;
	private ButtonCalc btnIgual;
	
	/**
	 * Reads the menu bar and content pane of the platform's main window, so that window must be
	 * set before construction, as main does.
	 */
	public Calculadora() {
		super(new BorderLayout());
		
		operandoB = new Valor(null,"Resultado");
		memoria = new Valor(null,"Memória");
		displayMemoria = new JLabel("M");
		displayMemoria.setForeground(Color.blue);
		displayMemoria.setVisible(false);
		
		// Kept so mouseMoved can shift glass-pane coordinates down by the menu bar height.
		menuBar = plataforma.getJanelaPrincipal().getJMenuBar();
		contentPlataforma = (JComponent)plataforma.getJanelaPrincipal().getContentPane();
		opcaoCasas.addOpcao("duas", "<html><FONT COLOR=#336699 SIZE=1>0,00</font></html>");
		opcaoCasas.addOpcao("quatro", "<html><FONT COLOR=#336699 SIZE=1>0,0000</font></html>");
		opcaoCasas.addOpcao("livre", "<html><FONT COLOR=#336699 SIZE=1>Livre</font></html>");
		opcaoCasas.setConteudo("livre");
		opcaoCasas.addObservador(new ObservadorCasasDecimais(this));
		
		super.add(buildPainelCompleto(), BorderLayout.CENTER);
		
	}
	
	/**
	 * Eleven columns hold six key columns separated by gaps, so key column k sits at grid column
	 * 2k-1. The first three rows carry history, display and decimal options.
	 */
	public JPanel buildPainelCompleto() {
		
		FormLayout layout = new FormLayout(
				"fill:20dlu:grow,2dlu,fill:20dlu:grow,2dlu,fill:20dlu:grow,4dlu,fill:20dlu:grow,4dlu,fill:20dlu:grow,2dlu,fill:20dlu:grow",
				"fill:40dlu:grow,2dlu,fill:25dlu:grow,2dlu,fill:10dlu:grow,2dlu,fill:20dlu:grow,2dlu,fill:20dlu:grow,2dlu,fill:20dlu:grow,2dlu,fill:20dlu:grow,2dlu,fill:20dlu:grow");
		
		JPanel painel = new JPanel(layout);
		CellConstraints cc = new CellConstraints();
		painel.add(buildPainelHistorico(), cc.xyw(1, 1, 11));
		painel.add(buildPainelDisplay(), cc.xyw(1, 3, 11));
		painel.add(buildPainelCasasDecimais(), cc.xyw(1, 5, 11));
		// Seventeen keys are laid out six per row.
		String[] teclas = { "7", "8", "9", "/", "MC", "AC", "4", "5", "6", "X", "MR", "+/-", "1", "2", "3", "-", "M-" };
		for (int i = 0; i < teclas.length; i++) {
			// Index i goes to column 1+2*(i%6) and row 7+2*(i/6); for example i=10 ("MR") lands at
			// column 9, row 9 and i=16 ("M-") at column 9, row 11, leaving column 11 free for "=".
			painel.add(new ButtonCalc(this, teclas[i]), cc.xy(1 + 2 * (i % 6), 7 + 2 * (i / 6)));
		}
		// "=" spans rows 11 to 13, i.e. the last two key rows and the gap between them.
		painel.add(new ButtonCalc(this, "="), cc.xywh(11, 11, 1, 3));
		painel.add(new ButtonCalc(this, "0"), cc.xyw(1, 13, 3));
		painel.add(new ButtonCalc(this, ","), cc.xy(5, 13));
		painel.add(new ButtonCalc(this, "+"), cc.xy(7, 13));
		painel.add(new ButtonCalc(this, "M+"), cc.xy(9, 13));
		painel.add(new ButtonCalc(this, "Transportar"), cc.xyw(1, 15, 11));
		return painel;
		
	}
	
	/**
	 * Replaces the content with the compact layout and repacks; does nothing when no frame was
	 * set.
	 */
	private void compactaJanela() {
		
		if (getJanela()!= null) {
			
			super.removeAll();
			super.add(buildPainelCompacto(), BorderLayout.CENTER);
			getJanela().pack();
			
		}
		
	}

	private void descompactaJanela() {
		
		if (getJanela()!= null) {
			
			super.removeAll();
			super.add(buildPainelCompleto(), BorderLayout.CENTER);
			getJanela().pack();
			
		}
		
	}
	
	/**
	 * Keeps the first three rows of the full layout and replaces the keypad with a single cancel
	 * button. The history, display and options panels are cached, so the same instances move
	 * between the two layouts.
	 */
	public JPanel buildPainelCompacto() {
		
		FormLayout layout = new FormLayout(
				"fill:20dlu:grow,2dlu,fill:20dlu:grow,2dlu,fill:20dlu:grow,4dlu,fill:20dlu:grow,4dlu,fill:20dlu:grow,2dlu,fill:20dlu:grow",
				"fill:40dlu:grow,2dlu,fill:25dlu:grow,2dlu,fill:10dlu:grow,2dlu,fill:20dlu:grow");
		
		JPanel painel = new JPanel(layout);
		CellConstraints cc = new CellConstraints();
		painel.add(buildPainelHistorico(), cc.xyw(1, 1, 11));
		painel.add(buildPainelDisplay(), cc.xyw(1, 3, 11));
		painel.add(buildPainelCasasDecimais(), cc.xyw(1, 5, 11));
		painel.add(new ButtonCalc(this, "Cancelar transporte"), cc.xyw(1, 7, 11));
		return painel;
		
	}
	
	

	/**
	 * Counts display characters without the comma; after 11 of them (e.g. "12345678901") further
	 * digits and commas are ignored unless a new number is being started.
	 */
	public void actionPerformed(ActionEvent e) {
		
		int tamDisplay = this.obtemValorDisplay().length();
		int virgulaIndex = this.obtemValorDisplay().indexOf(',');
		if (virgulaIndex != -1) tamDisplay--; // despreza a virgula da contagem de caracteres
		String cmd = e.getActionCommand();
		if (this.inicouOperacao || tamDisplay < 11) {
			
			// Multi-character commands such as "AC" give -1 from indexOf here, so only single
			// digits pass.
			if ("0123456789".indexOf(cmd) >= 0) processaDigito(cmd);
			else if (cmd.equals(",") && (this.inicouOperacao || obtemValorDisplay().indexOf(',') == -1)) processaVirgula();
			
		}
		
		// Operator keys: pressing another operator while one is pending with no new number typed
		// just replaces it and reloads operandoA from the display.
		if ("+-X/".indexOf(cmd) >= 0) {
			
			// há uma operação pendente com o segundo número já digitado: calcula-a antes do novo operador
			if (operador != null && operandoA != null && !this.inicouOperacao) actionPerformed(new ActionEvent(e.getSource(), e.getID(), "="));
			if (cmd.equals("X")) this.operador = "*"; else this.operador = cmd;
			operandoA = new Valor(obtemValorDisplay());
			this.inicouOperacao = true;
			displayHistorico.append(obtemValorDisplay()+"\n");
			displayHistorico.append(operador+"\n");
			
		} else if ("=".equals(cmd) && operandoA != null && operador != null) {
			
			displayHistorico.append(obtemValorDisplay()+"\n");
			displayHistorico.append("=\n");
			
			operandoB = new Valor(this.obtemValorDisplay());
			// operandoA is widened to operandoB's decimal places first, so both carry the same
			// scale; e.g. "2" * "1,25" converts "2" to two places.
			if (operandoB.getCasasDecimais() > operandoA.getCasasDecimais()) {
				
				operandoA.converteQtdCasasDecimais(operandoB.getCasasDecimais());
				
			}
			operandoA.append(operador.charAt(0), operandoB);
			display.setText(operandoA.getConteudoFormatado());
			operador = null;
			operandoB = null;
			// Leaves the result on screen but makes the next digit start a new number.
			this.inicouOperacao = true;
			
			displayHistorico.append(obtemValorDisplay()+"\n");
			
		} else if ("AC".equals(cmd)) {
			
			reiniciaResultado();
			operador = null;
			operandoA = null;
			
		} else if ("+/-".equals(cmd)) {
			
			// The sign is toggled on the text: a value >= 0 gets a leading '-', a negative one has
			// its '-' removed.
			Valor operando = new Valor(this.obtemValorDisplay());
			if (operando.comparacao(">=", "0"))
				operando.setConteudo('-'+operando.getConteudoFormatado());
			else
				operando.setConteudo(operando.getConteudoFormatado().replace("-", ""));
			display.setText(operando.getConteudoFormatado());
			
		} else if ("MC".equals(cmd)) {
			
			memoria = new Valor(null,"Memória");
			displayMemoria.setVisible(false);
			
		} else if ("MR".equals(cmd)) {
			
			display.setText(memoria.getConteudoFormatado());
			
		} else if ("M+".equals(cmd)) {
			
			Valor operando = new Valor(obtemValorDisplay());
			if (operando.getCasasDecimais() > memoria.getCasasDecimais()) {
				
				memoria.converteQtdCasasDecimais(operando.getCasasDecimais());
				
			}
			memoria.append('+', operando);
			displayMemoria.setVisible(true);
			
		} else if ("M-".equals(cmd)) {
			
			// Passes the display text straight to append, without the decimal-places step used by
			// M+.
			memoria.append('-', obtemValorDisplay());
			displayMemoria.setVisible(true);
			
		} else if ("Transportar".equals(cmd)) {
			
			iniciaTransportar();
			
		} else if ("Cancelar transporte".equals(cmd)) {
			
			terminouTransporte();
			
		}
		
	}
	
	/**
	 * After compacting, the glass pane of the main window receives this panel's mouse listeners;
	 * it does the tracking and clicking until terminouTransporte removes them.
	 */
	private void iniciaTransportar() {
		
		compactaJanela();
		
		updateUI();
		glassPlataforma = plataforma.getJanelaPrincipal().getGlassPane();
		glassPlataforma.addMouseMotionListener(this);
		glassPlataforma.addMouseListener(this);
		this.setTransportando(true);
		
	}
	
	/**
	 * Adjusts the display to novaQtdCasas by editing the formatted text, with no rounding: extra
	 * characters are cut from the end, or a comma and zeros are appended. For example "5" with 4
	 * places becomes "5,0000".
	 */
	final void converteCasasDecimais(int novaQtdCasas) {
		
		Valor valor = new Valor(this.obtemValorDisplay());
		String valorFormatado = valor.getConteudoFormatado();
		int diferenca;
		if ((diferenca = valor.getCasasDecimais() - novaQtdCasas) > 0) {
			valorFormatado = valorFormatado.substring(0, valorFormatado.length() - diferenca);
		} else if (diferenca < 0) {
			if (valor.getCasasDecimais() == 0)
				valorFormatado += ",";
			int total = -diferenca;
			for (int i = 0; i < total; i++) {
				valorFormatado += "0";
			}
		}
		Valor novoValor = new Valor(valorFormatado);
		display.setText(novoValor.getConteudoFormatado());
	
	}
	
	/**
	 * Removes every "." so grouped text such as "1.234,5" becomes "1234,5"; the length checks and
	 * Valor constructions all work on this form.
	 */
	private String obtemValorDisplay() {
		
		String displayValue = display.getText();
		StringTokenizer st = new StringTokenizer(displayValue, ".");
		String valor = "";
		while (st.hasMoreTokens()) {
			valor += st.nextToken();
		}
		return valor;
		
	}
	
	/**
	 * When starting a new number the display is first reset, so the comma yields "0,".
	 */
	private void processaVirgula() {
		
		if (this.inicouOperacao) {
			this.inicouOperacao = false;
			reiniciaResultado();
		}
		display.setText(obtemValorDisplay()+",");
		
	}
	
	/**
	 * A typed digit forces the free option; through the radio observer this reselects "Livre".
	 */
	private void processaDigito(String digito) {
		
		if (!opcaoCasas.getConteudoFormatado().equals("livre"))
			opcaoCasas.setConteudo("livre");
		if (this.inicouOperacao) {
			this.inicouOperacao = false;
			reiniciaResultado();
		}
		// A lone "0" is replaced rather than extended: "0" then "5" gives "5", while "0," then "5"
		// gives "0,5".
		if (this.obtemValorDisplay().equals("0")) display.setText(digito);
		else display.setText(obtemValorDisplay()+digito);
		
	}
	
	private void reiniciaResultado() {
		
		display.setText("0");
		
	}
	
	/** Retorna painel de histórico das operações **/
	private Component buildPainelHistorico() {
		
		// Cached so both layouts share one history; the text area is disabled so the user cannot
		// edit it.
		if (painelHistorico == null) {
			
			this.displayHistorico.setEnabled(false);
			painelHistorico = new JScrollPane(this.displayHistorico);
			
		}
		return painelHistorico;
		
	}
	
	/** Retorna painel do display **/
	private Component buildPainelDisplay() {
		
		// The anonymous label turns on text antialiasing only when general antialiasing is not
		// already on.
		if (painelDisplay == null) {
			
			display = new JLabel() {
				public void paint(Graphics g) {
					Graphics2D d = (Graphics2D) g;
					RenderingHints rh = d.getRenderingHints();
					boolean antialiasing = rh.containsValue(RenderingHints.VALUE_ANTIALIAS_ON);
					
					if (!antialiasing) {
						d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
								RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
						super.paint(g);
					} else {
						super.paint(g);
					}
					
				}
				
			};
			
			painelDisplay = new JPanel(new BorderLayout());
			painelDisplay.setBackground(Color.white);
			// Must run after display is assigned, since it writes the initial "0" into it.
			this.reiniciaResultado();
			display.setHorizontalAlignment(SwingConstants.RIGHT);
			display.setFont(ConstantesGlobaisGUI.FONTE_18_BOLD);
			painelDisplay.add(display, BorderLayout.CENTER);
			painelDisplay.add(displayMemoria, BorderLayout.WEST);
			painelDisplay.setBorder(BorderFactory.createEtchedBorder());
			
		}
		
		return painelDisplay;
		
	}
	
	/** Retorna painel que exibe a quantidade de casas decimais **/
	private Component buildPainelCasasDecimais() {
		
		// Built once, so each radio's observer is registered on opcaoCasas only once. The radio
		// sets the option when clicked, and the observer selects the radio whenever the new value
		// equals its key, which covers changes made in code.
		if (painelCasasDecimais == null) {
			
			painelCasasDecimais = new JPanel(new FlowLayout(FlowLayout.RIGHT, 4, 0));
			final ButtonGroup grupo = new ButtonGroup();
			for (final String opcao : opcaoCasas.getOpcoes().keySet()) {
				final JRadioButton radio = new JRadioButton(opcaoCasas.getOpcoes().get(opcao), opcao.equals(opcaoCasas.getConteudoFormatado()));
				radio.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						opcaoCasas.setConteudo(opcao);
					}
				});
				opcaoCasas.addObservador(new Observador() {
					public void notifica(Object modelo, String campo, Object anterior, Object valor) {
						grupo.setSelected(radio.getModel(), opcao.equals(valor));
					}
				});
				grupo.add(radio);
				painelCasasDecimais.add(radio);
			}
			
		}
		
		return painelCasasDecimais;
	}
	
	/**
	 * Standalone entry point: the frame is made the platform's main window before construction
	 * because the constructor reads it. setJanela is not called here, so transport keeps the full
	 * panel.
	 */
	public static void main(String[] s) {
		
		JFrame janela = new JFrame();
		PlataformaPPGD.getPlataforma().setJanelaPrincipal(janela);
		janela.setContentPane(new Calculadora());
		
		((JPanel)janela.getContentPane()).setBorder(BorderFactory.createEmptyBorder(4,4,4,4));
		janela.pack();
		janela.setVisible(true);
		janela.addWindowListener(new FechaAplicacaoListener());
		
	}
	
	public void mouseDragged(MouseEvent e) {
		
		
		
	}
	
	/**
	 * Updates destComponent on every move, but changes the cursor only while transporting.
	 */
	public void mouseMoved(MouseEvent e) {
		
		int x = e.getX();
		int y = e.getY();
		
		if (menuBar != null) {
			
			// The content pane lies below the menu bar while the glass pane covers both, so e.g.
			// y=30 with a 20-pixel menu bar becomes y=10 in the content pane.
			y -= menuBar.getHeight();
			
		}
		this.destComponentAnterior = this.destComponent;
		this.destComponent = SwingUtilities.getDeepestComponentAt(contentPlataforma, x, y);
		
		if (this.isTransportando()) {
			if (this.destComponent instanceof PPGDFormattedTextField) {
				Informacao infoDestino = ((PPGDFormattedTextField) this.destComponent).getInformacao();
				if ((infoDestino != null) && (infoDestino instanceof Valor) && (infoDestino.isHabilitado()) && (!infoDestino.isReadOnly())) {
					aplicaCursorPodeTransportar();
				} else {
					aplicaCursorNaoPodeTransportar();
				}
			} else if (this.destComponent instanceof JTable) {
				// Table hit-testing needs the point in the table's own coordinates.
				Point p = SwingUtilities.convertPoint((Component) e.getSource(),
						e.getX(), e.getY(), destComponent);
				int linha = ((JTable)this.destComponent).rowAtPoint(p);
				int coluna = ((JTable)this.destComponent).columnAtPoint(p);
				if (podeTransportarParaGrid(linha, coluna)) {
					aplicaCursorPodeTransportar();
				} else {
					aplicaCursorNaoPodeTransportar();
				}
			} else {
				/**
				 * Aplica o cursor que determina que o componente abaixo do ponteiro do mouse não
				 * é adequado para transferência.
				 */
				aplicaCursorNaoPodeTransportar();
			}
		}
		
	}
	
	/**
	 * Has side effects: a valid editable cell is put into edit mode and remembered in
	 * linhaGrid/colunaGrid; otherwise both reset to -1. Hovering over a table therefore starts
	 * cell editing.
	 */
	private boolean podeTransportarParaGrid(int linha, int coluna) {
		
        if ((linha >= 0) && (coluna >= 0) && (((JTable)this.destComponent).isCellEditable(linha, coluna))) {
        	((JTable)this.destComponent).editCellAt(linha,coluna);
        	this.linhaGrid = linha;
        	this.colunaGrid = coluna;
        	return true;
        } else {
        	this.linhaGrid = -1;
        	this.colunaGrid = -1;
        	return false;
        }
	                	
	}
	
	/**
	 * Aplica o cursor que determina que o componente abaixo do ponteiro do mouse pode receber
	 * transferência de valor.
	 */
	private void aplicaCursorPodeTransportar() {
		
		PlataformaPPGD.getPlataforma().getJanelaPrincipal().
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		
	}
	
	/**
	 * Aplica o cursor que determina que o componente abaixo do ponteiro do mouse não é
	 * adequado para transferência.
	 */
	private void aplicaCursorNaoPodeTransportar() {
		
		// Clearing the target cell here makes a later click over a table fail its check.
		this.linhaGrid = -1;
		this.colunaGrid = -1;
		PlataformaPPGD.getPlataforma().getJanelaPrincipal().
		setCursor(DragSource.DefaultCopyNoDrop);
		
	}
	
	/**
	 * Both destination checks repeat those of mouseMoved, so a click counts only on a target that
	 * is still valid.
	 */
	private void tentaTransportar() {
		
		/**
		 * Primeiro são efetuados alguns testes para ver se o componente desejado se trata de um
		 * componente do tipo que aceita transferência de valor.
		 */
		if (this.destComponent instanceof PPGDFormattedTextField) {
			Informacao infoDestino = ((PPGDFormattedTextField) this.destComponent).getInformacao();
			if ((infoDestino != null) && (infoDestino instanceof Valor) && (infoDestino.isHabilitado()) && (!infoDestino.isReadOnly())) {
				// Após os testes, o valor é transferido para o componente selecionado
				JTextField ppgdTxtField = ((JTextField)this.destComponent);
				ppgdTxtField.setText(this.obtemValorDisplay());
				System.out.println("novo conteudo: "+this.obtemValorDisplay());
				// Focus is given to the field and then moved on before the transport ends.
				ppgdTxtField.grabFocus();
				ppgdTxtField.transferFocus();
				terminouTransporte();
			}
		}
		// Re-checks the cell remembered from mouseMoved; -1 coordinates fail, and only a
		// text-field editor can receive the value.
		if ((this.destComponent instanceof JTable) && podeTransportarParaGrid(linhaGrid,colunaGrid)
				&& (((JTable)this.destComponent).getEditorComponent() instanceof JTextField))	{
			// o valor é escrito no editor da célula e a edição é concluída
			((JTextField)((JTable)this.destComponent).getEditorComponent()).setText(this.obtemValorDisplay());
			((JTable)this.destComponent).getCellEditor().stopCellEditing();
			terminouTransporte();
		}
		
	}
	
	/**
	 * Restores the full panel, detaches this panel from the glass pane and resets the cursors;
	 * glassPlataforma must already be set.
	 */
	public void terminouTransporte() {
		
		descompactaJanela();
		glassPlataforma.removeMouseMotionListener(this);
		glassPlataforma.removeMouseListener(this);
		aplicaCursorDefault();
		this.setTransportando(false);
		
	}
	
	/**
	 * The cursor is reset on both the main window and this panel.
	 */
	private void aplicaCursorDefault() {
		
		PlataformaPPGD.getPlataforma().getJanelaPrincipal().
		setCursor(Cursor.getDefaultCursor());
		this.setCursor(Cursor.getDefaultCursor());
		
	}
	
	/**
	 * The listener is only attached during transport, but the flag is still checked before
	 * copying.
	 */
	public void mouseClicked(MouseEvent e) {
		
		if (this.isTransportando()) {
			
			tentaTransportar();
			
		}
		
	}
	
	public void mouseEntered(MouseEvent e) {
	}
	
	public void mouseExited(MouseEvent e) {
		
		
		
	}
	
	public void mousePressed(MouseEvent e) {
	}
	
	public void mouseReleased(MouseEvent e) {
		
	}
	
	private void setTransportando(boolean transportando) {
		
		this.transportando = transportando;
		
	}
	
	public boolean isTransportando() {
		
		return this.transportando;
		
	}
	 
	 /**
	 * Botão com a opção de aplicar texto com antialiasing
	 */
	 class ButtonCalc extends JButton {
		 
		 /**
		  * Whether paint forces text antialiasing; configuraBotao sets it for operator, memory and
		  * sign keys.
		  */
		 private boolean comAA = false;
		 
		 /**
		  * The action command equals the label, which is what actionPerformed dispatches on.
		  */
		 public ButtonCalc(Calculadora calculadora, String texto) {
			 
			 super(texto);
			 this.setActionCommand(texto);
			 this.addActionListener(calculadora);
			 this.setMargin(new Insets(1,1,1,1));
			 configuraBotao();
			 
			 // Single-character keys also get a key binding active anywhere in the focused window:
			 // numeric-keypad digits, operators and decimal key, plus Enter for "=", each pressing
			 // the button through doClick.
			 if (texto.length() == 1) {
				 
				 String whereWhenPressed = "pressionou"+texto;
				 KeyStroke ks;
				 if (texto.equals("-")) ks = KeyStroke.getKeyStroke("SUBTRACT");
				 else if (texto.equals("+")) ks = KeyStroke.getKeyStroke("ADD");
				 else if (texto.equals("X")) ks = KeyStroke.getKeyStroke("MULTIPLY");
				 else if (texto.equals("/")) ks = KeyStroke.getKeyStroke("DIVIDE");
				 else if (texto.equals("=")) ks = KeyStroke.getKeyStroke("ENTER");
				 else if (texto.equals(",")) ks = KeyStroke.getKeyStroke("DECIMAL");
				 else if ("0123456789".indexOf(texto) >= 0) ks = KeyStroke.getKeyStroke("NUMPAD"+texto);
				 else ks = KeyStroke.getKeyStroke(texto);
				
				this.
				 getInputMap(WHEN_IN_FOCUSED_WINDOW).put(ks, whereWhenPressed);
				 this.getActionMap().put(whereWhenPressed, new AbstractAction() {
					 public void actionPerformed(ActionEvent e) {
						 doClick();
					 }
				 });
				 
			 }
			 
		 }
		 
		 /**
		  * "Transportar" returns early with a small red font; operators, "AC" and "=" are red and
		  * bold; memory keys are dark blue and bold; "CE" and "+/-" are only bold.
		  */
		 private void configuraBotao() {
			 
			 if (getText().equals("Transportar")) {
				 
			 	 this.setFont(ConstantesGlobaisGUI.FONTE_9_NORMAL);
				 this.setForeground(Color.red);
				 return;
				 
			 }
			 
			 if (getText().equals("/") || getText().equals("X") || getText().equals("-")
					 || getText().equals("+") || getText().equals("AC") || getText().equals("=")) {
				 
			 	 setFont(ConstantesGlobaisGUI.FONTE_11_BOLD);
				 this.setForeground(Color.red);
				 this.setComAA(true);
				 
			 } else if (getText().equals("MC") || getText().equals("MR") || getText().equals("M-")
					 || getText().equals("M+")) {
				 
				 setFont(ConstantesGlobaisGUI.FONTE_11_BOLD);
				 this.setForeground(new Color(6,0,117));
				 this.setComAA(true);
				 
			 } else if (getText().equals("CE") || getText().equals("+/-")) {
				 
				 setFont(ConstantesGlobaisGUI.FONTE_11_BOLD);
				 this.setComAA(true);
				 
			 }
			 
		 }
		 
		 /**
		  * Text antialiasing is added only for flagged buttons and only when general antialiasing
		  * is not already on.
		  */
		 public void paint(Graphics g) {
			 Graphics2D d = (Graphics2D) g;
			 RenderingHints rh = d.getRenderingHints();
			 boolean antialiasing = rh.containsValue(RenderingHints.VALUE_ANTIALIAS_ON);
			 
			 if (this.isComAA() && !(antialiasing)) d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
					 RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			 
			 super.paint(g);
		 }
		 
		 private void setComAA(boolean comAA) {
			 
			 this.comAA = comAA;
		 
	 	}
		 
		 private boolean isComAA() {
			 
			 return this.comAA;
		 }
		 
	 }
	 
	 /**
	  * Must be called with the hosting frame for compactaJanela and descompactaJanela to resize
	  * it.
	  */
	 public void setJanela(JFrame janela) {
		 
		 this.janela = janela;
		 
	 }
	 
	 public JFrame getJanela() {
		 
		 return this.janela;
		 
	 } 
	 
}
