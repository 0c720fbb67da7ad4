package serpro.atividaderural.entidades.livrocaixa.identificacao;

import java.util.List;

import serpro.atividaderural.gui.identificacao.PainelIdentificacao;
import serpro.atividaderural.util.AplicacaoUtil;
import serpro.atividaderural.util.MensagensUtil;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.NIRF;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNIRF;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNaoNulo;

/**
 * Dados de Identificação da Inscrição.
 */
public class Inscricao extends ObjetoNegocio implements Cloneable, ObjetoFicha {

	private Alfa inscricao;

	private Codigo uf;

	private NIRF nirf;

	private Alfa nomeImovel;
	
	/**
	 * Form name shared with InscricoesEstaduais, so both report under the same form.
	 */
	public static String FICHA = "Livro Caixa - Identificação (Inscrições Estaduais / Municipais)";

	/**
	 * Instancia os objetos de Inscrição.
	 */
	public Inscricao() {
		// Every validator here uses AVISO severity, and each field gets a non-null check.
		inscricao = new Alfa(this, "Inscricao", 20);
		nirf = new NIRF(this, "Nirf");
		nomeImovel = new Alfa(this, "Nome do Imóvel", 60);
		uf = new Codigo(this, "UF", AplicacaoUtil.getEstados());
		
		// O número da inscrição não pode ser nulo.
		inscricao.addValidador(new ValidadorNaoNulo(ValidadorDefault.AVISO, MensagensUtil.getMensagem("100023")));
		
		// O Nirf deve ser válido e não pode ser nulo.
		nirf.addValidador(new ValidadorNIRF(ValidadorDefault.AVISO));
		// NIRF carries two validators: one for the number itself and one so an empty value is also
		// reported.
		nirf.addValidador(new ValidadorNaoNulo(ValidadorDefault.AVISO, MensagensUtil.getMensagem("100022")));
		
		// O nome do imóvel não pode ser nulo.
		nomeImovel.addValidador(new ValidadorNaoNulo(ValidadorDefault.AVISO, MensagensUtil.getMensagem("100026")));
		
		// A UF não pode ser nula.
		uf.addValidador(new ValidadorNaoNulo(ValidadorDefault.AVISO, MensagensUtil.getMensagem("100018")));

		setFicha(FICHA);
	}

	/**
	 * Permite acesso ao número da Inscrição.
	 * 
	 * @return Número da Inscrição.
	 */
	public Alfa getInscricao() {
		return inscricao;
	}

	/**
	 * Obtém a Unidade Federativa.
	 * 
	 * @return Unidade Federativa.
	 */
	public Codigo getUf() {
		return uf;
	}

	/**
	 * Obtém o NIRF do estabelecimento.
	 * 
	 * @return NIRF do estabelecimento.
	 */
	public NIRF getNirf() {
		return nirf;
	}

	/**
	 * Obtém o Nome do Imóvel.
	 * 
	 * @return Nome do Imóvel.
	 */
	public Alfa getNomeImovel() {
		return nomeImovel;
	}
	
	/**
	 * Dados de Inscrição copiados.
	 * 
	 * @return Dados de Inscrição copiados.
	 */
	@Override
	public Object clone() {
		// A new Inscricao brings its own validators; only the four contents are copied.
		Inscricao cloneInscricao = new Inscricao();
		
		cloneInscricao.getInscricao().setConteudo(this.getInscricao());
		cloneInscricao.getNirf().setConteudo(this.getNirf());
		cloneInscricao.getNomeImovel().setConteudo(this.getNomeImovel());
		cloneInscricao.getUf().setConteudo(this.getUf());
		
		return cloneInscricao;
	}

	public String getClasseFicha() {
		return PainelIdentificacao.class.getName();
	}
	
	public String getNomeAba() {
		return null;
	}
	
	protected List recuperarListaCamposPendencia() {
		// Every information field of the inscription counts as a pending item.
		return recuperarCamposInformacao();
	}

}
