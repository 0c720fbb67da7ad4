package serpro.atividaderural.gui.componente;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * TabbedPane alterado para "pintar" as abas com cor de fundo único
 */
public class JCustomTabbedPane extends JTabbedPane {

	/** Cor de fundo padrão */
	protected static final Color BACKGROUND_COLOR = new Color(241, 245, 249);

	/**
	 * Alterado para disparar o evento "estadoAba"
	 * 
	 * @see javax.swing.JTabbedPane#setEnabledAt(int, boolean)
	 */
	@Override
	public void setEnabledAt(int index, boolean enabled) {

		super.setEnabledAt(index, enabled);
		// A null old value makes the event fire every time, even for repeated calls. Listeners get
		// the tab index as the new value.
		firePropertyChange("estadoAba", null, Integer.valueOf(index));
	}
	
	/**
	 * Altera a cor de fundo da aba.
	 * 
	 * @see javax.swing.JTabbedPane#addTab(String, Component)
	 */
	@Override
	public void addTab(String title, Component component) {

		// Decorated before insertion, so the tab is already coloured when the pane first shows it.
		decorateComponent(component);
		super.addTab(title, component);
	}
	
	/**
	 * Altera a cor de fundo da aba
	 * 
	 * @see javax.swing.JTabbedPane#addTab(String, Icon, Component)
	 */
	@Override
	public void addTab(String title, Icon icon, Component component) {

		decorateComponent(component);
		super.addTab(title, icon, component);
	}
	
	/**
	 * Altera a cor de fundo da aba e coloca um tool tip.
	 * 
	 * @see javax.swing.JTabbedPane#addTab(String, Icon, Component, String)
	 */
	@Override
	public void addTab(String title, Icon icon, Component component, String tip) {

		decorateComponent(component);
		super.addTab(title, icon, component, tip);
	}
	
	/**
	 * Altera a cor de fundo da aba.
	 * 
	 * @see javax.swing.JTabbedPane#setComponentAt(int, Component)
	 */
	@Override
	public void setComponentAt(int index, Component component) {

		decorateComponent(component);
		super.setComponentAt(index, component);
	}

	/**
	 * Muda o componente para ter a cor de fundo única e o padrão de cores
	 * 
	 * @param component componente a decorar
	 */
	protected void decorateComponent(Component component) {

		// A null component throws here, before it reaches the tabbed pane.
		component.setBackground(BACKGROUND_COLOR);
		if (component instanceof JPanel) {
			JPanel comp = (JPanel)component;
			// JPanel tabs get 7 pixels of top padding, replacing any border they already had.
			comp.setBorder(BorderFactory.createEmptyBorder(7, 0, 0, 0));
		}
	}
}
