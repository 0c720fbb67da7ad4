/*
 * A right-aligned Swing panel shows a calculator value as text in a single label and keeps the raw
 * entered string apart from what is drawn. Callers push each new entry through atualiza, which
 * stores it in valorInterno and then paints either that raw text or a form rebuilt through Valor
 * with 0, 2 or 4 decimal places. getValorInternoTruncado reads the same stored string and returns
 * it forced to a fixed number of decimal places, so both display modes and the truncated read
 * share one piece of state.
 */
package serpro.atividaderural.util.calc;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import serpro.ppgd.negocio.Valor;

public class DisplayForm extends JPanel
{

    /**
     * Raw entry as last passed to atualiza; every formatted or truncated view is derived from this
     * string, not from the label text.
     */
    private String valorInterno = "0";

    public DisplayForm()
    {
        initComponents();
    }

    private void initComponents()
    {
        displayValor = new JLabel();
        displayValor.setBackground(Color.white);
        displayValor.setFont(new Font("Arial", Font.PLAIN, 18));
        displayValor.setForeground(new Color(0, 74, 106));
        displayValor.setHorizontalAlignment(SwingConstants.RIGHT);
        // The label shows this text until the first call to atualiza replaces it.
        displayValor.setText("15000,45");
        displayValor.setBorder(BorderFactory.createEtchedBorder());
        displayValor.setOpaque(true);
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The label stretches with the panel, with a preferred width of 227 and height of 58.
        layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(displayValor, GroupLayout.DEFAULT_SIZE, 227, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(displayValor, GroupLayout.DEFAULT_SIZE, 58, Short.MAX_VALUE));
    }

    public void atualiza(String valor)
    {
        atualizarValorInterno(valor);
        getDisplayValor().setText(getValorInterno());
    }

    /**
     * Shows the formatted value whatever formatar is, though the raw text is still stored for
     * later reads.
     */
    public void atualiza(String valor, boolean formatar)
    {
        atualizarValorInterno(valor);
        getDisplayValor().setText(getValorFormatado());
    }

    private void atualizarValorInterno(String novoValor)
    {
        valorInterno = novoValor;
        // A lone comma typed first is stored as "0,", so the display never begins with a bare
        // separator.
        if(valorInterno.equals(","))
            valorInterno = "0,";
    }

    private Valor getConvertidoCasasDecimais(String conteudo, int casasDecimais)
    {
        Valor valor = new Valor(conteudo);
        String conteudoFormatado = valor.getConteudoFormatado();
        // Positive means surplus decimal places, negative means missing ones; e.g. 1,2345 to 2
        // places gives 2, so two characters are cut, leaving 1,23 with no rounding.
        int diferenca = valor.getCasasDecimais() - casasDecimais;
        if(diferenca > 0)
            conteudoFormatado = conteudoFormatado.substring(0, conteudoFormatado.length() - diferenca);
        else
        if(diferenca < 0)
        {
            // A whole number has no separator yet, so one is added before padding; e.g. 7 to 2
            // places becomes 7,00.
            if(valor.getCasasDecimais() == 0)
                conteudoFormatado = (new StringBuilder()).append(conteudoFormatado).append(",").toString();
            int quantidade = -diferenca;
            for(int indice = 0; indice < quantidade; indice++)
                conteudoFormatado = (new StringBuilder()).append(conteudoFormatado).append("0").toString();

        }
        valor = new Valor(conteudoFormatado);
        return valor;
    }

    public JLabel getDisplayValor()
    {
        return displayValor;
    }

    public void setDisplayValor(JLabel displayValor)
    {
        this.displayValor = displayValor;
    }

    private JLabel displayValor;

    public String getValorInterno()
    {
        return valorInterno;
    }

    /**
     * The stored raw string is left unchanged; only the returned text is cut or padded.
     */
    public String getValorInternoTruncado(int casasDecimais)
    {
        return getConvertidoCasasDecimais(getValorInterno(), casasDecimais).getConteudoFormatado();
    }

    public String getValorFormatado()
    {
        Valor valor = new Valor(valorInterno);
        String parteDecimal = valor.getParteDecimal();
        int parteDecimalValor = 0;
        if(parteDecimal != "")
            parteDecimalValor = Integer.valueOf(parteDecimal).intValue();
        if(parteDecimalValor > 0)
        {
            // Picks the precision from the last significant decimal digit: decimal part 50 gives
            // index 0, so 2 places; 1234 gives index 3, so 4 places.
            int posicao = verificarUltimoNaoZero(parteDecimal);
            if(posicao < 2)
            {
                valor.converteQtdCasasDecimais(2);
                return valor.getConteudoFormatado();
            } else
            {
                valor.converteQtdCasasDecimais(4);
                return valor.getConteudoFormatado();
            }
        } else
        {
            // A decimal part that is empty or parses to zero is shown with no decimal places.
            valor.converteQtdCasasDecimais(0);
            return valor.getConteudoFormatado();
        }
    }

    // Scans from the end: returns the index of the last non-zero character, or -1 if all are zeros.
    private int verificarUltimoNaoZero(String texto)
    {
        for(int i = texto.length() - 1; i >= 0; i--)
            if(texto.charAt(i) != '0')
                return i;

        return -1;
    }

}
