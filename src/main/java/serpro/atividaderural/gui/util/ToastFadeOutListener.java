/*
 * Swing Timer action that lowers a Toast's opacity by 0.05 per tick from 0.8, then stops the timer
 * and disposes of the window.
 */
package serpro.atividaderural.gui.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

final class ToastFadeOutListener implements ActionListener {
   private Toast toast;
   private float opacity;
   private final Timer timer;
   
   ToastFadeOutListener (Toast t, Timer tm) {
       
       toast = t;
       timer = tm;
       opacity = 0.8f;
       
    }
   
   
   @Override
   public final void actionPerformed (ActionEvent ev) {
        
       opacity -= 0.05f;
       // Clamped at 0, because Window.setOpacity rejects values outside 0 to 1.
       toast.setOpacity(Math.max(opacity, 0f));        
        
       if (opacity <= 0f) {
        
         timer.stop();
         // The window is hidden and disposed only after full transparency is reached.
         toast.setVisible(false);   
         toast.dispose();     
        
       }   
    }
}
