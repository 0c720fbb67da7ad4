/*
 * Makes a declaration label clickable. A click parses the label text, finds the matching id in the
 * facade's declaration list and opens that declaration. Hovering swaps both the glass-pane cursor
 * and the stored label's background.
 */
package serpro.atividaderural.gui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.JLabel;

import serpro.atividaderural.AtividadeRuralFacade;
import serpro.atividaderural.entidades.ColecaoIdDeclaracaoAtividadeRural;
import serpro.atividaderural.entidades.IdDeclaracaoAtividadeRural;
import serpro.ppgd.infraestrutura.PlataformaPPGD;

final class DeclarationLabelMouseListener extends MouseAdapter {

    private final JLabel label;

	DeclarationLabelMouseListener(AtividadeRuralBemVindos bemVindos, JLabel label) {
        this.label = label;
    }

    public final void mouseClicked(MouseEvent e) {
        // The clicked label's text is split on " - " and at least three parts are needed,
        // otherwise indexing throws ArrayIndexOutOfBoundsException. Part 0 is compared with the
        // formatted CPF and part 2 with the string from getPaisComCodigo.
        String[] labelText = ((JLabel) e.getSource()).getText().split(" - ");
        String cpf = labelText[0];
        String paisv = labelText[2];
        ColecaoIdDeclaracaoAtividadeRural listaIdDeclaracoes = AtividadeRuralFacade
        	.getListaIdDeclaracoes();
        Iterator<IdDeclaracaoAtividadeRural> iterator;
        iterator = listaIdDeclaracoes.itens().iterator();
        IdDeclaracaoAtividadeRural selected = null;
        // A linear scan keeps the first id whose CPF and country both match. If no id matches, the
        // click does nothing.
        while(iterator.hasNext()) {
            IdDeclaracaoAtividadeRural id = iterator.next();
            if(id.getCpf().getConteudoFormatado().equals(cpf) && AtividadeRuralFacade.getPaisComCodigo(id.getPais().naoFormatado()).equals(paisv)) {
                selected = id;
                break;
            }
        }
        if(selected != null) {
        	// The cursor is reset before the declaration opens, since the hand cursor set in
        	// mouseEntered would otherwise stay on the glass pane.
        	PlataformaPPGD.getPlataforma().getJanelaPrincipal().getGlassPane().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            NavegadorAtividadeRural.abreDeclaracaoEmSwing(selected, true);
        }
    }

    public final void mouseEntered(MouseEvent e) {
        PlataformaPPGD.getPlataforma().getJanelaPrincipal().getGlassPane().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        // The click handler reads e.getSource(), but hover colours the label given at
        // construction: white on entry, and on exit the light blue RGB(227, 239, 251).
        this.label.setBackground(Color.white);
    }

    public final void mouseExited(MouseEvent e) {
        PlataformaPPGD.getPlataforma().getJanelaPrincipal().getGlassPane().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        this.label.setBackground(new Color(227, 239, 251));
    }
}
