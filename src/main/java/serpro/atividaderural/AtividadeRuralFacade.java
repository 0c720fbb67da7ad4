package serpro.atividaderural;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.Attributes;

import serpro.atividaderural.entidades.ColecaoIdDeclaracaoAtividadeRural;
import serpro.atividaderural.entidades.DeclaracaoAtividadeRural;
import serpro.atividaderural.entidades.IdDeclaracaoAtividadeRural;
import serpro.atividaderural.entidades.livrocaixa.identificacao.Identificacao;
import serpro.atividaderural.exception.AplicacaoException;
import serpro.atividaderural.util.AplicacaoUtil;
import serpro.atividaderural.util.LeitorIdDeclaracao;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.persistenciagenerica.BackupInexistenteException;
import serpro.ppgd.persistenciagenerica.DefaultTagHandler;
import serpro.ppgd.persistenciagenerica.HashInvalidoException;
import serpro.ppgd.persistenciagenerica.RepositorioXMLDefault;
import serpro.ppgd.repositorio.repositorioXML.RepositorioXMLException;

/**
 * Guarda os demonstrativos: o índice ids.xml da pasta de dados (um elemento por
 * demonstrativo, com CPF, nome, exercício, utilização do livro caixa, país, moeda e último acesso) e um
 * arquivo XML por demonstrativo (IdDeclaracaoAtividadeRural.getPathArquivo()), com a sua
 * cópia de reserva (".bkp"). Mantém o demonstrativo aberto e caches dos identificadores e
 * dos demonstrativos lidos.
 */
public final class AtividadeRuralFacade {

	private static final String NOME_ARQUIVO_IDS = "ids.xml";
	private static final String TAG_RAIZ = "classe";
	private static final String TAG_ID = "idDeclaracao";
	private static final String EXTENSAO_BACKUP = ".bkp";

	/**
	 * Created eagerly. All state is static, so the instance only gives access to the instance
	 * methods.
	 */
	private static final AtividadeRuralFacade instancia = new AtividadeRuralFacade();

	/** Demonstrativo aberto e o seu identificador. */
	private static DeclaracaoAtividadeRural declaracao;
	private static IdDeclaracaoAtividadeRural idDeclaracaoAberto;

	/** Identificadores lidos do ids.xml; mantidos entre chamadas só com o cache ligado. */
	private static ColecaoIdDeclaracaoAtividadeRural cacheIds;
	/**
	 * Off by default, so every read parses ids.xml again.
	 */
	private static boolean cacheIdDeclaracao = false;

	/** Demonstrativos lidos do disco, pela chave CPF+país. */
	private static final Map<String, DeclaracaoAtividadeRural> cacheDeclaracoes =
			new HashMap<String, DeclaracaoAtividadeRural>();

	private AtividadeRuralFacade() {
	}

	public static AtividadeRuralFacade getInstancia() {
		return instancia;
	}

	/** O demonstrativo aberto. */
	public DeclaracaoAtividadeRural getDeclaracao() {
		return declaracao;
	}

	public IdDeclaracaoAtividadeRural getIdDeclaracaoAberto() {
		return idDeclaracaoAberto;
	}

	public String obterPathXmlIdsDeclaracoes() {
		return FabricaUtilitarios.getPathCompletoDirDadosAplicacao() + "/" + NOME_ARQUIVO_IDS;
	}

	/* ------------------------------------------------------------------ índice */

	/** Todos os demonstrativos gravados (lidos do ids.xml). */
	public static synchronized ColecaoIdDeclaracaoAtividadeRural getListaIdDeclaracoes() {
		// With the cache on, every caller gets the same collection. Changes made by
		// criarDeclaracao and the other writers therefore reach the cache before being written to
		// disk.
		if (cacheIdDeclaracao && cacheIds != null) {
			return cacheIds;
		}
		ColecaoIdDeclaracaoAtividadeRural ids = lerIds();
		if (cacheIdDeclaracao) {
			cacheIds = ids;
		}
		return ids;
	}

