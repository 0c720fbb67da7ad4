/*
 * Static Swing helpers for the application. Loading the class sets default component fonts in
 * UIManager, chosen by operating system and installed font families. The message methods turn a
 * message key into text through MensagensUtil, then show it with JOptionPane over the platform's
 * main window. The dialog methods wrap a panel in a JCustomDialog, then repaint and validate the
 * main window. Other helpers cache icons, open a URL in a browser, and change focus traversal keys
 * and button mnemonics.
 */
package serpro.atividaderural.gui.util;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.awt.event.WindowListener;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import serpro.atividaderural.gui.PainelDemonstrativoAb;
import serpro.atividaderural.gui.PainelTela;
import serpro.atividaderural.gui.componente.JCustomDialog;
import serpro.atividaderural.util.AplicacaoUtil;
import serpro.atividaderural.util.MensagensUtil;
import serpro.ppgd.infraestrutura.PlataformaPPGD;

public class SwingDialogs {
  /**
   * Icons keyed by resource path, filled lazily by getIcon; the static block creates the map
   * before any method can run.
   */
  private static HashMap<String, ImageIcon> iconCache;

  static {
    
    // Flags for which of three font families are installed; the fallback order is SansSerif, then
    // Arial, then Dialog, then "Default".
    boolean sansSerif = false;
    boolean arial = false;
    boolean dialog = false;
    
    GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
    String[] fonts = env.getAvailableFontFamilyNames();
    for(int i = 0; i < fonts.length; i++) {    	
    	if (fonts[i].equals("SansSerif")) {
    		sansSerif = true;    		
    	} else if (fonts[i].equals("Arial")) {
    		arial = true;
    	} else if (fonts[i].equals("Dialog")) {
    		dialog = true;
    	}
    }    
    boolean linux = false;
    Font fontePadrao = null;
    // On Linux every choice is size 10; elsewhere SansSerif gets 11 and the others 10. For
    // example, on Windows with SansSerif installed the result is SansSerif plain 11.
    if (System.getProperty("os.name").startsWith("Linux")) {
    	linux = true;
    	if (sansSerif) {
    		fontePadrao = new java.awt.Font("SansSerif", Font.PLAIN, 10);
    	} else if (arial) {
    		fontePadrao = new java.awt.Font("Arial", Font.PLAIN, 10);
    	} else if (dialog) {
    		fontePadrao = new java.awt.Font("Dialog", Font.PLAIN, 10);
    	} else {
    		fontePadrao = new java.awt.Font("Default", Font.PLAIN, 10);
    	}   
    } else {
    	if (sansSerif) {
    		fontePadrao = new java.awt.Font("SansSerif", Font.PLAIN, 11);
    	} else if (arial) {
    		fontePadrao = new java.awt.Font("Arial", Font.PLAIN, 10);
    	} else if (dialog) {
    		fontePadrao = new java.awt.Font("Dialog", Font.PLAIN, 10);
    	} else {
    		fontePadrao = new java.awt.Font("Default", Font.PLAIN, 10);
    	}
    }
  
    // On Linux the buttons keep the look and feel's own font
    if (!linux) {
    	UIManager.put("Button.font", fontePadrao);
    }
        
    // UIManager defaults are read when a component's UI is installed, so these fonts apply to
    // components created after this class is loaded.
    UIManager.put("RadioButton.font", fontePadrao);
    UIManager.put("CheckBox.font", fontePadrao);
    UIManager.put("FileChooser.font", fontePadrao);    
    
    UIManager.put("Label.font", fontePadrao);
    UIManager.put("List.font", fontePadrao);    
    UIManager.put("RadioButtonMenuItem.font", fontePadrao);
    UIManager.put("Frame.font", fontePadrao);
    UIManager.put("Panel.font", fontePadrao);    
    UIManager.put("ScrollPane.font", fontePadrao);
    UIManager.put("Viewport.font", fontePadrao);    
    UIManager.put("TabbedPane.font", fontePadrao);
    UIManager.put("Table.font", fontePadrao);    
    UIManager.put("TextField.font", fontePadrao);
    UIManager.put("FormattedTextField.font", fontePadrao);
    UIManager.put("TextArea.font", fontePadrao);
    UIManager.put("TextPane.font", fontePadrao);
    UIManager.put("EditorPane.font", fontePadrao);
    UIManager.put("TitledBorder.font", fontePadrao);    
    UIManager.put("ToolBar.font", fontePadrao);
    UIManager.put("Tree.font", fontePadrao);
        
    // A bold version of the same font, stored under a custom key that only code asking for
    // "EditValorTotal.font" will read.
    Font fontTotal = fontePadrao.deriveFont(Font.BOLD);
    UIManager.put("EditValorTotal.font", fontTotal);    
    
    iconCache = new HashMap<String, ImageIcon>();
  }

