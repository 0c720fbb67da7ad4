/*
 * Identifies one declaration by CPF and country, and also carries name, currency name, exercise,
 * last access time and a book-usage flag. The constructor attaches the validators in order:
 * non-null CPF (its message depends on whether the name is filled), CPF format, full-name word
 * rules, non-null name, and a spaces normalizer on the name. Both getPathArquivo variants derive
 * the declaration XML path from CPF, country text and exercise. equals considers only CPF and
 * country, which is what the collection's lookups and removals rely on.
 */
package serpro.atividaderural.entidades;

import java.io.File;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import serpro.atividaderural.util.AplicacaoUtil;
import serpro.atividaderural.util.MensagensUtil;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.DataHora;
import serpro.ppgd.negocio.IdentificadorDeclaracaoXML;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.util.UtilitariosString;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorCPF;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNaoNulo;

public class IdDeclaracaoAtividadeRural extends ObjetoNegocio 
                                        implements IdentificadorDeclaracaoXML {
    
    
    /**
     * Values for utilizacaoLivroCaixa. The constructor starts every identifier at
     * DEDUCAO_COM_ESCRITURACAO.
     */
    public static final String DEDUCAO_SEM_ESCRITURACAO = "N";
    public static final String SEM_DEDUCAO_SEM_ESCRITURACAO = "D";
    public static final String DEDUCAO_COM_ESCRITURACAO = "S";

    
    protected Alfa utilizacaoLivroCaixa;
    private CPF cpf;
    private Alfa nome;
    protected Codigo pais;
    private Alfa nomeMoeda;
    private Alfa exercicio;
    private DataHora dataUltimoAcesso;
    
    
    public IdDeclaracaoAtividadeRural() {
        super();
        utilizacaoLivroCaixa = new Alfa(null, "UtilizacaoLCaixa");
        cpf = new CPF(null, "CPF");
        // NomeDeclaracaoAlfa fixes the maximum at 60 whatever length is passed.
        nome = new NomeDeclaracaoAlfa(this, this, "Nome", 60);
        pais = new Codigo(null, "País", AplicacaoUtil.getPaises());
        nomeMoeda = new Alfa(null, "Nome da moeda", 30);
        exercicio = new Alfa(this, "Exercï¿½cio", 4);
        dataUltimoAcesso = new DataHora(this, "Data ï¿½ltimo Acesso");

        utilizacaoLivroCaixa.setConteudo(DEDUCAO_COM_ESCRITURACAO);
        getNome().setMaximoCaracteres(60);
        getNome().setReadOnly(false);
        
        // Non-null runs before the format check. ValidadorCpfNaoNulo reads this identifier's name
        // to choose its message.
        getCpf().addValidador(new ValidadorCpfNaoNulo(this, ValidadorDefault.ERRO));
        ValidadorCPF validadorCPF = new ValidadorCPF(ValidadorDefault.ERRO);
        validadorCPF.setMensagemValidacao(MensagensUtil.getMensagem("000040"));
        getCpf().addValidador(validadorCPF);
        getNome().addValidador(new ValidadorNomeCompletoRural(this, ValidadorDefault.ERRO));
        // The field's own name fills the parameter of message 000070.
        getNome().addValidador(new ValidadorNaoNulo(ValidadorDefault.ERRO, MensagensUtil.getMensagemComParametros("000070", new String[]{getNome().getNomeCampo()})));

        getNome().addObservador (new NormalizadorEspacos());        
        getPais().addValidador(new ValidadorNaoNulo(ValidadorDefault.ERRO, MensagensUtil.getMensagem("pais_em_branco")));
        getNomeMoeda().addValidador(new ValidadorNaoNulo(ValidadorDefault.ERRO, MensagensUtil.getMensagem("200006")));
    }

    
    /**
     * Builds <pathDados>/<cpf>/DEC_<cpf>-AR-<COUNTRY><exercise>.xml from the asString forms of CPF
     * and exercise. The country text from getConteudoAtual(1) is cut at its first comma, stripped
     * of special characters and uppercased. It creates the CPF directory as a side effect and
     * ignores the result of mkdirs.
     */
    public String getPathArquivo(String pathDados) {
        String pathCPF = pathDados + "/" + getCpf().asString();
        String pais = getPais().getConteudoAtual(1);
//Desprezando valor adicionado depois da virgula
        if (pais.indexOf(",") != -1)
            pais = pais.substring(0, pais.indexOf(","));
        
        pais = UtilitariosString.retiraCaracteresEspeciais(pais);
        
        File txtDir = new File(pathCPF);
        txtDir.mkdirs();
        StringBuffer pathArquivo = new StringBuffer();
        
        pathArquivo.append(pathCPF);
        pathArquivo.append("/DEC_");
        pathArquivo.append(getCpf().asString());
        pathArquivo.append("-");
        pathArquivo.append("AR-");
        pathArquivo.append(pais.toUpperCase());
        pathArquivo.append(getExercicio().asString());
        pathArquivo.append(".xml");
        
        return pathArquivo.toString();
    }
    
    /**
     * The key list holds exercise and country, without the CPF.
     */
    protected List getListaAtributosPKIdDec () {
        List atributos = new Vector();
        atributos.add(getExercicio());
        atributos.add(getPais());
        return atributos;
    }

    public Alfa getUtilizacaoLivroCaixa() {
        return utilizacaoLivroCaixa;
    }

    public CPF getCpf() {
        return cpf;
    }

    public Alfa getNome() {
        return nome;
    }

    public Codigo getPais() {
        return pais;
    }

    public Alfa getNomeMoeda() {
        // The getter fills the currency name: when it is empty and the country code is "105", it
        // sets "Real" before returning.
        if (nomeMoeda.isVazio() && pais.asString().equals("105"))
            nomeMoeda.setConteudo("Real");
        return nomeMoeda;
    }

    
    public Alfa getExercicio() {
        return exercicio;
    }

    
    public DataHora getDataUltimoAcesso() {
        return dataUltimoAcesso;
    }
    
    
    @Override
    public String getPathArquivo() {
        // Uses the static AplicacaoUtil.pathDados and creates the directory only when it is
        // missing. The file name takes the unformatted CPF and exercise, but the directory still
        // uses cpf.asString().
        String pathCPF = AplicacaoUtil.pathDados + "/" + cpf.asString();
        String pais = getPais().getConteudoAtual(1);
//Desprezando valor adicionado depois da virgula
        if (pais.indexOf(",") != -1)
            pais = pais.substring(0, pais.indexOf(","));

        pais = UtilitariosString.retiraCaracteresEspeciais(pais);

        File txtDir = new File(pathCPF);
        if (!txtDir.exists()) {
            txtDir.mkdirs();
        }
        StringBuffer pathArquivo = new StringBuffer();
        
        pathArquivo.append(pathCPF);
        pathArquivo.append("/DEC_");
        pathArquivo.append(getCpf().naoFormatado());
        pathArquivo.append("-");
        pathArquivo.append("AR-");
        pathArquivo.append(pais.toUpperCase());
        pathArquivo.append(getExercicio().naoFormatado());
        pathArquivo.append(".xml");

        return pathArquivo.toString();
    }
    
    
    /**
     * Splits on whitespace. More than 15 words fails with 000050; otherwise words are checked in
     * order and the first failure is returned. Null means valid, so an empty or all-blank name
     * passes here and is left to ValidadorNaoNulo. A null argument throws from StringTokenizer.
     */
    public RetornoValidacao validarNomeCompleto (String nomeCompleto) {
        StringTokenizer tokens = new StringTokenizer(nomeCompleto);
        RetornoValidacao retorno = null;
        
        if (tokens.countTokens() > 15)
            return new RetornoValidacao(MensagensUtil.getMensagem("000050"));
        
        while (tokens.hasMoreTokens() && retorno == null) {
            String nome = tokens.nextToken();
            retorno = validarNome(nome);
        }
        return retorno;
    }

    
    /**
     * A word fails if it exceeds 20 characters, contains three equal characters in a row (except
     * the exact word "III"), or has any character that is a digit (000030) or not a letter
     * (000025).
     */
    private RetornoValidacao validarNome(String palavra) {
        if (palavra == null || palavra.equals(""))
            return new RetornoValidacao(MensagensUtil.getMensagem("000075"));
        
        if (palavra.length() > 20)
            return new RetornoValidacao(MensagensUtil.getMensagem("000055"));
    
        int cont = 1;
        
        for (int aux = 1; aux < palavra.length(); aux++) {
            // cont is the length of the run of equal characters ending at aux. In "AAAB", aux=2
            // gives cont=3 and returns 000061.
            cont = (palavra.charAt(aux) == palavra.charAt(aux - 1)) ? cont + 1 : 1;
            if (cont == 3 && !palavra.equals("III"))
                return new RetornoValidacao(MensagensUtil.getMensagem("000061"));
            // The loop checks the character before aux, so the last character is checked after the
            // loop. In "Ana1" the loop passes and the final check returns 000030. A one-letter
            // word skips the loop entirely.
            if (Character.isDigit(palavra.charAt(aux - 1))) {
                return new RetornoValidacao(MensagensUtil.getMensagem("000030"));
            }
            if (!Character.isLetter(palavra.charAt(aux - 1))) {
                return new RetornoValidacao(MensagensUtil.getMensagem("000025"));
            }
        }
        if (Character.isDigit(palavra.charAt(palavra.length() - 1))) {
            return new RetornoValidacao(MensagensUtil.getMensagem("000030"));
        }
        if (!Character.isLetter(palavra.charAt(palavra.length() - 1))) {
            return new RetornoValidacao(MensagensUtil.getMensagem("000025"));
        }
        return null;
    }
    
    
    /**
     * Name, exercise and the other fields are ignored. Two identifiers are equal when the CPF
     * asString and the unformatted country match.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof IdDeclaracaoAtividadeRural){
            if ((((IdDeclaracaoAtividadeRural)obj).getCpf().asString().equals(getCpf().asString())) &&
               (((IdDeclaracaoAtividadeRural)obj).getPais().naoFormatado().equals(getPais().naoFormatado()))){
                return true;
            }
        }
        return false;
    }
}
