package serpro.atividaderural.entidades.livrocaixa.identificacao;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import serpro.atividaderural.AtividadeRuralFacade;
import serpro.atividaderural.entidades.ColecaoIdDeclaracaoAtividadeRural;
import serpro.atividaderural.entidades.DeclaracaoAtividadeRural;
import serpro.atividaderural.entidades.IdDeclaracaoAtividadeRural;
import serpro.atividaderural.gui.identificacao.PainelIdentificacao;
import serpro.atividaderural.txt.CarregadorRegistros;
import serpro.atividaderural.util.AplicacaoUtil;
import serpro.atividaderural.util.MensagensUtil;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CEP;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.NI;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorCEP;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNaoNulo;
import serpro.ppgd.persistenciagenerica.HashInvalidoException;
import serpro.ppgd.persistenciagenerica.RepositorioXMLDefault;
import serpro.ppgd.repositorio.repositorioXML.RepositorioXMLException;

/**
 * Identificação do Contribuinte, dados da declaração de Livro Caixa.
 */
public class Identificacao extends ObjetoNegocio implements Cloneable, ObjetoFicha {

	/** Bairro. **/
	private Alfa bairro;

	/** CEP. **/
	private CEP cep;

	/** Complemento. **/
	private Alfa complemento;

	/** DDD do Fax do participante. **/
	private Alfa dddFax;

	/** DDD do Telefone do participante. **/
	Alfa dddTelefone;

	/** E-Mail do participante. **/
	private Alfa email;

	/** Logradouro. **/
	private Alfa logradouro;

	/** Tipo Logradouro. **/
	private Codigo tipoLogradouro;

	/** Municipio. **/
	Codigo municipio;

	/** Número. **/
	private Alfa numero;

	/** Número do Fax. **/
	private NI numFax;

	/** Número do Telefone. **/
	NI numTelefone;

	/** Unidade da Federação. **/
	Codigo uf;

	/** Código de Correspondência no Sistema. **/
	private Codigo ext;
	
	/**
	 * Starts as an empty collection. clone() and replicarDadosIdentificacao replace it through the
	 * setter.
	 */
	private InscricoesEstaduais inscricoesEstaduais = new InscricoesEstaduais();
	
	private Alfa possuiInscricaoEstadual;
	
	private Alfa possuiMaisDe10InscricoesEstaduais;
	
	/**
	 * The declaration id is held only weakly, so get() returns null once nothing else refers to
	 * it.
	 */
	private WeakReference refIdDeclaracao;
	
	/**
	 * Values for possuiMaisDe10InscricoesEstaduais: "1" for more than ten, "0" otherwise.
	 */
	public static String SIM_POSSUI_MAIS_DE_10_INSCRICOES_ESTADUAIS = "1"; 

	public static String NAO_POSSUI_MAIS_DE_10_INSCRICOES_ESTADUAIS = "0"; 										

