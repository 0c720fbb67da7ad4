/*
 * Renders each node of the account type tree as a new JLabel holding the node's text, coloured by
 * the text's first character. A selected node gets a yellow background, and leaves get a different
 * icon from inner nodes. The label set up by DefaultTreeCellRenderer itself is not used.
 */
package serpro.atividaderural.gui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.plaf.IconUIResource;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import serpro.atividaderural.entidades.livrocaixa.escrituracao.Conta;
import serpro.atividaderural.gui.util.SwingDialogs;

/**
 * Renderizador dos nós da árvore de tipos de contas, colorindo-os conforme o
 * primeiro dígito do código.
 */
class TipoContaTreeCellRenderer extends DefaultTreeCellRenderer {

    /**
     * The opener argument is not kept.
     */
    TipoContaTreeCellRenderer(TipoContaTreeOpener opener) {
	}

	public Component getTreeCellRendererComponent(
        JTree tree,
        Object value,
        boolean sel,
        boolean expanded,
        boolean leaf,
        int row,
        boolean hasFocus) {
    	
    	DefaultMutableTreeNode node = 
            (DefaultMutableTreeNode) value;
        
       	JLabel label = new JLabel(node.toString());
        
       	// The first character of each Conta code constant is compared in order, and the first
       	// match wins. For example, text that starts like COD_TIPO_CONTA_300000 turns red, and any
       	// other text is black.
       	if(label.getText().startsWith(Conta.COD_TIPO_CONTA_200000.substring(0, 1)))
           	label.setForeground(new Color(50, 170, 50));
       	else if(label.getText().startsWith(Conta.COD_TIPO_CONTA_300000.substring(0, 1)))
           	label.setForeground(Color.red);
       	else if(label.getText().startsWith(Conta.COD_TIPO_CONTA_400000.substring(0, 1)))
           	label.setForeground(new Color(50, 50, 170));
       	else if(label.getText().startsWith(Conta.COD_TIPO_CONTA_500000.substring(0, 1)))
       		label.setForeground(new Color(144, 23, 237));
       		else
       			label.setForeground(Color.black);
      	
    	
        // The label must be opaque for the yellow background to be painted; unselected labels stay
        // transparent.
        if(sel){
        	label.setBackground(Color.yellow);
        	label.setOpaque(true);
        } else {
        	label.setOpaque(false);
       }

		if (leaf)
			label.setIcon(new IconUIResource(SwingDialogs.getIcon("/icones/png20px/MN_novo.png")));
		else {
				label.setIcon(new IconUIResource(SwingDialogs.getIcon("/icones/png20px/MN_fechar.png")));
		}
		
        return label;
    }
}