	/** Liga (durante importações e restaurações em lote) ou desliga o cache dos identificadores. */
	public static synchronized void setCacheIdDeclaracao(boolean usarCache) {
		cacheIdDeclaracao = usarCache;
		// The list is dropped on every switch, so the next read always comes from disk.
		cacheIds = null;
	}

	/** Descarta os demonstrativos lidos do disco (o demonstrativo aberto é mantido). */
	public static synchronized void limpaCacheDeclaracoes() {
		cacheDeclaracoes.clear();
		// With the identifier cache on, the identifiers are kept and only the demonstratives are
		// dropped.
		if (!cacheIdDeclaracao) {
			cacheIds = null;
		}
	}

	public boolean existeDeclaracoes() {
		return !getListaIdDeclaracoes().recuperarLista().isEmpty();
	}

	public static boolean existeDeclaracao(String cpf, String codPais) {
		return procurarId(cpf, codPais) != null;
	}

	/** Um demonstrativo qualquer do CPF, ou null. */
	public static IdDeclaracaoAtividadeRural getQualquerDecComCpf(String cpf) {
		for (IdDeclaracaoAtividadeRural id : getListaIdDeclaracoes().recuperarLista()) {
			if (mesmoCpf(id, cpf)) {
				return id;
			}
		}
		return null;
	}

	/** O demonstrativo do CPF no país dado pelo nome (ou pelo código), ou null. */
	public static IdDeclaracaoAtividadeRural obterIdDeclaracao(String cpf, String nomePais) {
		// A null name is treated as "". The index entry matches either by its code or by its table
		// name, ignoring case.
		String pais = nomePais == null ? "" : nomePais.trim();
		for (IdDeclaracaoAtividadeRural id : getListaIdDeclaracoes().recuperarLista()) {
			if (mesmoCpf(id, cpf) && (codigoPais(id).equals(pais)
					|| getPaisComCodigo(codigoPais(id)).trim().equalsIgnoreCase(pais))) {
				return id;
			}
		}
		return null;
	}

	/** Um demonstrativo do mesmo CPF em outro país, ou null. */
	public IdDeclaracaoAtividadeRural obterIdDeclaracaoMesmoCPFPaisDiferente(String cpf, String codPais) {
		// Returns the first match in index order. A null code is treated as "".
		String pais = codPais == null ? "" : codPais.trim();
		for (IdDeclaracaoAtividadeRural id : getListaIdDeclaracoes().recuperarLista()) {
			if (mesmoCpf(id, cpf) && !codigoPais(id).equals(pais)) {
				return id;
			}
		}
		return null;
	}

	/** Os demonstrativos (um por país) do CPF. */
	public ColecaoIdDeclaracaoAtividadeRural recuperarIdsDeclaracao(String cpf) {
		ColecaoIdDeclaracaoAtividadeRural ids = new ColecaoIdDeclaracaoAtividadeRural();
		for (IdDeclaracaoAtividadeRural id : getListaIdDeclaracoes().recuperarLista()) {
			if (mesmoCpf(id, cpf)) {
				ids.recuperarLista().add(id);
			}
		}
		return ids;
	}

	/** Nome do país com o código dado (tabela de países); o próprio código se não o encontrar. */
	public static String getPaisComCodigo(String codPais) {
		if (codPais == null) {
			return "";
		}
		String codigo = codPais.trim();
		for (Object item : AplicacaoUtil.getPaises()) {
			ElementoTabela elemento = (ElementoTabela) item;
			String cod = elemento.getConteudo(0).trim();
			// Numeric codes are compared as integers, so "0105" finds the table row "105".
			if (cod.equals(codigo) || (cod.matches("\\d+") && codigo.matches("\\d+")
					&& Integer.parseInt(cod) == Integer.parseInt(codigo))) {
				return elemento.getConteudo(1);
			}
		}
		// An unknown code comes back trimmed, so the result is never null.
		return codigo;
	}

