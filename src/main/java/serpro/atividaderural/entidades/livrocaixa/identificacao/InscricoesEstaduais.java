/*
 * Holds the Inscricao entries of one Identificacao and uses the Inscricao ficha, so its pendencies
 * point to the same screen. criaInscricao builds an entry and appends it, and the index getters
 * read entries back. clone copies the list entry by entry. retornarPendencia checks the
 * declaration open in NavegadorAtividadeRural, not this instance's own list.
 */
package serpro.atividaderural.entidades.livrocaixa.identificacao;

import java.util.Iterator;

import serpro.atividaderural.gui.NavegadorAtividadeRural;
import serpro.atividaderural.gui.identificacao.PainelIdentificacao;
import serpro.atividaderural.util.MensagensUtil;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Pendencia;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

public class InscricoesEstaduais extends Colecao<Inscricao> implements Cloneable {

	public InscricoesEstaduais() {
		setFicha(Inscricao.FICHA);
	}
	
	/**
	 * The returned entry is already in the list, so callers must not add it again.
	 */
	public Inscricao criaInscricao(String inscricao, String uf) {
		Inscricao inscricaoVO = new Inscricao();
		inscricaoVO.getInscricao().setConteudo(inscricao);
		inscricaoVO.getUf().setConteudo(uf);
		recuperarLista().add(inscricaoVO);
		return inscricaoVO;
	}
	
	public String getInscricao(int i) {
		Inscricao inscricao = recuperarLista().get(i);
		// Prints the value to standard output, prefixed with "A", on every call before returning
		// it.
		System.out.print("A"+inscricao.getInscricao().asString());
		return inscricao.getInscricao().asString();
	}
	
	public String getUf(int i) {
		Inscricao inscricao = recuperarLista().get(i);
		return inscricao.getUf().asString();
	}
	
	@Override
	public Object clone() {
		InscricoesEstaduais inscricoesEstaduais = new InscricoesEstaduais();
		Inscricao inscricao;
		// Each entry is cloned, so edits to the copy's Inscricao objects leave this collection's
		// entries untouched.
		for (Iterator iterator = recuperarLista().iterator(); iterator.hasNext();) {
			inscricao = (Inscricao)iterator.next();
			inscricoesEstaduais.recuperarLista().add((Inscricao)inscricao.clone());
		}
		return inscricoesEstaduais;
	}
	
	public Pendencia retornarPendencia() {
		RetornoValidacao retorno;
		// Country code "105" with 0 inscriptions gives an AVISO with message 100025. Any other
		// country, or one or more inscriptions, gives severity 0. This reads global navigator
		// state, so the result can differ from the contents of this collection.
		if (((NavegadorAtividadeRural.getDeclaracao().getIdentificadorDeclaracao().getPais().getConteudoAtual(0).equals("105"))
	        	&& (NavegadorAtividadeRural.getDeclaracao().getIdentificacao().getInscricoesEstaduais().recuperarLista().size() == 0))) 
		{	
			retorno = new RetornoValidacao (MensagensUtil.getMensagem("100025"), ValidadorDefault.AVISO);
		} else {
			retorno = new RetornoValidacao ((byte) 0);
		}
		// Severity 0 means nothing to report, so no Pendencia is created.
		if (retorno.getSeveridade() == 0) {
			return null;
		} else {
			Informacao possuiInscricaoEstadual = NavegadorAtividadeRural.getDeclaracao().getIdentificacao().getPossuiInscricaoEstadual();
			// The pendency is tied to the possuiInscricaoEstadual field of the open declaration,
			// so the user is sent to that field on PainelIdentificacao.
			Pendencia pendencia = new Pendencia(retorno.getSeveridade(), possuiInscricaoEstadual, possuiInscricaoEstadual.getNomeCampo(), retorno.getMensagemValidacao(), -1);
			pendencia.setCampoInformacao(possuiInscricaoEstadual);
			pendencia.setClassePainel(PainelIdentificacao.class.getName());
			return pendencia;
		}
	}
	
}
