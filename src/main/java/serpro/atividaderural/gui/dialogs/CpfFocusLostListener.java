/*
 * When the CPF field of PainelNovaDeclaracao loses focus, this looks up any stored declaration
 * with that unformatted CPF. If one exists, it copies that declaration's name into the name field
 * and locks the field; otherwise the name field is left editable.
 */
package serpro.atividaderural.gui.dialogs;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import serpro.atividaderural.AtividadeRuralFacade;
import serpro.atividaderural.entidades.IdDeclaracaoAtividadeRural;

final class CpfFocusLostListener extends FocusAdapter {

	private PainelNovaDeclaracao painel;
	
	
	CpfFocusLostListener(final PainelNovaDeclaracao _painel) 
	{
		this.painel = _painel;
	}
	
	
	@Override
	public final void focusLost(final FocusEvent event) 
	{
		final IdDeclaracaoAtividadeRural idDec = AtividadeRuralFacade.getQualquerDecComCpf(this.painel.edtCPF.getInformacao().naoFormatado());
						
		if (idDec != null) 
		{
			this.painel.edtNome.getInformacao().setConteudo(idDec.getNome().naoFormatado());
			this.painel.edtNome.getInformacao().setHabilitado(false);
		}
		else		
		{
			this.painel.edtNome.getInformacao().setHabilitado(true);
		}
	}

}
