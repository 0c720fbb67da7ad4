/*
 * SAX handler that fills an IdDeclaracaoAtividadeRural from the attributes of each element it
 * starts; end and character events do nothing, so only attributes reach the entity.
 */
package serpro.atividaderural.util;

import org.xml.sax.Attributes;

import serpro.atividaderural.entidades.IdDeclaracaoAtividadeRural;
import serpro.ppgd.persistenciagenerica.DefaultTagHandler;

/**
 * SAX Handler que lê o elemento IdDeclaracao (entidade IdDeclaraca)
 */
public final class LeitorIdDeclaracao extends DefaultTagHandler {
	private IdDeclaracaoAtividadeRural idDeclaracao = new IdDeclaracaoAtividadeRural();
	
	public LeitorIdDeclaracao() {
		
	}

	/**
	 * Runs for every start tag whatever its name, so a later element overwrites all four fields; a
	 * missing attribute gives null from Attributes.getValue, which is passed to setConteudo.
	 */
	public final void startElement(final String tag, final Attributes atributos) {
		idDeclaracao.getCpf().setConteudo(
			atributos.getValue("cpf") );
		idDeclaracao.getNome().setConteudo(
			atributos.getValue("nome"));
		idDeclaracao.getExercicio().setConteudo(
			atributos.getValue("exercicio") );
		idDeclaracao.getUtilizacaoLivroCaixa().setConteudo(
			atributos.getValue("utilizacaoLivroCaixa") );
	}

	public final void endElement(final String tag,
		final String conteudoVazio) {
	}

	public final void characters(final String carac, final String conteudoVazio)	{
	}

	/**
	 * @return Returns the idDeclaracao.
	 */
	public final IdDeclaracaoAtividadeRural getIdDeclaracao() {
		return idDeclaracao;
	}

	/**
	 * @param idDeclaracao the idDeclaracao to set.
	 */
	public final void setIdDeclaracao(final IdDeclaracaoAtividadeRural idDeclaracao) {
		// Later startElement calls then fill the object given here instead.
		this.idDeclaracao = idDeclaracao;
	}
}