	/**
	 * Instancia os objetos de Identificação do Contribuinte.
	 */
	public Identificacao(IdDeclaracaoAtividadeRural idDeclaracaoAtividadeRural) {
		
		possuiInscricaoEstadual = new Alfa(this, "Inscrições Estaduais / Municipais");
		bairro = new Alfa(this, "Bairro/Distrito", 20);
		cep = new CepSemMascara(this, this, "CEP");
		complemento = new Alfa(this, "Complemento", 20);
		dddFax = new Alfa(this, "DDD");
		dddTelefone = new Alfa(this, "DDD");
		email = new Alfa(this, "Endereço Eletrônico (e-mail)");
		tipoLogradouro = new Codigo(this, "Tipo de Logradouro.", CarregadorRegistros.getTiposLogradouro());
		logradouro = new Alfa(this, "Rua, Avenida, Praça etc.", 40);
		// Starts with no municipalities. ObservadorUf fills the list when the UF changes, so
		// municipio must exist before that observer is registered.
		municipio = new Codigo(this, "Município", new Vector());
		numero = new Alfa(this, "Número", 6);
		numFax = new NI(this, "Fax");
		numTelefone = new NI(this, "Telefone");
		uf = new Codigo(this, "UF", AplicacaoUtil.getEstados());
		ext = new Codigo(this, "Cód. Ext", AplicacaoUtil.getRepresentacoes());
		possuiMaisDe10InscricoesEstaduais = new Alfa(this, "possuiMaisDe10InscricoesEstaduais");
		
		refIdDeclaracao = new WeakReference(idDeclaracaoAtividadeRural);
		
		// Every validator here uses AVISO severity.
		ValidadorNaoNulo validadorNuloCep = new ValidadorNaoNulo(ValidadorDefault.AVISO);
		validadorNuloCep.setMensagemValidacao(MensagensUtil.getMensagem("100021"));
		cep.addValidador(validadorNuloCep);

		ValidadorCEP validadorCep = new ValidadorCEP(ValidadorDefault.AVISO); 
		validadorCep.setMensagemValidacao(MensagensUtil.getMensagem("100011"));
		cep.addValidador(validadorCep);
		
		ValidadorNaoNulo validadorNuloTipoLogradouro = new ValidadorNaoNulo(ValidadorDefault.AVISO);
		validadorNuloTipoLogradouro.setMensagemValidacao(MensagensUtil.getMensagem("100012"));
		tipoLogradouro.addValidador(validadorNuloTipoLogradouro);
		
		logradouro.addValidador(new ValidadorLogradouroObrigatorio(this, ValidadorDefault.AVISO));
		complemento.addValidador(new ValidadorComplementoObrigatorio(this, ValidadorDefault.AVISO));
		bairro.addValidador(new ValidadorBairroObrigatorio(this, ValidadorDefault.AVISO));
		dddTelefone.addValidador(new ValidadorDddTelefone(this, ValidadorDefault.AVISO));
		
		ValidadorNaoNulo validadorNuloNumero = new ValidadorNaoNulo(ValidadorDefault.AVISO);
		validadorNuloNumero.setMensagemValidacao(MensagensUtil.getMensagem("100019"));
		numero.addValidador(validadorNuloNumero);
		
		numTelefone.addValidador(new ValidadorNumTelefone(this, ValidadorDefault.AVISO));

		// A UF e o Município não podem ser nulos.
		municipio.addValidador(new ValidadorNaoNulo(ValidadorDefault.AVISO, MensagensUtil.getMensagem("100017")));
		uf.addValidador(new ValidadorNaoNulo(ValidadorDefault.AVISO, MensagensUtil.getMensagem("100018")));
		
		// O observador atualiza a lista de municípios de acordo com a
		// Unidade Federativa selecionada.
		uf.addObservador(new ObservadorUf(this));
		
		// Coluna da qual deve ser pego o Objeto TipoTabela que o registro do Código
		// pode ser filtrado para possuir.
		getUf().setColunaFiltro(1);
		
		setFicha("Livro Caixa - Identificação");
	}

	/**
	 * Obtém o bairro.
	 * 
	 * @return Bairro.
	 */
	public Alfa getBairro() {
		return bairro;
	}

	/**
	 * Obtém o CEP do participante.
	 * 
	 * @return CEP do participante.
	 */
	public CEP getCep() {
		return cep;
	}

	/**
	 * Obtém o complemento do endereço.
	 * 
	 * @return Complemento do endereço.
	 */
	public Alfa getComplemento() {
		return complemento;
	}

	/**
	 * Obtém o DDD do Fax do participante.
	 * 
	 * @return DDD do Fax do participante.
	 */
	public Alfa getDddFax() {
		return dddFax;
	}

	/**
	 * Obtém o DDD do Telefone do participante.
	 * 
	 * @return DDD do Telefone do participante.
	 */
	public Alfa getDddTelefone() {
		return dddTelefone;
	}

	/**
	 * Obtém o e-mail do participante.
	 * 
	 * @return E-Mail do participante.
	 */
	public Alfa getEmail() {
		return email;
	}

	/**
	 * Obtém o tipo do logradouro do participante.
	 * 
	 * @return Tipo do Logradouro do participante.
	 */
	public Codigo getTipoLogradouro() {
		return tipoLogradouro;
	}

	/**
	 * Obtém o logradouro do endereço do participante.
	 * 
	 * @return Logradouro do endereço do participante.
	 */
	public Alfa getLogradouro() {
		return logradouro;
	}

	/**
	 * Obtém o município.
	 * 
	 * @return Código do município.
	 */
	public Codigo getMunicipio() {
		return municipio;
	}

	/**
	 * Obtém o número constante no endereço do participante.
	 * 
	 * @return Número constante no endereço do participante.
	 */
	public Alfa getNumero() {
		return numero;
	}

	/**
	 * Obtém o número de Fax do participante.
	 * 
	 * @return Número de Fax do participante.
	 */
	public NI getNumFax() {
		return numFax;
	}

