/*
 * Holds one month of a rural cash-book consolidation: a text label and five monetary amounts for
 * receitas, despesas, despesas não dedutíveis, produto entregue and adiantamento recebido. The
 * constructor disables editing of all five amounts, and limparMesConsolidacao clears them while
 * leaving the label.
 */
package serpro.atividaderural.entidades.livrocaixa.consolidacao;

import serpro.atividaderural.CampoMonetario;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.ObjetoNegocio;

public class MesConsolidacao extends ObjetoNegocio{
	
	/**
	 * The label is never set in this class; Consolidacao assigns names such as Janeiro after
	 * construction.
	 */
	private Alfa mes = new Alfa(this, "mes");
	private CampoMonetario receitas = new CampoMonetario(this, "Receitas");
	private CampoMonetario despesas = new CampoMonetario(this, "Despesas");
	private CampoMonetario despesasNaoDedutiveis = 
                new CampoMonetario(this, "Despesas Não Dedutíveis");
	private CampoMonetario prodEntregueAdiantamento = 
                new CampoMonetario(this, "Adiantamento");
	private CampoMonetario adiantamentoRecebidoEntregaFutura = 
                new CampoMonetario(this, "Adiantamento Recebido Entrega Futura");
    public MesConsolidacao(){
        /*
         * estes valores não devem ser editaveis.
         */
		receitas.setHabilitado(false);
		// Only the five amounts are disabled; mes is left unchanged.
		despesas.setHabilitado(false);
		despesasNaoDedutiveis.setHabilitado(false);		
		prodEntregueAdiantamento.setHabilitado(false);		
		adiantamentoRecebidoEntregaFutura.setHabilitado(false);    
    } 
	public Alfa getMes() {
		return mes;
	}
	public CampoMonetario getAdiantamentoRecebidoEntregaFutura() {
		return adiantamentoRecebidoEntregaFutura;
	}
	public CampoMonetario getDespesas() {
		return despesas;
	}
	public CampoMonetario getDespesasNaoDedutiveis() {
		return despesasNaoDedutiveis;
	}
	public CampoMonetario getProdEntregueAdiantamento() {
		return prodEntregueAdiantamento;
	}
	public CampoMonetario getReceitas() {
		return receitas;
	}
    /**
     * Only the five amounts are cleared, so a cleared month still shows its name. Each clear goes
     * through a getter and reaches the same field objects that Consolidacao's totalizers observe.
     */
    public void limparMesConsolidacao(){ 
        this.getReceitas().clear();
        this.getDespesas().clear();
        this.getDespesasNaoDedutiveis().clear();
        this.getProdEntregueAdiantamento().clear();
        this.getAdiantamentoRecebidoEntregaFutura().clear(); 
    }    
}