	/* ------------------------------------------------------------ demonstrativos */

	/** Registra o demonstrativo no índice e cria o seu arquivo, vazio. */
	public static synchronized void criarDeclaracao(IdDeclaracaoAtividadeRural id) {
		// An empty exercise defaults to the current ConstantesGlobais.EXERCICIO.
		if (id.getExercicio().isVazio()) {
			id.getExercicio().setConteudo(ConstantesGlobais.EXERCICIO);
		}
		ColecaoIdDeclaracaoAtividadeRural ids = getListaIdDeclaracoes();
		// An entry with the same CPF and country is replaced, so this path never adds a second
		// entry for that key.
		IdDeclaracaoAtividadeRural existente = procurarId(ids, id.getCpf().naoFormatado(), codigoPais(id));
		if (existente != null) {
			ids.recuperarLista().remove(existente);
		}
		ids.recuperarLista().add(id);
		// The index is written before the file. If gravar then fails, the entry still exists, and
		// abreDeclaracao creates the missing file when it is opened.
		gravarIds(ids);
		DeclaracaoAtividadeRural nova = new DeclaracaoAtividadeRural(id);
		gravar(nova);
		// Cached so the empty file just written is not read back.
		cacheDeclaracoes.put(chave(id), nova);
	}

	/** Lê do disco o demonstrativo e o torna o demonstrativo aberto. */
	public static synchronized void abreDeclaracao(IdDeclaracaoAtividadeRural id)
			throws HashInvalidoException, RepositorioXMLException {
		DeclaracaoAtividadeRural dec = new DeclaracaoAtividadeRural(id);
		String path = id.getPathArquivo();
		// A missing file is created empty instead of being treated as an error.
		if (new File(path).exists()) {
			new RepositorioXMLDefault().preencheObjeto(dec, path, false);
		} else {
			gravar(dec);
		}
		declaracao = dec;
		idDeclaracaoAberto = id;
		// The open demonstrative is kept in declaracao, never in the cache. A later read by the
		// same key goes to disk.
		cacheDeclaracoes.remove(chave(id));
		// a data do último acesso ordena a lista dos demonstrativos gravados da tela inicial
		id.getDataUltimoAcesso().setConteudo(new Date());
		ColecaoIdDeclaracaoAtividadeRural ids = getListaIdDeclaracoes();
		// The id passed in may be a different object from the index entry. The date is copied onto
		// the registered entry before the index is written.
		IdDeclaracaoAtividadeRural registrado = procurarId(ids, id.getCpf().naoFormatado(), codigoPais(id));
		if (registrado != null) {
			registrado.getDataUltimoAcesso().setConteudo(id.getDataUltimoAcesso());
			gravarIds(ids);
		}
	}

	/** O demonstrativo gravado do CPF e país (lido do disco, com cache), ou null se não existir. */
	public synchronized DeclaracaoAtividadeRural recuperarDeclaracaoAtividadeRural(String cpf, String codPais) {
		IdDeclaracaoAtividadeRural id = procurarId(cpf, codPais);
		if (id == null) {
			return null;
		}
		DeclaracaoAtividadeRural dec = cacheDeclaracoes.get(chave(id));
		if (dec == null) {
			dec = new DeclaracaoAtividadeRural(id);
			try {
				new RepositorioXMLDefault().preencheObjeto(dec, id.getPathArquivo(), false);
			} catch (RuntimeException e) {
				throw e;
			} catch (Exception e) {
				throw new AplicacaoException("erro_leitura_demonstrativo",
						new String[] { id.getCpf().getConteudoFormatado(), getPaisComCodigo(codigoPais(id)) }, e);
			}
			// Only a demonstrative that was read successfully is cached.
			cacheDeclaracoes.put(chave(id), dec);
		}
		return dec;
	}

