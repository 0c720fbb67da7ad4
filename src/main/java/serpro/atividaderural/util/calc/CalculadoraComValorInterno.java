package serpro.atividaderural.util.calc;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.dnd.DragSource;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.TableCellEditor;

import serpro.atividaderural.CampoMonetario;
import serpro.atividaderural.gui.table.editors.CampoCellEditor;
import serpro.atividaderural.gui.util.SwingDialogs;
import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.gui.xbeans.editors.PPGDFormattedTextField;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Valor;

/**
* Calculadora de operacoes usadas no AtividadeRural.
* 
*/
public class CalculadoraComValorInterno extends JPanel implements ActionListener {
	private static final long serialVersionUID = 1L;
	/** Janela que representa a calculadora */
	private JDialog janela = null;
	/** classe que contem todos os componentes da calculadora */
	CalculadoraForm calculadoraForm = null;
	/** operandos da operacao em andamento */
	private ValorBuffer operandos = new ValorBuffer();
	/** O valor que esta na memória da calculadora */
	private Valor memoria = null;
	/** O oprerador recebido (+,-,/ ou *) */
	private String operador = null;
	/** indica que ha uma operacao pendente */
	private boolean iniciouOperacao = false;
	/** indica que o proximo digito reinicia o display */
	private boolean reiniciaDigitos = false;
	/**
	 * Set by podeTransportarParaGrid and reset when a transport starts. It turns off the
	 * negative-value warning in tentaTransportar.
	 */
	private boolean isTransporteEmTabela;
	private TransporteMouseAdapter escutadorMouse;
	private boolean transportando = false;
	private PlataformaPPGD plataforma = PlataformaPPGD.getPlataforma();
	JComponent contentPlataforma;
	private Component glassPlataforma;
	JMenuBar menuBar;
	/**
	 * The component under the pointer during a transport, as read by podeTransportarParaGrid and
	 * tentaTransportar.
	 */
	Component destComponent;

	/** Construtor da calculadora */
	public CalculadoraComValorInterno() {
		super(new BorderLayout());
		setBackground(new Color(220, 236, 244));
		calculadoraForm = new CalculadoraForm();
		calculadoraForm.addActionListener(this);
		configuraBackspace(calculadoraForm);
		// Foi criado um valor para a memoria para ser utilizado nos metodos do Valor
		memoria = new Valor(null, "Memória");
		// The memory indicator stays hidden until M+ or M- is used, and MC hides it again.
		calculadoraForm.getTecladoForm().getDisplayMemoria().setVisible(false);
		menuBar = plataforma.getJanelaPrincipal().getJMenuBar();
		contentPlataforma = (JComponent) plataforma.getJanelaPrincipal().getContentPane();
		add(calculadoraForm, BorderLayout.CENTER);
		escutadorMouse = new TransporteMouseAdapter(this);

		// The display starts at "0", which processaDigito replaces instead of extending.
		reiniciaResultado();
	}

