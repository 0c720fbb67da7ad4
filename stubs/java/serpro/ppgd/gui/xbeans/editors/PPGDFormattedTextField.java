/* Substituto do serpro.ppgd.gui.xbeans.editors.PPGDFormattedTextField da plataforma PPGD: campo de texto dos editores
   de Informacao, que sabe qual Informacao está editando (a calculadora transporta valores para ele). */
package serpro.ppgd.gui.xbeans.editors;

import javax.swing.JFormattedTextField;

import serpro.ppgd.negocio.Informacao;

public class PPGDFormattedTextField extends JFormattedTextField {

	private Informacao informacao;

	public Informacao getInformacao() {
		return informacao;
	}

	public void setInformacao(Informacao informacao) {
		this.informacao = informacao;
	}
}
