/*
 * Builds the calculator's keypad: BotaoCalculadora keys in a grid of 6 columns by 5 rows, plus a
 * small memory label, with one hook that wires every key to a single ActionListener. The
 * constructor calls initComponents, which creates all the components, styles them and places each
 * one with its own GridBagConstraints. addActionListener relies on those fields already being set,
 * so it only works after construction. Digits fill columns 0 to 2, operators column 3, memory keys
 * column 4 and the sign, clear and result keys column 5. Row 0 holds the memory label and the
 * Transportar key.
 */
package serpro.atividaderural.util.calc;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Every key is kept in a field so that addActionListener can reach it after layout; the class
 * extends JPanel directly, so callers add it to a container like any other panel.
 */
public class TecladoForm extends JPanel {

    /**
     * The 24 key fields are assigned once in initComponents and never reassigned in this class;
     * their declaration order has no effect on placement, which comes only from each key's gridx
     * and gridy.
     */
    private BotaoCalculadora btn0;
    private BotaoCalculadora btn1;
    private BotaoCalculadora btn2;
    private BotaoCalculadora btn3;
    private BotaoCalculadora btn4;
    private BotaoCalculadora btn5;
    private BotaoCalculadora btn6;
    private BotaoCalculadora btn7;
    private BotaoCalculadora btn8;
    private BotaoCalculadora btn9;
    private BotaoCalculadora btnAC;
    private BotaoCalculadora btnCE;
    private BotaoCalculadora btnDividir;
    private BotaoCalculadora btnIgual;
    private BotaoCalculadora btnMC;
    private BotaoCalculadora btnMR;
    private BotaoCalculadora btnMais;
    private BotaoCalculadora btnMaisMenos;
    private BotaoCalculadora btnMemMais;
    private BotaoCalculadora btnMemMenos;
    private BotaoCalculadora btnMenos;
    private BotaoCalculadora btnMultiplicar;
    private BotaoCalculadora btnTransportar;
    private BotaoCalculadora btnVirgula;
    /**
     * Label placed at row 0, column 2; it starts with the text M and is the only component here
     * that does not get the shared listener.
     */
    private JLabel displayMemoria;

    /**
     * initComponents runs inside the constructor, so every key field is set before any caller can
     * reach addActionListener, which would otherwise hit a null field.
     */
    public TecladoForm() {
        super();
        initComponents();
    }

    /**
     * Registers the same listener on all 24 keys, so one handler sees every key press and must
     * tell the keys apart from the event it receives. Nothing in this method removes or checks for
     * earlier registrations, so each call adds another registration on top of those already made.
     */
    public void addActionListener(ActionListener listener) {
        btn0.addActionListener(listener);
        btn1.addActionListener(listener);
        btn2.addActionListener(listener);
        btn3.addActionListener(listener);
        btn4.addActionListener(listener);
        btn5.addActionListener(listener);
        btn6.addActionListener(listener);
        btn7.addActionListener(listener);
        btn8.addActionListener(listener);
        btn9.addActionListener(listener);

        // Control, operator and memory keys follow the digits; leaving out any call in this method
        // leaves that key on screen but not connected to the listener.
        btnAC.addActionListener(listener);
        btnCE.addActionListener(listener);
        btnDividir.addActionListener(listener);
        btnIgual.addActionListener(listener);
        
        btnMC.addActionListener(listener);
        btnMR.addActionListener(listener);
        btnMais.addActionListener(listener);
        btnMaisMenos.addActionListener(listener);
        btnMemMais.addActionListener(listener);
        btnMemMenos.addActionListener(listener);
        
        btnMenos.addActionListener(listener);
        btnMultiplicar.addActionListener(listener);
        // The Transportar key shares the listener too; its tooltip describes sending the value to
        // a numeric field, and TransporteMouseAdapter is the class that marks such fields with the
        // cursor.
        btnTransportar.addActionListener(listener);
        btnVirgula.addActionListener(listener);
        
    }
    
