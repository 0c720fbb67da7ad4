/* Substituto do serpro.ppgd.infraestrutura.PlataformaPPGD da plataforma PPGD: guarda a janela principal, troca o
   painel exibido nela, associa tópicos de ajuda aos componentes (botões de ajuda e tecla F1) e encerra o programa. */
package serpro.ppgd.infraestrutura;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.Beans;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

public class PlataformaPPGD {

	private static final PlataformaPPGD plataforma = new PlataformaPPGD();

	private static final String PROPRIEDADE_AJUDA = "serpro.ppgd.helpID";
	private static final String ACAO_AJUDA = "serpro.ppgd.ajuda";

	private JFrame janelaPrincipal;
	private final PDFHelpUtil pdfHelpUtil = new PDFHelpUtil();
	/** Tópicos de componentes que não são JComponent (janelas). */
	private final Map<Component, String> topicos = Collections.synchronizedMap(new WeakHashMap<Component, String>());

	/** Botões com tópico de ajuda abrem a ajuda do seu tópico atual. */
	private final ActionListener ouvinteBotaoAjuda = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			String id = getHelpID((Component) e.getSource());
			if (id != null) {
				pdfHelpUtil.acionaAjuda(id);
			}
		}
	};

	private PlataformaPPGD() {
	}

	public static PlataformaPPGD getPlataforma() {
		return plataforma;
	}

	/** Verdadeiro quando os componentes estão sendo montados por um editor visual, e não pelo programa. */
	public static boolean isEmDesign() {
		return Beans.isDesignTime();
	}

	/** Define a janela principal do programa e liga nela a tecla F1 à ajuda. */
	public void setJanelaPrincipal(JFrame janela) {
		janelaPrincipal = janela;
		if (janela != null) {
			habilitaHelp(janela.getRootPane(), null);
		}
	}

	public JFrame getJanelaPrincipal() {
		return janelaPrincipal;
	}

	public PDFHelpUtil getPDFHelpUtil() {
		return pdfHelpUtil;
	}

	/** Põe o painel como o conteúdo exibido na área de painéis da janela principal. */
	public void mudaPainelExibido(final JComponent painel) {
		if (janelaPrincipal == null) {
			throw new IllegalStateException("A janela principal do programa não foi definida.");
		}
		Runnable troca = new Runnable() {
			public void run() {
				Container area = janelaPrincipal instanceof JanelaPrincipalPPGD
						? (Container) ((JanelaPrincipalPPGD) janelaPrincipal).getAreaPaineis()
						: janelaPrincipal.getContentPane();
				if (painel.getParent() != area || area.getComponentCount() != 1) {
					area.removeAll();
					if (area.getLayout() instanceof BorderLayout) {
						area.add(painel, BorderLayout.CENTER);
					} else {
						area.add(painel);
					}
				}
				area.revalidate();
				area.repaint();
			}
		};
		if (EventQueue.isDispatchThread()) {
			troca.run();
		} else {
			try {
				EventQueue.invokeAndWait(troca);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			} catch (InvocationTargetException e) {
				throw new IllegalStateException(e.getCause());
			}
		}
	}

	/** Associa um tópico de ajuda ao componente; um botão passa a abrir a ajuda desse tópico. */
	public void setHelpID(Component componente, String helpId) {
		if (componente == null) {
			return;
		}
		if (componente instanceof JComponent) {
			((JComponent) componente).putClientProperty(PROPRIEDADE_AJUDA, helpId);
		} else {
			topicos.put(componente, helpId);
		}
		if (componente instanceof AbstractButton) {
			AbstractButton botao = (AbstractButton) componente;
			if (botao.getAction() == null && !Arrays.asList(botao.getActionListeners()).contains(ouvinteBotaoAjuda)) {
				botao.addActionListener(ouvinteBotaoAjuda);
			}
		}
	}

	/**
	 * Associa o tópico ao componente e faz a tecla F1, na janela dele, abrir a ajuda do componente com foco (o
	 * tópico do componente ou do seu contêiner mais próximo que tenha um).
	 */
	public void habilitaHelp(Component componente, String helpId) {
		if (componente == null) {
			return;
		}
		if (helpId != null) {
			setHelpID(componente, helpId);
		}
		JComponent alvo = componente instanceof RootPaneContainer
				? ((RootPaneContainer) componente).getRootPane()
				: componente instanceof JComponent ? (JComponent) componente : null;
		if (alvo == null) {
			return;
		}
		alvo.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), ACAO_AJUDA);
		alvo.getActionMap().put(ACAO_AJUDA, new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				Component foco = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
				String id = procuraTopico(foco != null ? foco : (Component) e.getSource());
				if (id != null) {
					pdfHelpUtil.acionaAjuda(id);
				}
			}
		});
	}

	/** Sobe do componente até a janela procurando o primeiro tópico de ajuda. */
	private String procuraTopico(Component componente) {
		for (Component c = componente; c != null; c = c.getParent()) {
			String id = getHelpID(c);
			if (id != null) {
				return id;
			}
			if (c instanceof Window) {
				break;
			}
		}
		Window janela = componente instanceof Window ? (Window) componente
				: componente == null ? null : SwingUtilities.getWindowAncestor(componente);
		return janela != null && janela.getOwner() != null ? procuraTopico(janela.getOwner()) : null;
	}

	private String getHelpID(Component componente) {
		if (componente instanceof JComponent) {
			return (String) ((JComponent) componente).getClientProperty(PROPRIEDADE_AJUDA);
		}
		return topicos.get(componente);
	}

	/** Encerra o programa. */
	public void exitPgd() {
		if (janelaPrincipal != null) {
			janelaPrincipal.dispose();
		}
		System.exit(0);
	}
}
