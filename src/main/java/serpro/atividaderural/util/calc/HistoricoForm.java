/*
 * A scrollable, read-only text pane shows a history of calculator operations, with every paragraph
 * right-aligned. The panel only builds and lays out the pane; other code reaches it through
 * getTxtPaneHistorico and writes the history lines into it.
 */
package serpro.atividaderural.util.calc;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class HistoricoForm extends JPanel
{

    public HistoricoForm()
    {
        initComponents();
        // Paragraph style can only be set after initComponents has created the pane; true replaces
        // any attributes already there, and the 10-point right indent keeps text clear of the
        // scrollbar.
        SimpleAttributeSet set = new SimpleAttributeSet();
        StyleConstants.setAlignment(set, StyleConstants.ALIGN_RIGHT);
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
        // The vertical scrollbar stays visible even when the history is short, so the panel's
        // layout does not shift as lines are added.
        jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        txtPaneHistorico.setToolTipText("Histórico de operações");
        // Disabling the pane stops the user from editing the history; text is still set by code.
        txtPaneHistorico.setEnabled(false);
        jScrollPane1.setViewportView(txtPaneHistorico);
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 248, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 51, Short.MAX_VALUE));
    }

    private JScrollPane jScrollPane1;
    private JTextPane txtPaneHistorico;
}