	/**
	 * Obtém o número de Telefone do participante.
	 *
	 * @return Número de Telefone do participante.
	 */
	public NI getNumTelefone() {
		return numTelefone;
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
	 * Obtém o Código de Correspondência no Sistema.
	 * 
	 * @return Código de Correspondência no Sistema.
	 */
	public Codigo getExt() {
		return ext;
	}
	
	public Alfa getPossuiInscricaoEstadual() {
		return possuiInscricaoEstadual;
	}
	
	public Alfa getPossuiMaisDe10InscricoesEstaduais() {
		return possuiMaisDe10InscricoesEstaduais;
	}
	
	/**
	 * Método usado para separar o telefone de dois dígitos do DDD, concatená-lo.
	 * 
	 * @param conteudoTelefone Telefone já existente.
	 * @return Número de telefone.
	 */
	public String importaGravaTxtNumTelefone(String conteudoTelefone) {
		// With content given, this splits it into the fields and returns null. Trimmed content
		// shorter than two characters goes entirely into the number. Otherwise the first two
		// characters go to the DDD and the rest to the number, e.g. "6133334444" gives DDD "61"
		// and number "33334444".
		if (conteudoTelefone != null) {
			if (conteudoTelefone.trim().length() < 2) {
				numTelefone.setConteudo(conteudoTelefone);
			} else {
				dddTelefone.setConteudo(conteudoTelefone.substring(0, 2));
				numTelefone.setConteudo(conteudoTelefone.substring(2, conteudoTelefone.length()));
			}

			return null;
		} else {
			// montar o conteudo do numTelefone...
			StringBuffer sb = new StringBuffer();
			// With null, this builds the text instead. The two spaces keep the DDD at least two
			// characters wide: DDD "6" becomes "6 ", and an empty DDD leaves "  " before the
			// number.
			sb.append("  ");
			sb.replace(0, dddTelefone.asString().length(), dddTelefone.asString());
			sb.append(numTelefone.getConteudoFormatado());
			return sb.toString();
		}
	}

	/**
	 * Método usado para separar o fax de dois dígitos do DDD, concatená-lo.
	 * 
	 * @param conteudoFax Fax já existente.
	 */
	public String importaGravaTxtNumFax(String conteudoFax) {
		// Same split and rebuild as importaGravaTxtNumTelefone, applied to the fax fields.
		if (conteudoFax != null) {
			if (conteudoFax.trim().length() < 2) {
				numFax.setConteudo(conteudoFax);
			} else {
				dddFax.setConteudo(conteudoFax.substring(0, 2));
				numFax.setConteudo(conteudoFax.substring(2, conteudoFax.length()));
			}

			return null;
		} else {

			// montar o conteudo do numFax...
			StringBuffer sb = new StringBuffer();
			sb.append("  ");
			sb.replace(0, dddFax.asString().length(), dddFax.asString());
			sb.append(numFax.getConteudoFormatado());

			return sb.toString();

		}
	}
	
	public InscricoesEstaduais getInscricoesEstaduais() {
		return inscricoesEstaduais;
	}

	public String getClasseFicha() {
		return PainelIdentificacao.class.getName();
	}
	
	public String getNomeAba() {
		return null;
	}
	
	/**
	 * Retorna os campos de informação, acrescidos do nome e da moeda da declaração.
	 */
	protected List recuperarListaCamposPendencia() {
		
		// Pending items cover the information fields plus the declaration's name and currency.
		List lista = recuperarCamposInformacao();
		
		IdDeclaracaoAtividadeRural refIdDeclaracaoAtividadeRural = (IdDeclaracaoAtividadeRural)refIdDeclaracao.get();
		lista.add(refIdDeclaracaoAtividadeRural.getNome());
		lista.add(refIdDeclaracaoAtividadeRural.getNomeMoeda());
		return lista;
	}
	
	public void setInscricoesEstaduais(InscricoesEstaduais inscricoesEstaduais) {
		this.inscricoesEstaduais = inscricoesEstaduais;
	}

	/**
	 * Dados de Identificação copiados.
	 * 
	 * @return Dados de Identificação copiados.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// The copy is built through the constructor, so it gets its own fields, validators and UF
		// observer; only the contents are copied over.
		Identificacao cloneIdentificacao = new Identificacao((IdDeclaracaoAtividadeRural)refIdDeclaracao.get());
		
		cloneIdentificacao.getBairro().setConteudo(this.getBairro());
		cloneIdentificacao.getCep().setConteudo(this.getCep());
		cloneIdentificacao.getComplemento().setConteudo(this.getComplemento());
		cloneIdentificacao.getDddTelefone().setConteudo(this.getDddTelefone());
		cloneIdentificacao.getLogradouro().setConteudo(this.getLogradouro());
		cloneIdentificacao.getMunicipio().setConteudo(this.getMunicipio());
		cloneIdentificacao.getNumTelefone().setConteudo(this.getNumTelefone());
		cloneIdentificacao.getNumero().setConteudo(this.getNumero());
		cloneIdentificacao.getTipoLogradouro().setConteudo(this.getTipoLogradouro());
		cloneIdentificacao.getUf().setConteudo(this.getUf());
		cloneIdentificacao.getExt().setConteudo(this.getExt());
		cloneIdentificacao.getDddFax().setConteudo(this.getDddFax());
		cloneIdentificacao.getNumFax().setConteudo(this.getNumFax());
		cloneIdentificacao.getEmail().setConteudo(this.getEmail());
		cloneIdentificacao.getPossuiInscricaoEstadual().setConteudo(this.getPossuiInscricaoEstadual());
		cloneIdentificacao.getPossuiMaisDe10InscricoesEstaduais().setConteudo(this.getPossuiMaisDe10InscricoesEstaduais());
		// The inscriptions are copied one by one, so the copy shares no Inscricao with this
		// object.
		cloneIdentificacao.setInscricoesEstaduais((InscricoesEstaduais)this.getInscricoesEstaduais().clone());
		
		return cloneIdentificacao;
	}
	
	/**
	 * Writes the open declaration's identification into every declaration registered for the same
	 * CPF and saves each one.
	 */
	public static void replicarDadosIdentificacao(DeclaracaoAtividadeRural declaracaoAtualAberta) {
		Identificacao identificacaoReplicada;
		try {
			ColecaoIdDeclaracaoAtividadeRural idsAtividadeRural = AtividadeRuralFacade.getInstancia().recuperarIdsDeclaracao(declaracaoAtualAberta.getIdentificadorDeclaracao().getCpf().naoFormatado());
			Iterator it = idsAtividadeRural.recuperarLista().iterator();
			while (it.hasNext()) {
				// A fresh copy per declaration, so no two saved declarations share the same field
				// objects.
				identificacaoReplicada = (Identificacao)declaracaoAtualAberta.getIdentificacao().clone();
				IdDeclaracaoAtividadeRural idDecRural = (IdDeclaracaoAtividadeRural)it.next();
				DeclaracaoAtividadeRural atividadeRural = new DeclaracaoAtividadeRural(idDecRural);
				RepositorioXMLDefault repositorio = new RepositorioXMLDefault();
				try {
					repositorio.preencheObjeto(atividadeRural, atividadeRural.getIdentificadorDeclaracao().getPathArquivo(), false);
				} catch (HashInvalidoException e) {
					e.printStackTrace();
					// Rethrown, which ends the loop. Declarations saved in earlier iterations stay
					// saved.
					throw e;
				} catch (RepositorioXMLException e) {
					e.printStackTrace();
					// o demonstrativo que não se pôde ler não é regravado: perderia os seus dados
					continue;
				}
				// Target country "105": if the open declaration has the same country, its
				// inscriptions are used; otherwise the target keeps its own. Any other target
				// country keeps the inscriptions copied along with the identification.
				if ((atividadeRural.getIdentificadorDeclaracao().getPais().naoFormatado().equals("105"))
					&& (declaracaoAtualAberta.getIdentificadorDeclaracao().getPais().naoFormatado().equals(atividadeRural.getIdentificadorDeclaracao().getPais().naoFormatado())))
				{
					identificacaoReplicada.setInscricoesEstaduais((InscricoesEstaduais)declaracaoAtualAberta.getIdentificacao().getInscricoesEstaduais().clone());
				} else if (atividadeRural.getIdentificadorDeclaracao().getPais().naoFormatado().equals("105")) {
					identificacaoReplicada.setInscricoesEstaduais((InscricoesEstaduais)atividadeRural.getIdentificacao().getInscricoesEstaduais().clone());
				}
				atividadeRural.setIdentificacao(identificacaoReplicada);
				AtividadeRuralFacade.getInstancia().salvarDeclaracao(atividadeRural);
			}
		} catch (CloneNotSupportedException e) {
			// A failed copy stops the loop; declarations already saved are not undone.
			e.printStackTrace();
		}
	}
}
