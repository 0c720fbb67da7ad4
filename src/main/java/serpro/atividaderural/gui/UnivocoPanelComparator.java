/*
 * Orders JPanel table cell values by the text of each panel's last child when that child is a
 * JLabel. Panels whose last child is a label sort before those without one, empty panels included.
 * Labels with null text sort before labels with text, and two panels without a label compare
 * equal. The table passed to the constructor is not kept.
 */
package serpro.atividaderural.gui;

import java.awt.Component;
import java.util.Comparator;

import javax.swing.JLabel;
import javax.swing.JPanel;

final class UnivocoPanelComparator implements Comparator {

	UnivocoPanelComparator(TableSelecionaDeclaracaoUnivoco tabela) {		
	}
	
	public final int compare(Object o1, Object o2) {

		// Any value that is not a JPanel throws ClassCastException here.
		JPanel panel1 = (JPanel) o1;
		JPanel panel2 = (JPanel) o2;
		JPanel panel = panel1;

		int componentesDoPanel1 = panel1.getComponentCount();
		if (componentesDoPanel1 > 0) {
			// Index of the last child; with 3 children it is 2.
			componentesDoPanel1 = panel1.getComponentCount() - 1;
		} else {
			componentesDoPanel1 = panel1.getComponentCount();
		}

		int componentesDoPanel2 = panel2.getComponentCount();
		if (componentesDoPanel2 > 0) {
			componentesDoPanel2 = panel2.getComponentCount() - 1;
		} else {
			componentesDoPanel2 = panel2.getComponentCount();
		}

		// painel vazio: sem rótulo
		Component componente1 = panel.getComponentCount() > 0 ? panel.getComponent(componentesDoPanel1) : null;
		Component componente2 = panel2.getComponentCount() > 0 ? panel2.getComponent(componentesDoPanel2) : null;

		int resultado = 0;
		if ((componente1 instanceof JLabel) && (componente2 instanceof JLabel)) {
			String jLabel1 = ((JLabel) componente1).getText();
			String jLabel2 = ((JLabel) componente2).getText();
			if (jLabel1 != null && jLabel2 != null) {
				resultado = jLabel1.compareTo(jLabel2);
			} else {
				if (jLabel1 == null && jLabel2 == null) {
					resultado = 0;
				} else if (jLabel1 != null) {
					resultado = 1;
				} else {
					resultado = -1;
				}
			}
		} else if ((componente1 instanceof JLabel) && !(componente2 instanceof JLabel)) {
			resultado = -1;
		} else if (!(componente1 instanceof JLabel) && (componente2 instanceof JLabel)) {
			resultado = +1;
		}
		return resultado;
	}
}