    /**
     * Creates all components first, then configures the panel, then styles and places each key in
     * turn. Every key gets a fresh GridBagConstraints, so a setting from one key, such as the
     * gridwidth of 2 on the 0 key, never carries over to the next.
     */
    private void initComponents() {

        // The order of creation here differs from both placement order and field order; none of it
        // matters, because each add later gives explicit grid coordinates.
        btn7 = new BotaoCalculadora();
        btn1 = new BotaoCalculadora();
        btn4 = new BotaoCalculadora();
        btn0 = new BotaoCalculadora();
        btnTransportar = new BotaoCalculadora();
        btn2 = new BotaoCalculadora();
        btn8 = new BotaoCalculadora();
        btn5 = new BotaoCalculadora();
        btn3 = new BotaoCalculadora();
        btn9 = new BotaoCalculadora();
        btnVirgula = new BotaoCalculadora();
        btn6 = new BotaoCalculadora();
        btnMenos = new BotaoCalculadora();
        btnDividir = new BotaoCalculadora();
        btnMais = new BotaoCalculadora();
        btnMultiplicar = new BotaoCalculadora();
        btnMemMenos = new BotaoCalculadora();
        btnMC = new BotaoCalculadora();
        btnMemMais = new BotaoCalculadora();
        btnMR = new BotaoCalculadora();
        btnMaisMenos = new BotaoCalculadora();
        btnAC = new BotaoCalculadora();
        btnIgual = new BotaoCalculadora();
        btnCE = new BotaoCalculadora();
        displayMemoria = new JLabel();
        // The background colour, RGB 220, 236, 244, shows through the 2-pixel insets around each
        // key and behind the empty cells in columns 0 and 1 of row 0.
        setBackground(new java.awt.Color(220, 236, 244));
        setBorder(null);
        // Minimum and preferred size are both 275 by 200 pixels; spread over 6 columns and 5 rows
        // that is roughly 45 by 40 pixels per cell before insets, since 275 / 6 ≈ 45.8 and 200 / 5
        // = 40.
        setMinimumSize(new java.awt.Dimension(275, 200));
        setPreferredSize(new java.awt.Dimension(275, 200));
        // GridBagLayout lets each component pick its own cell and span, which the double-width 0
        // key and the 3-column Transportar key both need.
        setLayout(new java.awt.GridBagLayout());
        // One constraints variable is reused for every component, but it is pointed at a new
        // object before each add.
        java.awt.GridBagConstraints gridBagConstraints1;

        // Digit keys share the dark foreground RGB 0, 74, 106 and an 18-point plain Arial font; if
        // Arial is not installed, Java falls back to its default logical font.
        btn7.setForeground(new java.awt.Color(0, 74, 106));
        btn7.setText("7");
        // For digits the tooltip repeats the key label; the other keys use a descriptive
        // Portuguese tooltip instead.
        btn7.setToolTipText("7");
        btn7.setFont(new java.awt.Font("Arial", Font.PLAIN, 18));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        // Key 7 sits at column 0, row 1, the top-left corner of the digit block; row 0 is left for
        // the memory label and the Transportar key.
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        // fill BOTH stretches the key over its whole cell in both directions, so the keys grow
        // with the panel instead of keeping their natural size.
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        // ipadx and ipady add one pixel to the key's minimum width and height, on top of what the
        // key itself asks for.
        gridBagConstraints1.ipadx = 1;
        gridBagConstraints1.ipady = 1;
        // With weight 1.0 on the keys, GridBagLayout shares extra space evenly: widening the panel
        // by 60 pixels gives each of the 6 columns about 10 more pixels.
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty =1.0;
        // Insets of 2 on every side leave a 4-pixel gap between neighbouring keys, 2 pixels from
        // each.
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
        add(btn7, gridBagConstraints1);

        btn1.setForeground(new java.awt.Color(0, 74, 106));
        btn1.setText("1");
        btn1.setToolTipText("1");
        btn1.setFont(new java.awt.Font("Arial", Font.PLAIN, 18));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        // Digits run 7-8-9 in row 1, 4-5-6 in row 2 and 1-2-3 in row 3, so values rise toward the
        // top, as on a desktop calculator keypad.
        gridBagConstraints1.gridy=  3;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.ipadx = 1;
        gridBagConstraints1.ipady = 1;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
        add(btn1, gridBagConstraints1);

        btn4.setForeground(new java.awt.Color(0, 74, 106));
        btn4.setText("4");
        btn4.setToolTipText("4");
        btn4.setFont(new java.awt.Font("Arial", Font.PLAIN, 18));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy=  2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.ipadx = 1;
        gridBagConstraints1.ipady = 1;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
        add(btn4, gridBagConstraints1);

        btn0.setForeground(new java.awt.Color(0, 74, 106));
        btn0.setText("0");
        btn0.setToolTipText("0");
        btn0.setFont(new java.awt.Font("Arial", Font.PLAIN, 18));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy=  4;
        // The 0 key spans columns 0 and 1 of row 4, which leaves column 2 of that row for the
        // comma key.
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.ipadx = 1;
        gridBagConstraints1.ipady = 1;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
        add(btn0, gridBagConstraints1);

        // No foreground colour is set for this key, so it keeps the default of BotaoCalculadora,
        // unlike every other key here.
        btnTransportar.setText("Transportar");
        btnTransportar.setToolTipText("Tranportar valor para um campo númerico do Demonstrativo");
        btnTransportar.setFont(new java.awt.Font("Arial", Font.PLAIN, 18));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        // Starting at column 3 with gridwidth 3, the Transportar key covers columns 3, 4 and 5 of
        // row 0, above the operator, memory and control columns.
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy=  0;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.ipadx = 1;
        gridBagConstraints1.ipady = 1;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
        add(btnTransportar, gridBagConstraints1);

        btn2.setForeground(new java.awt.Color(0, 74, 106));
        btn2.setText("2");
        btn2.setToolTipText("2");
        btn2.setFont(new java.awt.Font("Arial", Font.PLAIN, 18));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy=  3;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.ipadx = 1;
        gridBagConstraints1.ipady = 1;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
        add(btn2, gridBagConstraints1);

        btn8.setForeground(new java.awt.Color(0, 74, 106));
        btn8.setText("8");
        btn8.setToolTipText("8");
        btn8.setFont(new java.awt.Font("Arial", Font.PLAIN, 18));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy=  1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.ipadx = 1;
        gridBagConstraints1.ipady = 1;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
        add(btn8, gridBagConstraints1);

        btn5.setForeground(new java.awt.Color(0, 74, 106));
        btn5.setText("5");
        btn5.setToolTipText("5");
        btn5.setFont(new java.awt.Font("Arial", Font.PLAIN, 18));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy=  2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.ipadx = 1;
        gridBagConstraints1.ipady = 1;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
        add(btn5, gridBagConstraints1);

        btn3.setForeground(new java.awt.Color(0, 74, 106));
        btn3.setText("3");
        btn3.setToolTipText("3");
        btn3.setFont(new java.awt.Font("Arial", Font.PLAIN, 18));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy=  3;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.ipadx = 1;
        gridBagConstraints1.ipady = 1;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
        add(btn3, gridBagConstraints1);

        btn9.setForeground(new java.awt.Color(0, 74, 106));
        btn9.setText("9");
        btn9.setToolTipText("9");
        btn9.setFont(new java.awt.Font("Arial", Font.PLAIN, 18));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy=  1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.ipadx = 1;
        gridBagConstraints1.ipady = 1;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
        add(btn9, gridBagConstraints1);

        btnVirgula.setForeground(new java.awt.Color(0, 74, 106));
        btnVirgula.setText(",");
        // The decimal key is labelled with a comma, not a point; its tooltip names the symbol in
        // words.
        btnVirgula.setToolTipText("Vírgula");
        btnVirgula.setFont(new java.awt.Font("Arial", Font.PLAIN, 18));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy=  4;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.ipadx = 1;
        gridBagConstraints1.ipady = 1;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
        add(btnVirgula, gridBagConstraints1);

        btn6.setForeground(new java.awt.Color(0, 74, 106));
        btn6.setText("6");
        btn6.setToolTipText("6");
        btn6.setFont(new java.awt.Font("Arial", Font.PLAIN, 18));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy=  2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.ipadx = 1;
        gridBagConstraints1.ipady = 1;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
        add(btn6, gridBagConstraints1);

        // The arithmetic operators, AC and = use the lighter foreground RGB 27, 140, 194, which
        // sets them apart from the digit and memory keys.
        btnMenos.setForeground(new java.awt.Color(27, 140, 194));
        btnMenos.setText("-");
        btnMenos.setToolTipText("Subtrair");
        btnMenos.setFont(new java.awt.Font("Arial", Font.PLAIN, 18));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        // Column 3 holds the four operators from top to bottom as /, X, - and +, each in the same
        // row as a digit row.
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy=  3;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.ipadx = 1;
        gridBagConstraints1.ipady = 1;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
        add(btnMenos, gridBagConstraints1);

        btnDividir.setForeground(new java.awt.Color(27, 140, 194));
        btnDividir.setText("/");
        btnDividir.setToolTipText("Dividir");
        btnDividir.setFont(new java.awt.Font("Arial", Font.PLAIN, 18));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy=  1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.ipadx = 1;
        gridBagConstraints1.ipady = 1;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
        add(btnDividir, gridBagConstraints1);

        btnMais.setForeground(new java.awt.Color(27, 140, 194));
        btnMais.setText("+");
        btnMais.setToolTipText("Somar");
        btnMais.setFont(new java.awt.Font("Arial", Font.PLAIN, 18));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy=  4;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.ipadx = 1;
        gridBagConstraints1.ipady = 1;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
        add(btnMais, gridBagConstraints1);

        btnMultiplicar.setForeground(new java.awt.Color(27, 140, 194));
        // Multiplication is labelled with a capital X, not an asterisk or the × sign.
        btnMultiplicar.setText("X");
        btnMultiplicar.setToolTipText("Multiplicar");
        btnMultiplicar.setFont(new java.awt.Font("Arial", Font.PLAIN, 18));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy=  2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.ipadx = 1;
        gridBagConstraints1.ipady = 1;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
        add(btnMultiplicar, gridBagConstraints1);

        btnMemMenos.setForeground(new java.awt.Color(0, 74, 106));
        btnMemMenos.setText("M-");
        btnMemMenos.setToolTipText("Guardar valor com sinal negativo na memória");
        btnMemMenos.setFont(new java.awt.Font("Arial", Font.PLAIN, 18));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        // Column 4 is the memory column: MC in row 1, MR in row 2, M- in row 3 and M+ in row 4.
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy=  3;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.ipadx = 1;
        gridBagConstraints1.ipady = 1;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
        add(btnMemMenos, gridBagConstraints1);

        btnMC.setForeground(new java.awt.Color(0, 74, 106));
        btnMC.setText("MC");
        btnMC.setToolTipText("Limpar a memória");
        btnMC.setFont(new java.awt.Font("Arial", Font.PLAIN, 18));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy=  1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.ipadx = 1;
        gridBagConstraints1.ipady = 1;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
        add(btnMC, gridBagConstraints1);

        btnMemMais.setForeground(new java.awt.Color(0, 74, 106));
        btnMemMais.setText("M+");
        btnMemMais.setToolTipText("Guardar valor com sinal positivo na memória");
        btnMemMais.setFont(new java.awt.Font("Arial", Font.PLAIN, 18));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy=  4;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.ipadx = 1;
        gridBagConstraints1.ipady = 1;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
        add(btnMemMais, gridBagConstraints1);

        btnMR.setForeground(new java.awt.Color(0, 74, 106));
        btnMR.setText("MR");
        btnMR.setToolTipText("Recuperar valor da memória");
        btnMR.setFont(new java.awt.Font("Arial", Font.PLAIN, 18));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy=  2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.ipadx = 1;
        gridBagConstraints1.ipady = 1;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
        add(btnMR, gridBagConstraints1);

        btnMaisMenos.setForeground(new java.awt.Color(0, 74, 106));
        btnMaisMenos.setText("+/-");
        btnMaisMenos.setToolTipText("Mudar o sinal");
        btnMaisMenos.setFont(new java.awt.Font("Arial", Font.PLAIN, 18));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        // Column 5 holds AC in row 1, CE in row 2, +/- in row 3 and = in row 4.
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy=  3;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.ipadx = 1;
        gridBagConstraints1.ipady = 1;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
        add(btnMaisMenos, gridBagConstraints1);

        // Per their tooltips, AC in row 1 restarts the whole calculation while CE in row 2
        // corrects the current entry; AC gets the operator colour and CE the digit colour.
        btnAC.setForeground(new java.awt.Color(27, 140, 194));
        btnAC.setText("AC");
        btnAC.setToolTipText("Reiniciar conta");
        btnAC.setFont(new java.awt.Font("Arial", Font.PLAIN, 18));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy=  1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.ipadx = 1;
        gridBagConstraints1.ipady = 1;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
        add(btnAC, gridBagConstraints1);

        // = takes the bottom-right cell, column 5 of row 4, and uses the operator colour.
        btnIgual.setForeground(new java.awt.Color(27, 140, 194));
        btnIgual.setText("=");
        btnIgual.setToolTipText("Resultado");
        btnIgual.setFont(new java.awt.Font("Arial", Font.PLAIN, 18));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy=  4;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.ipadx = 1;
        gridBagConstraints1.ipady = 1;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
        add(btnIgual, gridBagConstraints1);

        btnCE.setForeground(new java.awt.Color(0, 74, 106));
        btnCE.setText("CE");
        btnCE.setToolTipText("Corrigir");
        btnCE.setFont(new java.awt.Font("Arial", Font.PLAIN, 18));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy=  2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.ipadx = 1;
        gridBagConstraints1.ipady = 1;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
        add(btnCE, gridBagConstraints1);

        // display da memória
        displayMemoria.setFont(new java.awt.Font("Arial", Font.PLAIN, 13));
        // The memory label uses the operator colour and a smaller 13-point font, centred within
        // its cell.
        displayMemoria.setForeground(new java.awt.Color(27, 140, 194));
        displayMemoria.setHorizontalAlignment(SwingConstants.CENTER);
        displayMemoria.setText("M");
        // An etched border outlines the label, because a JLabel draws no border by default.
        displayMemoria.setBorder(BorderFactory.createEtchedBorder());
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        // The label takes column 2 of row 0, above the 9 key; columns 0 and 1 of that row stay
        // empty.
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        // Only weighty is set, so the label stretches with row 0 but gives no width weight of its
        // own; column 2 still grows, because the keys below it carry weightx 1.0.
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
        add(displayMemoria, gridBagConstraints1);
    }
    
    /**
     * @return the displayMemoria
     */
    public JLabel getDisplayMemoria() {
        // Returns the label held in the field, so a caller can change the text shown in row 0,
        // column 2.
        return displayMemoria;
    }

    /**
     * @param displayMemoria the displayMemoria to set
     */
    public void setDisplayMemoria(JLabel displayMemoria) {
        // Only the field is reassigned and no layout call is made here; getDisplayMemoria
        // afterwards returns whatever label was passed last.
        this.displayMemoria = displayMemoria;
    }    
}
