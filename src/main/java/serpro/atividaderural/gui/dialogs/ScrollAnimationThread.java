package serpro.atividaderural.gui.dialogs;

import java.lang.reflect.InvocationTargetException;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Thread que rola o painel aos poucos até o fim, recomeçando da posição
 * atual quando o usuário move a barra de rolagem; a barra só é lida e movida
 * na thread da interface
 */
final class ScrollAnimationThread extends Thread 
{
  private JScrollPane scrollPane;
  private int passo;
  
  
  @Override
  public final void run() 
  {
    // Advances one step every 45 ms up to the scroll bar maximum. The maximum is read again on
    // each pass, so it follows changes in content.
    for (passo = 0; passo < scrollPane.getVerticalScrollBar().getMaximum(); passo++) 
    {
      try 
      {
        Thread.sleep(45);
        SwingUtilities.invokeAndWait(new Runnable() 
        {
          public void run() 
          {
            // If the bar is still where the last step left it, the step advances. Otherwise the
            // user moved it, so passo jumps to the user's position and the loop's increment
            // continues from there.
            if ((passo == 0) || (scrollPane.getVerticalScrollBar().getValue() == (passo - 1))) 
            {
              scrollPane.getVerticalScrollBar().setValue(passo);
            } 
            else 
            {
              passo = scrollPane.getVerticalScrollBar().getValue();
            }
          }
        });
      } catch (InterruptedException | InvocationTargetException ex) 
      {
      }
    }
  }

  public ScrollAnimationThread(JScrollPane scrollPane)
  {
    this.scrollPane = scrollPane;
  }
}