  /**
   * Returns null when the platform is not available or when getJanelaPrincipal throws
   * NullPointerException; JOptionPane then has no parent and uses its default frame.
   */
  public static Component getMainFrame() {
    JFrame mainFrame = null;
    PlataformaPPGD plataformaPPGD = PlataformaPPGD.getPlataforma();
    if (plataformaPPGD != null) {
      try {
        mainFrame = plataformaPPGD.getJanelaPrincipal();
      } catch (NullPointerException e) {
      }
    }
    return mainFrame;
  }

  /**
   * The dialog title comes from the "TituloMensagemErro" message.
   */
  public static void showErrorMessage(Component parent, String message) {
    JOptionPane.showMessageDialog(parent, message, MensagensUtil.getMensagem("TituloMensagemErro"),
        JOptionPane.ERROR_MESSAGE);
  }

  /**
   * The Key, Formatted and Text variants differ only in which MensagensUtil call builds the text;
   * all of them use the main window as parent.
   */
  public static void showErrorKey(String key) {
    showErrorMessage(getMainFrame(), MensagensUtil.getMensagemFormatada(key));
  }

  public static void showErrorFormatted(String key, String[] parameters) {
    showErrorMessage(getMainFrame(), MensagensUtil.getMensagemFormatadaComParametros(key, parameters));
  }

  /**
   * Shows the exception's own message text, with no stack trace.
   */
  public static void showException(Exception exception) {
    showErrorMessage(getMainFrame(), exception.getMessage());
  }

  public static void showWarningMessage(Component parent, String message) {
    JOptionPane.showMessageDialog(parent, message, MensagensUtil.getMensagem("TituloMensagemAviso"),
        JOptionPane.WARNING_MESSAGE);
  }

  public static void showWarningKey(String key) {
    showWarningMessage(getMainFrame(), MensagensUtil.getMensagemFormatada(key));
  }

  public static void showWarningFormatted(String key, String[] parameters) {
    showWarningMessage(getMainFrame(), MensagensUtil.getMensagemFormatadaComParametros(key,
        parameters));
  }

  /**
   * Unlike showWarningFormatted, this builds the text with getMensagemComParametros.
   */
  public static void showWarningText(String key, String[] parameters) {
    showWarningMessage(getMainFrame(), MensagensUtil.getMensagemComParametros(key, parameters));
  }

  /**
   * Private; callers reach it through showInfoKey and showInfoFormatted.
   */
  private static void showInfoMessage(Component parent, String message) {
    JOptionPane.showMessageDialog(parent, message, MensagensUtil.getMensagem("TituloMensagemInfo"),
        JOptionPane.INFORMATION_MESSAGE);

  }

  public static void showInfoKey(String key) {
    showInfoMessage(getMainFrame(), MensagensUtil.getMensagemFormatada(key));
  }

  public static void showInfoFormatted(String key, String[] parameters) {
    showInfoMessage(getMainFrame(), MensagensUtil.getMensagemFormatadaComParametros(key, parameters));
  }

  public static boolean confirmMessage(Component parent, String message) {
    int option = JOptionPane.showConfirmDialog(parent, message,
        MensagensUtil.getMensagem("TituloConfirmacao"), JOptionPane.YES_NO_OPTION,
        JOptionPane.QUESTION_MESSAGE);
    // Only Yes returns true; No and closing the window both give false.
    return option == JOptionPane.YES_OPTION;
  }

  public static boolean confirmKey(String key) {
    return confirmMessage(getMainFrame(), MensagensUtil.getMensagemFormatada(key));
  }

