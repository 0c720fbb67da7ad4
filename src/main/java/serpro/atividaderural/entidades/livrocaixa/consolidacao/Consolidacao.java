/*
 * Holds twelve monthly consolidation records and five year totals for a rural activity cash book.
 * The constructor names each month. It then registers one totalizer per kind of amount as an
 * observer of that amount in every month. Finally it makes the five totals read-only so the user
 * cannot edit them. Months can be reached by getter, through the meses array, as a new Colecao, or
 * by number through obterMesApuracaoPorNumeroMes.
 */
package serpro.atividaderural.entidades.livrocaixa.consolidacao;

import serpro.atividaderural.gui.livrocaixa.consolidacao.AdiantamentoTotalizer;
import serpro.atividaderural.gui.livrocaixa.consolidacao.DespesasNaoDedutiveisTotalizer;
import serpro.atividaderural.gui.livrocaixa.consolidacao.DespesasTotalizer;
import serpro.atividaderural.gui.livrocaixa.consolidacao.ProdutoEntregueTotalizer;
import serpro.atividaderural.gui.livrocaixa.consolidacao.ReceitasTotalizer;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

public class Consolidacao extends ObjetoNegocio{

	/**
	 * Each month object is created during field initialization. All twelve therefore exist before
	 * meses is built and before the constructor runs, and every accessor returns these same
	 * instances.
	 */
	protected MesConsolidacao janeiro = new MesConsolidacao();
	protected MesConsolidacao fevereiro = new MesConsolidacao();
	protected MesConsolidacao marco = new MesConsolidacao();
	protected MesConsolidacao abril = new MesConsolidacao();
	protected MesConsolidacao maio = new MesConsolidacao();
	protected MesConsolidacao junho = new MesConsolidacao();
	protected MesConsolidacao julho = new MesConsolidacao();
	protected MesConsolidacao agosto = new MesConsolidacao();
	protected MesConsolidacao setembro = new MesConsolidacao();
	protected MesConsolidacao outubro = new MesConsolidacao();
	protected MesConsolidacao novembro = new MesConsolidacao();
	protected MesConsolidacao dezembro = new MesConsolidacao();
    /**
     * This array is built from the month fields declared above. Java initializes those fields
     * first, so no entry is null. Being transient, it is skipped by Java serialization. Every loop
     * in adicionaCalculoTotais walks this array.
     */
    private transient MesConsolidacao[] meses = {janeiro, fevereiro, marco, maio, abril, junho, 
                                                 julho, agosto, setembro, outubro, novembro, dezembro};
	/**
	 * Each total is paired with one totalizer in adicionaCalculoTotais and set read-only in the
	 * constructor, so it is not a user-entered value.
	 */
	private Valor totalReceitas = new Valor(this, "Total de Receitas");
	private Valor totalDespesas = new Valor(this, "Total de Despesas");
	private Valor totalDespesasNaoDedutiveis = 
                      new Valor(this, "Total de Despesas Não Dedutíveis");
	private Valor totalProdutoEntregue = 
                      new Valor(this, "Total produto entregue");
	private Valor totalAdiantamento = 
                      new Valor(this, "Total de Adiantamento");
	
	public Consolidacao(){
		// Labels are stored in each month's mes field; MesConsolidacao never sets them itself.
		janeiro.getMes().setConteudo("Janeiro");
		fevereiro.getMes().setConteudo("Fevereiro");
		marco.getMes().setConteudo("Março");
		abril.getMes().setConteudo("Abril");
		maio.getMes().setConteudo("Maio");
		junho.getMes().setConteudo("Junho");
		julho.getMes().setConteudo("Julho");
		agosto.getMes().setConteudo("Agosto");
		setembro.getMes().setConteudo("Setembro");
		outubro.getMes().setConteudo("Outubro");
		novembro.getMes().setConteudo("Novembro");
		dezembro.getMes().setConteudo("Dezembro");
		// This runs only after every field, including the five total Valor objects, has been
		// initialized, because each totalizer is handed this object.
		adicionaCalculoTotais();
		getTotalReceitas().setReadOnly(true);
		getTotalDespesas().setReadOnly(true);
		getTotalDespesasNaoDedutiveis().setReadOnly(true);		
		getTotalAdiantamento().setReadOnly(true);		
		getTotalProdutoEntregue().setReadOnly(true);		
	}
     