	/** Grava o demonstrativo e atualiza o seu registro no índice (nome, moeda, utilização do livro caixa). */
	public synchronized void salvarDeclaracao(DeclaracaoAtividadeRural dec) {
		IdDeclaracaoAtividadeRural id = dec.getIdentificadorDeclaracao();
		if (id.getExercicio().isVazio()) {
			id.getExercicio().setConteudo(ConstantesGlobais.EXERCICIO);
		}
		dec.getDataHoraSalvamento().setConteudo(new Date());
		// The copy inside the demonstrative is refreshed before gravar, so the file carries the
		// same identification as the index.
		IdDeclaracaoAtividadeRural copia = dec.getCopiaIdentificador();
		copia.getCpf().setConteudo(id.getCpf());
		copia.getNome().setConteudo(id.getNome());
		copia.getPais().setConteudo(id.getPais());
		copia.getNomeMoeda().setConteudo(id.getNomeMoeda());
		copia.getExercicio().setConteudo(id.getExercicio());
		copia.getUtilizacaoLivroCaixa().setConteudo(id.getUtilizacaoLivroCaixa());
		gravar(dec);

		ColecaoIdDeclaracaoAtividadeRural ids = getListaIdDeclaracoes();
		IdDeclaracaoAtividadeRural registrado = procurarId(ids, id.getCpf().naoFormatado(), codigoPais(id));
		if (registrado == null) {
			ids.recuperarLista().add(id);
			gravarIds(ids);
		} else if (registrado != id && (!registrado.getNome().asString().equals(id.getNome().asString())
				|| !registrado.getNomeMoeda().asString().equals(id.getNomeMoeda().asString())
				|| !registrado.getUtilizacaoLivroCaixa().asString().equals(id.getUtilizacaoLivroCaixa().asString()))) {
			// The saved object itself takes the entry's place in the list.
			ids.recuperarLista().set(ids.recuperarLista().indexOf(registrado), id);
			gravarIds(ids);
		}
		// The open demonstrative stays outside the cache, as in abreDeclaracao.
		if (dec != declaracao) {
			cacheDeclaracoes.put(chave(id), dec);
		}
	}

	/**
	 * Leva os dados de identificação do contribuinte (endereço, telefones, inscrições) do
	 * demonstrativo aos demais demonstrativos do mesmo CPF, em outros países.
	 */
	public static void sincronizarIdentificacaoContribuinte(DeclaracaoAtividadeRural dec) {
		if (dec == null) {
			return;
		}
		IdDeclaracaoAtividadeRural id = dec.getIdentificadorDeclaracao();
		// Nothing is replicated when the CPF has a demonstrative in only one country.
		if (instancia.obterIdDeclaracaoMesmoCPFPaisDiferente(id.getCpf().naoFormatado(), codigoPais(id)) == null) {
			return;
		}
		try {
			Identificacao.replicarDadosIdentificacao(dec);
		} catch (RuntimeException e) {
			// um demonstrativo ilegível não impede a gravação dos demais
			e.printStackTrace();
		} finally {
			// This method is not synchronized, so it takes the class lock, the same one the static
			// synchronized methods use. The whole cache is cleared whether or not replication
			// succeeded, so later reads go to disk.
			synchronized (AtividadeRuralFacade.class) {
				cacheDeclaracoes.clear();
			}
		}
	}