  public static boolean confirmFormatted(String key, String[] parameters) {
    return confirmMessage(getMainFrame(), MensagensUtil.getMensagemFormatadaComParametros(key, parameters));
  }

  public static boolean confirmText(String key, String[] parameters) {
    return confirmMessage(getMainFrame(), MensagensUtil.getMensagemComParametros(key, parameters));
  }

  /**
   * The parent object picks the JCustomDialog constructor: a Dialog or a Frame becomes the owner,
   * and null or any other type gives an ownerless dialog. painel must be a JPanel, because
   * addEnterFocusKey casts it.
   */
  private static void showDialog(Object pai, JComponent painel, boolean modal, String title,
      boolean resizable, Integer largura, Integer altura) {
    addEnterFocusKey((JPanel) painel);
    JCustomDialog dialog = null;
    if (pai == null) {
      dialog = new JCustomDialog((Frame) null, title, modal, false);
    } else if (pai instanceof Dialog) {
      dialog = new JCustomDialog((Dialog) pai, title, modal, false);
      // This centring on the parent is replaced by setLocationRelativeTo(null) below, which
      // centres the dialog on the screen.
      dialog.setLocationRelativeTo((Dialog) pai);
    } else if (pai instanceof Frame) {
      dialog = new JCustomDialog((Frame) pai, title, modal, false);
    } else {
      dialog = new JCustomDialog((Frame) null, title, modal, false);
    }
    dialog.getContentPane().add(painel);
    // A panel that is also a WindowListener receives the dialog's window events, and a PainelTela
    // sets up its listeners before sizing.
    if (painel instanceof WindowListener) {
      dialog.addWindowListener((WindowListener) painel);
    }
    if (painel instanceof PainelTela) {
      ((PainelTela) painel).initListener();
    }
    // If either dimension is null, the dialog is packed to its preferred size.
    if (largura == null || altura == null) {
      dialog.pack();
    } else {
      dialog.setSize(largura, altura);
    }
    dialog.setLocationRelativeTo(null);
    dialog.setResizable(resizable);
    JComponent focus;
    if (painel instanceof PainelDemonstrativoAb) {
      focus = ((PainelDemonstrativoAb) painel).getDefaultFocus();
      if (focus != null) {
        // Default focus is requested before the dialog is shown, and is skipped when
        // AplicacaoUtil.getModo() returns 1.
        if (AplicacaoUtil.getModo() != 1) {
          focus.requestFocusInWindow();
        }
      }
    }
    // For a modal dialog this blocks until it closes, so the repaint below runs afterwards; a
    // non-modal dialog returns at once.
    dialog.setVisible(true);
    // Unlike getMainFrame, this does not check for a missing platform.
    PlataformaPPGD.getPlataforma().getJanelaPrincipal().repaint();
    PlataformaPPGD.getPlataforma().getJanelaPrincipal().validate();
  }

