/*
 * Runs one toast from start to end: it builds the GUI, fades in, sleeps for mDuration
 * milliseconds, then fades out.
 */
package serpro.atividaderural.gui.util;

final class ToastTask implements Runnable {
  private Toast toast;

  ToastTask(Toast mensagem) {

    toast = mensagem;
  }

  @Override
  public final void run() {

    try {
      toast.createGUI();
      toast.fadeIn();
      Thread.sleep(toast.mDuration);
      toast.fadeOut();
    } catch (Exception exc) {
      // Any exception, including interruption during the sleep, skips fadeOut and is only printed.
      exc.printStackTrace();
    }
  }
}
