package serpro.atividaderural.gui.dialogs;

import javax.swing.JScrollPane;

/**
 * Thread que rola o painel aos poucos até o fim, recomeçando da posição
 * atual quando o usuário move a barra de rolagem
 */
final class ScrollAnimationThread extends Thread 
{
  private JScrollPane scrollPane;
  
  
  @Override
  public final void run() 
  {
    for (int i = 0; i < scrollPane.getVerticalScrollBar().getMaximum(); i++) 
    {
      try 
      {
        Thread.sleep(45);
      } catch (InterruptedException ex) 
      {
      }
      if ((i == 0) || (scrollPane.getVerticalScrollBar().getValue() == (i - 1))) 
      {
        scrollPane.getVerticalScrollBar().setValue(i);
      } 
      else 
      {
        i = scrollPane.getVerticalScrollBar().getValue();
      }
    }
  }

  public ScrollAnimationThread(JScrollPane scrollPane)
  {
    this.scrollPane = scrollPane;
  }
}
