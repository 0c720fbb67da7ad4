/*
 * On every resize, resets the Toast window's shape to a rounded rectangle of its current size with
 * 15-pixel corner arcs.
 */
package serpro.atividaderural.gui.util;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.geom.RoundRectangle2D;

final class ToastResizeListener extends ComponentAdapter {
   private Toast toast;
   
   ToastResizeListener (Toast t) {
       
       toast = t;
   }
   
   
   @Override
   public final void componentResized(ComponentEvent e) {
       toast.setShape(new RoundRectangle2D.Double(0, 0, toast.getWidth(), toast.getHeight(), 15, 15));
   }
}