    /** Adiciona os cálculos das propriedades totalReceitas, totalDespesas, totalAdiantamento, etc */ 
    private void adicionaCalculoTotais(){

        //Adiciona observador para calcular total de Adiantamentos Recebidos por Entrega Futura
        MesConsolidacao[] mesesAdiantamento = getMeses();
        // A single totalizer instance is shared by all twelve months. A change to the adiantamento
        // field of any month therefore notifies this same observer.
        AdiantamentoTotalizer adiantamento = new AdiantamentoTotalizer(this);
        for (int i = 0; i < mesesAdiantamento.length; i++){
            MesConsolidacao mes = mesesAdiantamento[i];
            mes.getAdiantamentoRecebidoEntregaFutura().addObservador(adiantamento);
        }
        
        //Adiciona observador para calcular total de Despesas
        MesConsolidacao[] mesesDespesas = getMeses();
        // The same pattern repeats for despesas, despesas não dedutíveis, produto entregue and
        // receitas: one shared observer per kind, attached to the matching field of each month.
        DespesasTotalizer despesas = new DespesasTotalizer(this);
        for (int i = 0; i < mesesDespesas.length; i++){
            MesConsolidacao mes = mesesDespesas[i];
            mes.getDespesas().addObservador(despesas);
        }

        //Adiciona observador para calcular total de despesas não dedutíveis
        MesConsolidacao[] mesesDespesasNaoDedutiveis = getMeses();
        DespesasNaoDedutiveisTotalizer despesasNaoDedutiveis = new DespesasNaoDedutiveisTotalizer(this);
        for (int i = 0; i < mesesDespesasNaoDedutiveis.length; i++){
            MesConsolidacao mes = mesesDespesasNaoDedutiveis[i];
            mes.getDespesasNaoDedutiveis().addObservador(despesasNaoDedutiveis);
        }

        //Adicionando observador para calcular o total de produto entregue.
        MesConsolidacao[] mesesProdutoEntregue = getMeses();
        ProdutoEntregueTotalizer produtoEntregue = new ProdutoEntregueTotalizer(this);
        for (int i = 0; i < mesesProdutoEntregue.length; i++){
            MesConsolidacao mes = mesesProdutoEntregue[i];
            mes.getProdEntregueAdiantamento().addObservador(produtoEntregue);
        }

        //Adicionando observador para calcular o total de receitas.
        MesConsolidacao[] mesesReceitas = getMeses();
        // This local variable shadows the totalReceitas field; the field itself is not touched
        // here.
        ReceitasTotalizer totalReceitas= new ReceitasTotalizer(this);
        for (int i = 0; i < mesesReceitas.length; i++){
            MesConsolidacao mes = mesesReceitas[i];
            mes.getReceitas().addObservador(totalReceitas);
        }

    }      
    /**
     * 
     * @return  Uma coleção dos registros de consolidação mensal da atividade rural.
     */ 
    public Colecao getColecaoDemonstrativo(){  
      
        // Each call builds a new Colecao, but it holds the same twelve month objects. Edits made
        // through it therefore change this Consolidacao's months.
        Colecao colecao = new Colecao<MesConsolidacao>(){};
        
        java.util.List lista = colecao.recuperarLista();
        // Months are added to the list from recuperarLista in calendar order, from janeiro to
        // dezembro.
        lista.add(janeiro);
        lista.add(fevereiro);
        lista.add(marco);
        lista.add(abril);
        lista.add(maio);
        lista.add(junho);
        lista.add(julho);
        lista.add(agosto);
        lista.add(setembro);
        lista.add(outubro);
        lista.add(novembro);
        lista.add(dezembro);

        return colecao;
    
    }
	public MesConsolidacao getJaneiro() {
		return janeiro;
	}
	public MesConsolidacao getFevereiro() {
		return fevereiro;
	}
	public MesConsolidacao getMarco() {
		return marco;
	}
	public MesConsolidacao getAbril() {
		return abril;
	}
	public MesConsolidacao getMaio() {
		return maio;
	}
	public MesConsolidacao getJunho() {
		return junho;
	}
	public MesConsolidacao getJulho() {
		return julho;
	}
	public MesConsolidacao getAgosto() {
		return agosto;
	}
	public MesConsolidacao getSetembro() {
		return setembro;
	}
	public MesConsolidacao getOutubro() {
		return outubro;
	}
	public MesConsolidacao getNovembro() {
		return novembro;
	}
	public MesConsolidacao getDezembro() {
		return dezembro;
	}
    public Valor getTotalAdiantamento(){
        return totalAdiantamento;
    }
    
    public Valor getTotalDespesas(){
        return totalDespesas;
    }

    public Valor getTotalDespesasNaoDedutiveis(){
        return totalDespesasNaoDedutiveis;
    }
    
    public Valor getTotalProdutoEntregue(){
        return totalProdutoEntregue;
    }
    
    public Valor getTotalReceitas(){
        return totalReceitas;
    }
    
    /**
     * This returns the array field itself, not a copy, so replacing an element changes what every
     * later caller sees.
     */
    public MesConsolidacao[] getMeses() {
        return meses;
    }
	
	/**
	 * A chain of comparisons maps 1 to janeiro through 12 to dezembro. For example, 3 gives marco,
	 * while 0, 13 or any negative number matches no branch and leaves the result null.
	 */
	public MesConsolidacao obterMesApuracaoPorNumeroMes(int numeroMes){
		MesConsolidacao mesApuracao = null;
		try{
			if (numeroMes == 1){
				mesApuracao = janeiro;
			}
			else if (numeroMes == 2) {
				mesApuracao = fevereiro;
			}
			else if (numeroMes == 3) {
				mesApuracao = marco;
			}
			else if (numeroMes == 4) {
				mesApuracao = abril;
			}
			else if (numeroMes == 5) {
				mesApuracao = maio;
			}
			else if (numeroMes == 6) {
				mesApuracao = junho;
			}
			else if (numeroMes == 7) {
				mesApuracao = julho;
			}
			else if (numeroMes == 8) {
				mesApuracao = agosto;
			}
			else if (numeroMes == 9) {
				mesApuracao = setembro;
			}
			else if (numeroMes == 10) {
				mesApuracao = outubro;
			}
			else if (numeroMes == 11) {
				mesApuracao = novembro;
			}
			else if (numeroMes == 12) {
				mesApuracao = dezembro;
			}
		}
		catch (NullPointerException excecao){
		}
		// A null result means numeroMes was outside the range 1 to 12.
		return mesApuracao;		
	}	
}