	/** Retira o demonstrativo do índice e apaga o seu arquivo e a cópia de reserva. */
	public static synchronized void excluirDeclaracao(IdDeclaracaoAtividadeRural id) {
		ColecaoIdDeclaracaoAtividadeRural ids = getListaIdDeclaracoes();
		IdDeclaracaoAtividadeRural registrado = procurarId(ids, id.getCpf().naoFormatado(), codigoPais(id));
		if (registrado != null) {
			ids.recuperarLista().remove(registrado);
			gravarIds(ids);
		}
		File arquivo = new File(id.getPathArquivo());
		// The results of delete are ignored, so a file that is already gone is not an error.
		arquivo.delete();
		new File(arquivo.getPath() + EXTENSAO_BACKUP).delete();
		File pastaCpf = arquivo.getParentFile();
		// The parent folder is removed only when empty. list() returns null when it cannot be
		// read, and then the folder is kept.
		String[] restantes = pastaCpf.list();
		if (restantes != null && restantes.length == 0) {
			pastaCpf.delete();
		}
		// The open demonstrative is not cleared here, even when it is the one deleted.
		cacheDeclaracoes.remove(chave(id));
	}

	/* ------------------------------------------------------------ cópia de reserva */

	/** Guarda uma cópia de reserva do arquivo do demonstrativo. */
	public void fazerBackup(IdDeclaracaoAtividadeRural id) {
		if (id == null) {
			return;
		}
		File arquivo = new File(id.getPathArquivo());
		// Without the data file nothing is copied, and any older .bkp is left as it is.
		if (arquivo.exists()) {
			try {
				Files.copy(arquivo.toPath(), new File(arquivo.getPath() + EXTENSAO_BACKUP).toPath(),
						StandardCopyOption.REPLACE_EXISTING);
			} catch (IOException e) {
				throw new AplicacaoException("criarCopiaSegFalha", null, e);
			}
		}
	}