	private void configuraBackspace(JPanel containsDigitos) {

		KeyStroke backspaceKeyStroke = KeyStroke.getKeyStroke("BACK_SPACE");

		String nomeAcao = "backspace";

		int condicao = JComponent.WHEN_IN_FOCUSED_WINDOW;

		containsDigitos.getInputMap(condicao).put(backspaceKeyStroke, nomeAcao);

		AbstractAction acao = new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				String displayInterno = calculadoraForm.getDisplayForm().getValorInterno();
				// An empty display is left alone. A trailing comma can be removed, so "12,5" gives
				// "12," and then "12".
				if (displayInterno.length() > 0) {
					String novoDisplay = displayInterno.substring(0, displayInterno.length() - 1);
					calculadoraForm.getDisplayForm().atualiza(novoDisplay);
				}
			}
		};

		containsDigitos.getActionMap().put(nomeAcao, acao);
	}

	/**
	* Compacta a janela para exibicao mais compacta da calculadora.
	*/
	private void compactaJanela() {
		if (getJanela() != null) {
			calculadoraForm.setCompacto(true);
			getJanela().pack();
		}
	}

	/** Descompacta a janela, para exibicao normal da calculadora */
	private void descompactaJanela() {
		if (getJanela() != null) {
			calculadoraForm.setCompacto(false);
			getJanela().getPreferredSize();
			getJanela().getSize();
			getJanela().pack();
		}
	}

	/**
	* Este metodo deve realizar as operacoes da calculadora
	*/
	public void actionPerformed(ActionEvent ev) {
		// Digits are counted without the comma but with any minus sign, so "1234,5" counts 5 and
		// "-12" counts 3.
		int length = calculadoraForm.getDisplayForm().getValorInterno().length();
		if (calculadoraForm.getDisplayForm().getValorInterno().indexOf(',') != -1) {
			length--;
		}
		/** Este if impede que a calculadora aceite mais de 11 digitos no display. */
		String texto = ev.getActionCommand();
		// The limit is ignored when the next digit clears the display. Operators and other keys
		// never check it.
		if (reiniciaDigitos || length < 11) {
			if ("0123456789".indexOf(texto) >= 0) {
				processaDigito(texto);
			} else if (texto.equals(",")) {
				processaVirgula();
			}
		}
		// Chained operators: in "2 + 3 +" the first sum is shown as 5 before the new "+" is
		// stored.
		if ("+-X/".indexOf(texto) >= 0) {
			if (iniciouOperacao) {
				// Ha uma operacao pendente: calcula-a antes de registrar o novo operador
				processaOperacao();
			}
			if (texto.equals("X")) {
				operador = "*";
			} else {
				operador = texto;
			}
			// The first operand comes from the formatted display and the second from the internal
			// value (see processaOperacao).
			operandos.setValorPrincipal(calculadoraForm.getDisplayForm().getValorFormatado());
			iniciouOperacao = true;
			reiniciaDigitos = true;
			calculadoraForm.gravarNoHistorico(calculadoraForm.getDisplayForm().getValorFormatado());
			calculadoraForm.gravarNoHistorico(operador);
		} else if ("=".equals(texto) && operador != null) {
			calculadoraForm.gravarNoHistorico(calculadoraForm.getDisplayForm().getValorFormatado());
			calculadoraForm.gravarNoHistorico("=");
			processaOperacao();
			calculadoraForm.gravarNoHistorico(calculadoraForm.getDisplayForm().getValorFormatado());

		} else if ("AC".equals(texto)) {
			reiniciaResultado();
			operador = null;
			operandos.limparValorPrincipal();
			iniciouOperacao = false;
			calculadoraForm.getHistoricoPane().setText("");
		} else if ("CE".equals(texto)) {
			reiniciaResultado();
		} else if ("+/-".equals(texto)) {
			Valor valor = new Valor(calculadoraForm.getDisplayForm().getValorInterno());
			valor.append('*', "-1");
			calculadoraForm.getDisplayForm().atualiza(valor.getConteudoFormatado());
		} /* Botão MC */else if ("MC".equals(texto)) {
			memoria = new Valor(null, "Memória");
			calculadoraForm.getTecladoForm().getDisplayMemoria().setVisible(false);
		} /* Botão MR */else if ("MR".equals(texto)) {
			calculadoraForm.getDisplayForm().atualiza(memoria.getConteudoFormatado());
		} /* Botão M+ */else if ("M+".equals(texto)) {
			/* Soma o valor da memória com o valor do Display */
			Valor valor = new Valor(calculadoraForm.getDisplayForm().getValorInterno());
			// Memory gets at least as many decimal places as the display value before the sum.
			if (valor.getCasasDecimais() > memoria.getCasasDecimais()) {
				memoria.converteQtdCasasDecimais(valor.getCasasDecimais());
			}
			memoria.append('+', valor);
			calculadoraForm.getTecladoForm().getDisplayMemoria().setVisible(true);
		} /* Botão M- */else if ("M-".equals(texto)) {
			/* Subtrai o valor do Display do valor da memória */
			memoria.append('-', calculadoraForm.getDisplayForm().getValorInterno());
			calculadoraForm.getTecladoForm().getDisplayMemoria().setVisible(true);
		} /* Botão Transportar */else if ("Transportar".equals(texto)) {
			iniciaTransportar();

		}

		else if ("Cancelar".equals(texto)) {
			terminouTransporte();
		}

		calculadoraForm.getDisplayForm().grabFocus();
	}

	private void processaOperacao() {
		operandos.setValorSecundario(calculadoraForm.getDisplayForm().getValorInterno());

		// The operator must be non-null. Every shown caller checks iniciouOperacao or operador
		// first.
		Valor resultado = operandos.calcular(operador.charAt(0));
		calculadoraForm.getDisplayForm().atualiza(resultado.getConteudoFormatado(), true);

		operador = null;
		iniciouOperacao = false;
		// The next digit starts a new number instead of extending the result.
		reiniciaDigitos = true;
	}

	private void iniciaTransportar() {
		// While transporting, the main window's glass pane is shown and its mouse events go to
		// escutadorMouse. terminouTransporte removes those listeners.
		isTransporteEmTabela = false;
		compactaJanela();
		updateUI();
		glassPlataforma = plataforma.getJanelaPrincipal().getGlassPane();

		glassPlataforma.setVisible(true);
		glassPlataforma.addMouseMotionListener(escutadorMouse);
		glassPlataforma.addMouseListener(escutadorMouse);
		setTransportando(true);
	}

	/*
	 * algoritmo para colocar a vígula
	 */
	private void processaVirgula() {
		// Tirar os numeros iniciais do display (se houver).
		if (reiniciaDigitos) {
			// After a result or an operator, a comma starts "0," instead of extending the old
			// number.
			reiniciaDigitos = false;
			reiniciaResultado();
		}
		// Testar se a virgula está presente.
		else if (calculadoraForm.getDisplayForm().getValorInterno().indexOf(',') != -1) {
			// A virgula está presente, não desejamos incluir outra virgula.
			return;
		}
		// Incluir a virgula.
		calculadoraForm.getDisplayForm().atualiza(calculadoraForm.getDisplayForm().getValorInterno() + ",");
	}

	/*
	 * concatena o valor de texto no display
	 */
	private void processaDigito(String texto) {
		if (reiniciaDigitos) {
			reiniciaDigitos = false;
			reiniciaResultado();
		}

		String display = calculadoraForm.getDisplayForm().getValorInterno();
		// A lone "0" is replaced, so typing 7 gives "7". "0," is not "0", so "0,5" still works.
		if (display.equals("0")) {
			calculadoraForm.getDisplayForm().atualiza(texto);
		} else {
			calculadoraForm.getDisplayForm().atualiza(calculadoraForm.getDisplayForm().getValorInterno() + texto);
		}
	}

	/* zera o display da calculadora */
	private void reiniciaResultado() {
		calculadoraForm.getDisplayForm().atualiza("0");
	}

	/** Verifica se pode transportar para tabela. */
	final boolean podeTransportarParaGrid(int row, int col) {
		//Testar se pode transportar para a tabela.
		isTransporteEmTabela = true;
		if ((row >= 0) && (col >= 0)) {
			JTable tabela = (JTable) destComponent;
			if (tabela.isCellEditable(row, col)) {
				tabela.editCellAt(row, col);

				TableCellEditor cellEditor = tabela.getCellEditor(row, col);
				CampoCellEditor campoCellEditor = ((CampoCellEditor) cellEditor);
				JEditCampo editcampo = campoCellEditor.getEditCampo();
				if ((editcampo.getInformacao() instanceof Valor) || (editcampo.getInformacao() instanceof Valor)) {

					if (editcampo.getInformacao().isHabilitado() && !editcampo.getInformacao().isReadOnly()) {
						return true;
					}
				}
			}
		}

		return false;
	}

	final void aplicaCursorPodeTransportar() {
		PlataformaPPGD.getPlataforma().getJanelaPrincipal().getGlassPane().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}

	final void aplicaCursorNaoPodeTransportar() {
		PlataformaPPGD.getPlataforma().getJanelaPrincipal().getGlassPane().setCursor(DragSource.DefaultCopyNoDrop);
	}

	/** Tenta transportar o valor do display para o componente em destaque */
	final void tentaTransportar() {
		if (destComponent instanceof PPGDFormattedTextField) {
			PPGDFormattedTextField ppgdTxt = (PPGDFormattedTextField) destComponent;
			Informacao info = ppgdTxt.getInformacao();
			if (destComponent.isEnabled() && (info != null) && info.isHabilitado() && !info.isReadOnly()) {
				if (info instanceof Valor) {
					Valor valor = (Valor) ppgdTxt.getInformacao();
					int casasDecimais = valor.getCasasDecimais();
					String displayFormated = calculadoraForm.getDisplayForm().getValorInternoTruncado(casasDecimais);
					// Dots are removed and the comma is turned into a dot so Double can parse the
					// value, for example "-1.234,56" to "-1234.56".
					String semPontos = displayFormated.replaceAll("\\.", "");
					String comPontos = semPontos.replace(',', '.');
					// A negative value into a CampoMonetario outside a table only shows a warning.
					// The field keeps its value, but the transport still ends.
					if ((Double.valueOf(comPontos) < 0) && (info instanceof CampoMonetario) && !isTransporteEmTabela) {
						SwingDialogs.showWarningKey("ErroDeTentativaDeTrasnporteDeValorNegativo");
					} else {
						valor.clear();
						valor.setConteudo(calculadoraForm.getDisplayForm().getValorInternoTruncado(casasDecimais));
					}

				}

				// The transport ends only for an enabled, editable field. Otherwise it stays
				// active so another target can be clicked.
				terminouTransporte();
			}
		}

	}

	/** Finaliza o transporte de valor */
	public void terminouTransporte() {
		// The guard makes repeated calls harmless. glassPlataforma is only set once a transport
		// has started.
		if (isTransportando()) {
			descompactaJanela();
			glassPlataforma.removeMouseMotionListener(escutadorMouse);
			glassPlataforma.removeMouseListener(escutadorMouse);
			aplicaCursorDefault();
			setTransportando(false);
		}
	}

	private void aplicaCursorDefault() {
		PlataformaPPGD.getPlataforma().getJanelaPrincipal().getGlassPane().setCursor(Cursor.getDefaultCursor());
		setCursor(Cursor.getDefaultCursor());
	}

	private void setTransportando(boolean transportando) {
		this.transportando = transportando;
	}

	public boolean isTransportando() {
		return transportando;
	}

	public void setJanela(JDialog janela) {
		this.janela = janela;
	}

	public JDialog getJanela() {
		return janela;
	}
}
