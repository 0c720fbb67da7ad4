/*
 * Contributor identity keyed only by CPF, with address, phone, fax, e-mail, UF and an external
 * code. It applies the same full-name word rules as IdDeclaracaoAtividadeRural through its own
 * copy of validarNomeCompleto and validarNome, so a change to one copy does not reach the other.
 * The two importaGrava methods convert phone and fax between one text value (a 2-character DDD
 * followed by the number) and the separate DDD and number fields: a null argument exports,
 * anything else imports.
 */
package serpro.atividaderural.entidades;

import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import serpro.atividaderural.util.AplicacaoUtil;
import serpro.atividaderural.util.MensagensUtil;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CEP;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.IdUsuario;
import serpro.ppgd.negocio.NI;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorCPF;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNaoNulo;

public class UsuarioIdAtividadeRural extends IdUsuario {
    
    
    private CPF cpf;
    private Alfa bairro;
    private CEP cep;
    private Alfa complemento;
    private Alfa dddFax;
    private Alfa dddTelefone;
    private Alfa email;
    private Alfa logradouro;
    private Alfa municipio;
    private Alfa numero;
    private NI numFax;
    private NI numTelefone;
    private Codigo uf;
    private Codigo ext;
    
    
    public UsuarioIdAtividadeRural() {
        super();
        cpf = new CPF(null, "CPF");
        bairro = new Alfa(this, "Bairro/Distrito", 20);
        cep = new CepSemMascara(this, this, "CEP");
        complemento = new Alfa(this, "Complemento", 20);
        // The fax and phone DDD fields share the label "DDD" and are given no maximum length.
        dddFax = new Alfa(this, "DDD");
        dddTelefone = new Alfa(this, "DDD");
        email = new Alfa(this, "Endereï¿½o Eletrï¿½nico (e-mail)");
        logradouro = new Alfa(this, "Rua, Avenida, Praça etc.", 40);
        municipio = new Alfa(this, "Município", 20);
        numero = new Alfa(this,"Número",6);
        numFax = new NI(this, "Fax");
        numTelefone = new NI(this, "Telefone");
        uf = new Codigo(this, "UF", AplicacaoUtil.getEstados());
        ext = new Codigo(this, "Cï¿½d. Ext", AplicacaoUtil.getRepresentacoes());
        
        getNome().setMaximoCaracteres(60);
        getNome().setReadOnly(false);
        
        // The CPF validators are added in order: the non-null check first, then the CPF format
        // check with message 000040.
        getCpf().addValidador(new ValidadorNomeUsuarioNaoNulo(this, ValidadorDefault.ERRO));
        ValidadorCPF validadorCPF = new ValidadorCPF(ValidadorDefault.ERRO);
        validadorCPF.setMensagemValidacao(MensagensUtil.getMensagem("000040"));
        getCpf().addValidador(validadorCPF);
        getNome().addValidador(new ValidadorNomeCompletoUsuario(this, ValidadorDefault.ERRO));
        // The message parameter is the fixed word "nome", not the field's name as in
        // IdDeclaracaoAtividadeRural.
        getNome().addValidador(new ValidadorNaoNulo(ValidadorDefault.ERRO, MensagensUtil.getMensagemComParametros("000070", new String[]{"nome"})));
        getNome().addObservador (new NormalizadorEspacos());        
    }
    

    /**
     * The key list holds only the CPF.
     */
    public List getListaAtributosPK () {
        List atributos = new Vector();
        atributos.add(getCpf());
        return atributos;
    }

    public CPF getCpf() {
        return cpf;
    }
    
    public Alfa getBairro() {
        return bairro;
    }

    public CEP getCep() {
        return cep;
    }

    public Alfa getComplemento() {
        return complemento;
    }

    public Alfa getDddFax() {
        return dddFax;
    }

    public Alfa getDddTelefone() {
        return dddTelefone;
    }

    public Alfa getEmail() {
        return email;
    }

    public Alfa getLogradouro() {
        return logradouro;
    }

    public Alfa getMunicipio() {
        return municipio;
    }

    public Alfa getNumero() {
        return numero;
    }

    public NI getNumFax() {
        return numFax;
    }

    public NI getNumTelefone() {
        return numTelefone;
    }

    public Codigo getUf() {
        return uf;
    }

    public Codigo getExt() {
        return ext;
    }
    
    
    /**
     * Same limits as IdDeclaracaoAtividadeRural.validarNomeCompleto: at most 15 words, each
     * checked until the first failure, with null meaning valid.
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
     * Same word rules as in IdDeclaracaoAtividadeRural: at most 20 characters, no triple repeat
     * except "III", and letters only.
     */
    private RetornoValidacao validarNome(String palavra) {
        if (palavra == null || palavra.equals(""))
            return new RetornoValidacao(MensagensUtil.getMensagem("000075"));
        
        if (palavra.length() > 20)
            return new RetornoValidacao(MensagensUtil.getMensagem("000055"));
    
        int cont = 1;
        
        for (int aux = 1; aux < palavra.length(); aux++) {
            cont = (palavra.charAt(aux) == palavra.charAt(aux - 1)) ? cont + 1 : 1;
            if (cont == 3 && !palavra.equals("III"))
                return new RetornoValidacao(MensagensUtil.getMensagem("000061"));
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
     * With null, it exports: a 2-space buffer is overwritten from the start by the DDD and the
     * formatted number is appended. DDD "61" gives "61" plus the number, an empty DDD gives two
     * spaces plus the number, and a longer DDD is kept whole.
     */
    public String importaGravaTxtNumTelefone(String numTelefoneTxt){
        
        if (numTelefoneTxt == null) {
            StringBuffer telefoneTxt = new StringBuffer();
            
            telefoneTxt.append("  ");
            telefoneTxt.replace(0, dddTelefone.asString().length(), dddTelefone.asString());
            telefoneTxt.append(numTelefone.getConteudoFormatado());
            
            return telefoneTxt.toString();
        }
        
        // The length test uses the trimmed text, but the split uses the raw text. "  61" puts two
        // spaces in the DDD and "61" in the number, while " 1" goes entirely to the number and
        // leaves the DDD unchanged. Import always returns null.
        if (numTelefoneTxt.trim().length() >= 2) {
            dddTelefone.setConteudo(numTelefoneTxt.substring(0, 2));
            numTelefone.setConteudo(numTelefoneTxt.substring(2, numTelefoneTxt.length()));
        }
        else {
            numTelefone.setConteudo(numTelefoneTxt);
        }
        return null;
    }
    

    /**
     * Same export and import scheme as importaGravaTxtNumTelefone, applied to dddFax and numFax.
     */
    public String importaGravaTxtNumFax(String numFaxTxt){
        
        if (numFaxTxt == null) {
            StringBuffer faxTxt = new StringBuffer();
            
            faxTxt.append("  ");
            faxTxt.replace(0, dddFax.asString().length(), dddFax.asString());
            faxTxt.append(numFax.getConteudoFormatado());
            
            return faxTxt.toString();
        }
        
        if (numFaxTxt.trim().length() >= 2) {
            dddFax.setConteudo(numFaxTxt.substring(0, 2));
            numFax.setConteudo(numFaxTxt.substring(2, numFaxTxt.length()));
        }
        else {
            numFax.setConteudo(numFaxTxt);
        }
        return null;
    }

}
