/*
 * Task that runs the backup only when the file chooser returned APPROVE_OPTION. run builds a
 * GravadorCopiaSeguranca with the chosen file and calls gravar; it returns null in every case.
 */
package serpro.atividaderural.gui.dialogs;

import javax.swing.JFileChooser;

import serpro.ppgd.infraestrutura.util.Tarefa;

final class GravarCopiaTarefa extends Tarefa  {

	private PainelGravarCopiaSegurancaDeclaracao painel;
	private final int opcao;
	private final JFileChooser seletor;
	
	GravarCopiaTarefa(final PainelGravarCopiaSegurancaDeclaracao _painel, final int _opcao, final JFileChooser _seletor) 
	{
		this.painel = _painel;
		this.opcao = _opcao;
		this.seletor = _seletor;
	}
		
	
	@Override
	public final Object run() 
	{
		if (this.opcao == JFileChooser.APPROVE_OPTION) 
		{
			final GravadorCopiaSeguranca gravador = new GravadorCopiaSeguranca(this.painel, this.seletor.getSelectedFile());
			gravador.gravar();
		}
		
		return null;
	}	
}
