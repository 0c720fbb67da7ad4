/*
 * Renders each value cell as a new right-aligned label with the formatted content of the
 * Informacao. The total row, row 12, gets a light blue background. A focused cell uses the table's
 * selection colour. For cells the model reports as editable, it also cuts the integer part of a
 * Valor to the allowed number of digits and writes the cut value back.
 */
package serpro.atividaderural.gui.livrocaixa.consolidacao;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import serpro.atividaderural.util.AppInfo;
import serpro.atividaderural.util.ConfiguracaoGeral;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Valor;

public final class ValorCellRenderer implements TableCellRenderer {
	
  private static final Color corFundoTotal = new Color(234,242,251);

  @Override
  public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int rowIndex, int columnIndex) {

    // A new label is made for each call, so no state carries over between cells.
    JLabel label = new JLabel();
    label.setOpaque(true);
    // The cell value must be an Informacao, and in the editable branch also a Valor.
    Informacao valor = (Informacao)value;
    label.setText(valor.getConteudoFormatado());
    if(table.getModel().isCellEditable(rowIndex, columnIndex)){
        label.setBackground(Color.WHITE);
		// The allowed integer digits are the total digits minus the decimal places. For example,
		// 13 total and 2 decimals allow 11. A 12-digit integer part keeps its first 11 digits,
		// joined to the decimal part with a comma.
		int digitosParteInteira = AppInfo.getMaxTotalDigits() - AppInfo.getDecimalPlaces() ;
		if(((Valor)valor).getParteInteira().length()>digitosParteInteira){
			((Valor)valor).setConteudo(((Valor)valor).getParteInteira().substring(0,digitosParteInteira)+","+((Valor)valor).getParteDecimal());
		}
		label.setFont(label.getFont().deriveFont(Font.PLAIN));

    }else{
    	// Row 12 is the total row of TableModelDemonstrativo.
    	if(rowIndex==12)
			label.setBackground(corFundoTotal);
		else
	        label.setBackground(Color.WHITE);
    }
    label.setHorizontalAlignment(JLabel.RIGHT);
    // Focus overrides the background chosen above and sets black text.
    if(hasFocus){
    	label.setForeground(Color.BLACK);
        label.setBackground(table.getSelectionBackground());
    }
    label.setBorder(ConfiguracaoGeral.bordaVazia);
    return label;
  }
}