	/** Substitui o arquivo de demonstrativo dado pela sua cópia de reserva. */
	public void restaurarBackup(String pathArquivo) throws BackupInexistenteException {
		File backup = new File(pathArquivo + EXTENSAO_BACKUP);
		// isFile, so a folder with the backup's name counts as a missing backup.
		if (!backup.isFile()) {
			throw new BackupInexistenteException(backup.getPath());
		}
		try {
			Files.copy(backup.toPath(), new File(pathArquivo).toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new AplicacaoException("erro_gravar", null, e);
		}
		// Only the read cache is cleared. The open demonstrative keeps its contents in memory.
		limpaCacheDeclaracoes();
	}

	/* ------------------------------------------------------------ auxiliares */

	private static void gravar(DeclaracaoAtividadeRural dec) {
		try {
			new RepositorioXMLDefault().salvar(dec, dec.getIdentificadorDeclaracao().getPathArquivo());
		} catch (Exception e) {
			throw new AplicacaoException("erro_gravar", null, e);
		}
	}

	private static IdDeclaracaoAtividadeRural procurarId(String cpf, String codPais) {
		return procurarId(getListaIdDeclaracoes(), cpf, codPais);
	}

	private static IdDeclaracaoAtividadeRural procurarId(ColecaoIdDeclaracaoAtividadeRural ids, String cpf,
			String codPais) {
		// Codes are compared trimmed but exactly. Here "0105" and "105" are different countries,
		// unlike in getPaisComCodigo.
		String pais = codPais == null ? "" : codPais.trim();
		for (IdDeclaracaoAtividadeRural id : ids.recuperarLista()) {
			if (mesmoCpf(id, cpf) && codigoPais(id).equals(pais)) {
				return id;
			}
		}
		return null;
	}

	private static boolean mesmoCpf(IdDeclaracaoAtividadeRural id, String cpf) {
		// Only digits are compared, so "123.456.789-01" matches "12345678901". A null CPF becomes
		// "".
		return digitos(id.getCpf().naoFormatado()).equals(digitos(cpf));
	}

	private static String digitos(String texto) {
		return texto == null ? "" : texto.replaceAll("[^0-9]", "");
	}

	private static String codigoPais(IdDeclaracaoAtividadeRural id) {
		return id.getPais().naoFormatado().trim();
	}

	/**
	 * Example: CPF "123.456.789-01" and country "105" give "12345678901-105".
	 */
	private static String chave(IdDeclaracaoAtividadeRural id) {
		return digitos(id.getCpf().naoFormatado()) + "-" + codigoPais(id);
	}

	private static ColecaoIdDeclaracaoAtividadeRural lerIds() {
		LeitorIds leitor = new LeitorIds();
		File arquivo = new File(instancia.obterPathXmlIdsDeclaracoes());
		// A missing ids.xml gives an empty collection instead of an error.
		if (arquivo.exists()) {
			try {
				leitor.processarArquivo(arquivo);
			} catch (IOException e) {
				throw new AplicacaoException("erro_leitura_ids", new String[] { arquivo.getPath() }, e);
			}
		}
		return leitor.ids;
	}

	/** Grava o índice (num arquivo temporário que depois substitui o ids.xml). */
	private static void gravarIds(ColecaoIdDeclaracaoAtividadeRural ids) {
		File arquivo = new File(instancia.obterPathXmlIdsDeclaracoes());
		// The index is written to ids.xml.tmp first. The old ids.xml is replaced only after the
		// whole document has been written.
		File temporario = new File(arquivo.getPath() + ".tmp");
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element raiz = doc.createElement(TAG_RAIZ);
			doc.appendChild(raiz);
			for (Iterator<IdDeclaracaoAtividadeRural> it = ids.recuperarLista().iterator(); it.hasNext();) {
				IdDeclaracaoAtividadeRural id = it.next();
				Element elemento = doc.createElement(TAG_ID);
				elemento.setAttribute("cpf", id.getCpf().naoFormatado());
				elemento.setAttribute("nome", id.getNome().asString());
				elemento.setAttribute("exercicio", id.getExercicio().asString());
				elemento.setAttribute("utilizacaoLivroCaixa", id.getUtilizacaoLivroCaixa().asString());
				// The country is stored trimmed and the CPF unformatted, the forms procurarId
				// compares.
				elemento.setAttribute("pais", codigoPais(id));
				elemento.setAttribute("nomeMoeda", id.getNomeMoeda().asString());
				elemento.setAttribute("dataUltimoAcesso", id.getDataUltimoAcesso().asString());
				raiz.appendChild(elemento);
			}
			// Creates the data folder on the first write.
			arquivo.getAbsoluteFile().getParentFile().mkdirs();
			Transformer transformador = TransformerFactory.newInstance().newTransformer();
			transformador.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			transformador.setOutputProperty(OutputKeys.INDENT, "yes");
			transformador.transform(new DOMSource(doc), new StreamResult(temporario));
			Files.move(temporario.toPath(), arquivo.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (Exception e) {
			// The partial temporary file is removed, and the previous ids.xml stays as it was.
			temporario.delete();
			throw new AplicacaoException("erro_gravar", null, e);
		}
	}

	/** Lê os elementos do ids.xml, cada um pelo LeitorIdDeclaracao, acrescentando país, moeda e último acesso. */
	private static final class LeitorIds extends DefaultTagHandler {
		private final ColecaoIdDeclaracaoAtividadeRural ids = new ColecaoIdDeclaracaoAtividadeRural();
		private final LeitorIdDeclaracao leitor = new LeitorIdDeclaracao();

		@Override
		public void startElement(String tag, Attributes atributos) {
			// Only idDeclaracao elements are read. The root and anything else are skipped.
			if (!TAG_ID.equals(tag)) {
				return;
			}
			IdDeclaracaoAtividadeRural id = new IdDeclaracaoAtividadeRural();
			// The one LeitorIdDeclaracao is reused, so it must point at the new id before reading
			// the attributes.
			leitor.setIdDeclaracao(id);
			leitor.startElement(tag, atributos);
			// Country, currency and last access are set here from the same element's attributes.
			id.getPais().setConteudo(atributos.getValue("pais"));
			id.getNomeMoeda().setConteudo(atributos.getValue("nomeMoeda"));
			id.getDataUltimoAcesso().setConteudo(atributos.getValue("dataUltimoAcesso"));
			ids.recuperarLista().add(id);
		}
	}
}
