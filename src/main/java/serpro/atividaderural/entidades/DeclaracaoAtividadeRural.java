/*
 * Root object of one rural-activity declaration, built around the identifier passed to the
 * constructor. The constructor creates the header, consolidation, bookkeeping, chart of accounts,
 * an InterpretadorOperacoes loaded from "Consolidacao.xml", and an Identificacao built from that
 * same identifier. It then registers the declaration as a property-change listener on each of the
 * twelve monthly bookkeeping lists. getIdentificador and getIdentificadorDeclaracao return the
 * same identifier object, and the header reads its CPF from it.
 */
package serpro.atividaderural.entidades;

import java.beans.PropertyChangeEvent;

import serpro.atividaderural.entidades.livrocaixa.consolidacao.Consolidacao;
import serpro.atividaderural.entidades.livrocaixa.escrituracao.Escrituracao;
import serpro.atividaderural.entidades.livrocaixa.identificacao.Identificacao;
import serpro.atividaderural.entidades.livrocaixa.planocontas.PlanoContas;
import serpro.ppgd.negocio.DataHora;
import serpro.ppgd.negocio.DeclaracaoComIdentificador;
import serpro.ppgd.negocio.IdentificadorDeclaracaoXML;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.interpretador.InterpretadorOperacoes;

public class DeclaracaoAtividadeRural extends ObjetoNegocio  implements DeclaracaoComIdentificador {
    
    /**
     * Transient, like header, while copiaIdentificador and the content parts are not.
     */
    protected transient IdDeclaracaoAtividadeRural identificadorDeclaracao;
    /**
     * A fresh, empty identifier with no link to identificadorDeclaracao.
     */
    private IdDeclaracaoAtividadeRural copiaIdentificador;
    
    private DataHora dataHoraSalvamento;
    protected transient Header header;
    protected Consolidacao consolidacao;
    protected Escrituracao escrituracao;
    protected Identificacao identificacao;
    protected PlanoContas planoContas;
    
    private InterpretadorOperacoes operacoes;
    
    
    public DeclaracaoAtividadeRural(IdDeclaracaoAtividadeRural idDeclaracaoAtividadeRural) {
        super();
        copiaIdentificador = new IdDeclaracaoAtividadeRural();
        dataHoraSalvamento = new DataHora(this, "dataHoraSalvamento");
        // The header keeps only a weak back reference to this declaration.
        header = new Header (this);
        consolidacao = new Consolidacao();
        escrituracao = new Escrituracao(this);
        planoContas = new PlanoContas();
        
        // Created once header, consolidacao, escrituracao and planoContas exist, but before
        // identificacao is assigned. The field has no getter.
        operacoes = new InterpretadorOperacoes(this, "Consolidacao.xml");
        
        identificadorDeclaracao = idDeclaracaoAtividadeRural;
        identificacao = new Identificacao(idDeclaracaoAtividadeRural);
        // Must run after escrituracao is built, because it reads each month from it.
        preparaObservadoresEscrituracao();
    }
    
    
    /**
     * Covers all twelve months. A month left out here would stop sending list changes to this
     * declaration.
     */
    private void preparaObservadoresEscrituracao() {
        getEscrituracao().getJaneiro().getObservadoresLista().addPropertyChangeListener(this);
        getEscrituracao().getFevereiro().getObservadoresLista().addPropertyChangeListener(this);
        getEscrituracao().getMarco().getObservadoresLista().addPropertyChangeListener(this);
        getEscrituracao().getAbril().getObservadoresLista().addPropertyChangeListener(this);
        getEscrituracao().getMaio().getObservadoresLista().addPropertyChangeListener(this);
        getEscrituracao().getJunho().getObservadoresLista().addPropertyChangeListener(this);
        getEscrituracao().getJulho().getObservadoresLista().addPropertyChangeListener(this);
        getEscrituracao().getAgosto().getObservadoresLista().addPropertyChangeListener(this);
        getEscrituracao().getSetembro().getObservadoresLista().addPropertyChangeListener(this);
        getEscrituracao().getOutubro().getObservadoresLista().addPropertyChangeListener(this);
        getEscrituracao().getNovembro().getObservadoresLista().addPropertyChangeListener(this);
        getEscrituracao().getDezembro().getObservadoresLista().addPropertyChangeListener(this);
    }
    
    
    public Header getHeader() {
        return header;
    }
    
    
    public Consolidacao getConsolidacao() {
        return consolidacao;
    }
    
    public Escrituracao getEscrituracao() {
        return escrituracao;
    }
    
    public Identificacao getIdentificacao() {
        return identificacao;
    }
    
    public PlanoContas getPlanoContas() {
        return planoContas;
    }
    
    
    /**
     * Moves one unit of usage count from the old account type to the new one, skipping either side
     * when it is blank. For example, "A" to "B" decrements A and increments B, while "" to "B"
     * only increments B. A null old or new value throws NullPointerException at trim.
     */
    @SuppressWarnings("unused")
    private void modificacaoTipoConta(PropertyChangeEvent event, Object newValue) {
        
        String novoTipoConta = (String)newValue;
        String tipoContaAnterior = (String)event.getOldValue();
        
        if (tipoContaAnterior.trim().length() > 0) {
            getPlanoContas().obtemTipoConta(tipoContaAnterior).decrementaUtilizacao();
        }
        if (novoTipoConta.trim().length() > 0){
            getPlanoContas().obtemTipoConta(novoTipoConta).incrementaUtilizacao();
        }
    }
    
    public IdDeclaracaoAtividadeRural getIdentificadorDeclaracao() {
        return identificadorDeclaracao;
    }

    public IdDeclaracaoAtividadeRural getCopiaIdentificador() {
        return copiaIdentificador;
    }

    public DataHora getDataHoraSalvamento() {
        return dataHoraSalvamento;
    }
    
    /**
     * The body is empty, so calling it registers nothing.
     */
    public void adicionaObservadoresCalculosLate(){
    }
    
    public IdentificadorDeclaracaoXML getIdentificador() {
        return identificadorDeclaracao;
    }
    
    /**
     * Replaces only identificacao, so it may then refer to a different identifier than
     * identificadorDeclaracao.
     */
    public void setIdentificacao(Identificacao identificacao) {
        this.identificacao = identificacao;
    }

}
