/*
 * Swing Timer action that raises a Toast's opacity by 0.05 per tick, from 0 up to 0.8, then stops
 * its timer.
 */
package serpro.atividaderural.gui.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

final class ToastFadeInListener implements ActionListener {
    private Toast toast;
    private float opacity;
    private final Timer timer;
    
    
    ToastFadeInListener(Toast t, Timer tm) {
        
        toast = t;
        timer = tm;
        opacity = 0f;        
        
    }
    
    
    @Override
    public final void actionPerformed(ActionEvent ev) {
                
        opacity += 0.05f;
        // The cap keeps float rounding on the final tick from pushing opacity past 0.8.
        toast.setOpacity(Math.min(opacity, 0.8f));
    
        if (opacity >= 0.8f) {   
            
          timer.stop();
                    
        }
    }
}