  /**
   * Like showDialog, but the JCustomDialog is always built modal. Because of that, setVisible
   * blocks, and the main window can stay blocked for exactly as long as the dialog is open.
   */
  public static void showModalDialog(Object pai, JComponent painel, boolean modal, String title,
      boolean resizable, Integer largura, Integer altura, boolean resize, int defaultCloseOperation,
      boolean decorated, boolean bloquearPrincipal) {
    addEnterFocusKey((JPanel) painel);

    JCustomDialog dialog = null;
    if (pai == null) {
      dialog = new JCustomDialog((Frame) null, title, true, false);
    } else if (pai instanceof Dialog) {
      dialog = new JCustomDialog((Dialog) pai, title, true, false);
      dialog.setLocationRelativeTo((Dialog) pai);
    } else if (pai instanceof Frame) {
      dialog = new JCustomDialog((Frame) pai, title, true, false);
    } else {
      dialog = new JCustomDialog((Frame) null, title, true, false);
    }

    dialog.getContentPane().add(painel);
    // Decoration can only change while the dialog is not displayable, so this must come before
    // pack and setVisible.
    dialog.setUndecorated(!decorated);

    // The close operation is passed straight to the dialog.
    dialog.setDefaultCloseOperation(defaultCloseOperation);

    if (painel instanceof WindowListener) {
      dialog.addWindowListener((WindowListener) painel);
    }
    if (painel instanceof PainelTela) {
      ((PainelTela) painel).initListener();
    }
    if (largura == null || altura == null) {
      dialog.pack();
    } else {
      dialog.setSize(largura, altura);
    }
    dialog.setLocationRelativeTo(null);
    dialog.setResizable(resizable);

    JComponent focus;
    if (painel instanceof PainelDemonstrativoAb) {
      focus = ((PainelDemonstrativoAb) painel).getDefaultFocus();
      if (focus != null) {
        if (AplicacaoUtil.getModo() != 1) {
          focus.requestFocusInWindow();
        }
      }
    }

    if (bloquearPrincipal) {

      // Blocks the main window with a glass pane while the dialog is shown
      Component oldGlasPane = PlataformaPPGD.getPlataforma().getJanelaPrincipal().getGlassPane();

      // The main window's glass pane is swapped for a DisabledGlassPane; the old one is kept so it
      // can be put back after the dialog closes.
      DisabledGlassPane blockingPane = new DisabledGlassPane();
      PlataformaPPGD.getPlataforma().getJanelaPrincipal().setGlassPane(blockingPane);

      PlataformaPPGD.getPlataforma().getJanelaPrincipal().getGlassPane();

      blockingPane.activate("");

      // Blocks because the dialog is modal; deactivation and restoring the glass pane run only
      // after it closes.
      dialog.setVisible(true);

      blockingPane.deactivate();

      PlataformaPPGD.getPlataforma().getJanelaPrincipal().setGlassPane(oldGlasPane);
    } else {
      dialog.setVisible(true);
    }
    PlataformaPPGD.getPlataforma().getJanelaPrincipal().repaint();
    PlataformaPPGD.getPlataforma().getJanelaPrincipal().validate();
  }

