package serpro.atividaderural.util.calc;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class HistoricoForm extends JPanel
{

    public HistoricoForm()
    {
        initComponents();
        SimpleAttributeSet set = new SimpleAttributeSet();
        StyleConstants.setAlignment(set, 2);
        StyleConstants.setRightIndent(set, 10F);
        txtPaneHistorico.setParagraphAttributes(set, true);
    }

    public JTextPane getTxtPaneHistorico()
    {
        return txtPaneHistorico;
    }

    public void setTxtPaneHistorico(JTextPane txtPaneHistorico)
    {
        this.txtPaneHistorico = txtPaneHistorico;
    }

    private void initComponents()
    {
        jScrollPane1 = new JScrollPane();
        txtPaneHistorico = new JTextPane();
        jScrollPane1.setVerticalScrollBarPolicy(22);
        txtPaneHistorico.setToolTipText("Histórico de operações");
        txtPaneHistorico.setEnabled(false);
        jScrollPane1.setViewportView(txtPaneHistorico);
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jScrollPane1, -1, 248, 32767));
        layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jScrollPane1, -1, 51, 32767));
    }

    private JScrollPane jScrollPane1;
    private JTextPane txtPaneHistorico;
}