  public static void showComponentDialog(JComponent componente, boolean modal, String title,
      boolean resizable) {
    // Parent is the main window and both sizes are null, so the dialog is packed.
    showDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), componente, modal, title,
        resizable, null, null);
  }

  public static void showSizedComponentDialog(JComponent componente, boolean modal,
      String title, boolean resizable, int largura, int altura) {
    // The int sizes are boxed to Integer, so showDialog takes the setSize branch.
    showDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), componente, modal, title, resizable,
        largura, altura);
  }

  /**
   * Class.getResource resolves the path relative to this class's package unless it starts with
   * "/". A second call with the same path returns the same cached ImageIcon.
   */
  public static ImageIcon getIcon(String path) {
    ImageIcon icon = iconCache.get(path);
    if (icon == null) {
      icon = new ImageIcon(SwingDialogs.class.getResource(path));
      iconCache.put(path, icon);
    }
    return icon;
  }

  public static void openUrl(String url) {
    
	// The launcher is chosen from the lower-cased os.name: Mac, Windows, or any other system.
	String osName = System.getProperty("os.name").toLowerCase();
	Runtime rt = Runtime.getRuntime();
	
	try {
		if (osName.startsWith("mac os")) {
			// FileManager.openURL is looked up and called by reflection as a static method, so the
			// class only has to exist at run time on Mac.
			Class<?> fileMgr = Class.forName("com.apple.eio.FileManager");
			Method openURL = fileMgr.getDeclaredMethod("openURL", new Class[] {String.class});
			openURL.invoke(null, new Object[] {url});
			
		} else if (osName.startsWith("windows")) {			
			rt.exec(new String[] {"rundll32", "url.dll,FileProtocolHandler", url});
			
		} else {
			String[] browsers = { "firefox", "opera", "konqueror", "epiphany", "mozilla", "netscape" };
			String browser = null;
			// Stops at the first browser that is found. For example, if `which firefox` exits
			// non-zero and `which opera` exits 0, "opera" is used.
			for (int count = 0; count < browsers.length && browser == null; count++) {
				// waitFor blocks the calling thread until each `which` process ends.
				if (rt.exec( new String[] {"which", browsers[count]}).waitFor() == 0) {
			    	browser = browsers[count];
				}
			}
			
			if (browser == null) {
				String mensagem = MensagensUtil.getMensagem("NavegadorNaoEncontrado");
				// Thrown into this method's own catch, so a missing browser shows the same
				// "ErroNavegadorInternet" dialog as any other failure.
				throw new Exception(mensagem);
			}
			
			// exec does not wait, so the browser failing after it starts is not reported.
			rt.exec(new String[] {browser, url});
		}		
	} catch (Exception ex) {
		SwingDialogs.showErrorFormatted("ErroNavegadorInternet", new String[] { ex.getLocalizedMessage() });
	}	        
  }

  /**
   * Hides the panel's top-level ancestor without disposing it; a panel with no root does nothing.
   */
  public static void hideRootWindow(JPanel panel) {
    Component c = SwingUtilities.getRoot(panel);
    if (c != null) {
      c.setVisible(false);
    }
  }

  @SuppressWarnings("unchecked")
  public static void addEnterFocusKey(JPanel panel) {
    // The returned set cannot be modified, so a copy is made. Enter is added next to the existing
    // keys, such as Tab. Children that have not set their own keys inherit the panel's set, so
    // Enter moves focus forward in them, and the focus manager consumes it as a traversal key.
    Set keys = panel.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
    Set newForwardKeys = new HashSet(keys);
    newForwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
    panel.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, newForwardKeys);

  }

  /**
   * Shows the main window's glass pane with a wait cursor.
   */
  public static void showGlassPane() {
    Component glassPane = PlataformaPPGD.getPlataforma().getJanelaPrincipal().getGlassPane();
    glassPane.setVisible(true);
    glassPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
  }

  /**
   * Only restores the default cursor; the glass pane's visibility is not changed.
   */
  public static void hideGlassPane() {
    Component glassPane = PlataformaPPGD.getPlataforma().getJanelaPrincipal().getGlassPane();
    glassPane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }

  /**
   * Walks JFileChooser children and nested JPanels; buttons in other kinds of container are not
   * reached. A button named "Salvar" in any case is renamed "Ok" and then matches the OK check, so
   * it gets mnemonic 'O'. "Cancelar" gets 'C'.
   */
  public final void applyButtonMnemonics(Component container) {
    if (container instanceof JFileChooser) {
      JFileChooser fileChooser = (JFileChooser) container;
      for (int i = 0; i < fileChooser.getComponents().length; i++) {
        Component component = fileChooser.getComponents()[i];
        applyButtonMnemonics(component);
      }
    } else if (container instanceof JPanel) {
      JPanel panel = (JPanel) container;
      int i = 0;
      while (i < panel.getComponents().length) {
        if (panel.getComponents()[i] instanceof JPanel) {
          JPanel panelInterno = (JPanel) panel.getComponents()[i];
          applyButtonMnemonics(panelInterno);
        } else if (panel.getComponents()[i] instanceof JButton) {
          JButton btn = (JButton) panel.getComponents()[i];
          // Empty or null text is skipped before toUpperCase is called.
          if (!"".equals(btn.getText()) && btn.getText() != null) {
            if ("SALVAR".equals(btn.getText().toUpperCase())) {
              btn.setText("Ok");
            }
            if ("OK".equals(btn.getText().toUpperCase())) {
              btn.setMnemonic('O');
            } else if ("CANCELAR".equals(btn.getText().toUpperCase())) {
              btn.setMnemonic('C');
            }
          }
        }
        i++;
      }
    }
  }

  public static void bindTabKeyToButtons(JPanel painel) {
    // Only false for null, which makes a null panel a no-op.
    if (painel instanceof JPanel) {
      Component[] componentes = painel.getComponents();
      if (componentes != null) {
        for (int i = 0; i < componentes.length; i++) {
          if (componentes[i] instanceof JButton) {
            // Each button, directly in the panel or in nested JPanels, gets its own forward-key
            // set containing only Tab. Explicit keys on the button replace any set it would
            // inherit, including Enter added by addEnterFocusKey.
            JButton botoes[] = { (JButton) componentes[i] };
            HashSet<KeyStroke> keys = new HashSet<KeyStroke>();
            keys.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));

            for (JButton button : botoes) {
              button.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, keys);
            }
          } else if (componentes[i] instanceof JPanel) {
            bindTabKeyToButtons((JPanel) componentes[i]);
          }
        }
      }
    }
  }
}
