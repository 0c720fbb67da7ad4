/*
 * Keeps one month of cash-book entries (Conta objects) with five per-category totals and a net
 * saldo. Inserting or removing an account runs objetoInserido or objetoARemover. Both call
 * atualizaTotalConta to add or subtract the account's value in its category total and the saldo.
 * That method also mirrors the total into the same month of the declaration's consolidation, while
 * the caller updates the declaration-wide entry counter. Each category total is watched by an
 * observer that copies it into a Pendencia twin used for pendency checks. setNumMes must run
 * before adicionarValidadoresObservadores, because the ficha title and the overflow messages are
 * built from numMes.
 */
package serpro.atividaderural.entidades.livrocaixa.escrituracao;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.swing.JComponent;

import serpro.atividaderural.entidades.DeclaracaoAtividadeRural;
import serpro.atividaderural.gui.NavegadorAtividadeRural;
import serpro.atividaderural.gui.livrocaixa.escrituracao.PainelDadosEscrituracao;
import serpro.atividaderural.util.MensagensUtil;
import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.Valor;

public class MesEscrituracao extends Colecao<Conta> implements ObjetoFicha{
	
	/**
	 * Three-letter tab labels for months 1 to 12, returned by obterSiglaMes and matched by
	 * obterNomeMesExtenso(String).
	 */
	public static final String NOME_ABA_JANEIRO = "JAN";
	public static final String NOME_ABA_FEVEREIRO = "FEV";
	public static final String NOME_ABA_MARCO = "MAR";
	public static final String NOME_ABA_ABRIL = "ABR";
	public static final String NOME_ABA_MAIO = "MAI";
	public static final String NOME_ABA_JUNHO = "JUN";
	public static final String NOME_ABA_JULHO = "JUL";
	public static final String NOME_ABA_AGOSTO = "AGO";
	public static final String NOME_ABA_SETEMBRO = "SET";
	public static final String NOME_ABA_OUTUBRO = "OUT";
	public static final String NOME_ABA_NOVEMBRO = "NOV";
	public static final String NOME_ABA_DEZEMBRO = "DEZ";
	
	/**
	 * Month number, 1 to 12 once set; it stays 0 until setNumMes, and every month helper here maps
	 * 0 to "***".
	 */
	private int numMes = 0;
	
	/**
	 * Holds numMes as text, not the month's name.
	 */
	private Alfa nomeMes = new Alfa(this,"");
	
	/**
	 * Category totals C1 to C5, package-private so the observer classes in this package can read
	 * them; atualizaTotalConta keeps each one at the sum of its accounts' values.
	 */
	Valor totalReceitaDaAtividadeRural = new Valor(this,"C1"); 
	Valor totalDespesaCusteioInvestimentos = new Valor(this,"C2");
	Valor totalDespesasNaoDedutiveis = new Valor(this,"C3");
	Valor totalAdiantamentoRecursosFinanceiros = new Valor(this,"C4");
	Valor totalAdiantamentoRecebidoContaVenda = new Valor(this,"C5");
	/**
	 * Net balance: category 1 and category 5 values raise it, categories 2 to 4 lower it; see
	 * atualizaTotalConta.
	 */
	private Valor saldo = new Valor(this, "saldo");

	/**
	 * Twins of C1 to C5, kept equal to them by the observers registered in
	 * adicionarValidadoresObservadores; they carry the digit-overflow messages and are what the
	 * pendency list receives.
	 */
	Valor totalReceitaDaAtividadeRuralPendencia = new Valor(this,"C1-Pendencia"); 
	Valor totalDespesaCusteioInvestimentosPendencia = new Valor(this,"C2-Pendencia");
	Valor totalDespesasNaoDedutiveisPendencia = new Valor(this,"C3-Pendencia");
	Valor totalAdiantamentoRecursosFinanceirosPendencia = new Valor(this,"C4-Pendencia");
	Valor totalAdiantamentoRecebidoContaVendaPendencia = new Valor(this,"C5-Pendencia");
	
	
	/**
	 * Held through a WeakReference, so this month does not keep the declaration reachable; each
	 * use below dereferences it with get().
	 */
	private WeakReference<DeclaracaoAtividadeRural> declaracaoAtividadeRural;
	
	public MesEscrituracao(DeclaracaoAtividadeRural declaracaoAtividadeRural){
		this.declaracaoAtividadeRural = new WeakReference<DeclaracaoAtividadeRural>(declaracaoAtividadeRural);
	}
	
	/**
	 * Call after setNumMes: with numMes still 0, the ficha title ends in "***" and every overflow
	 * message names the month "***".
	 */
	public void adicionarValidadoresObservadores(){
		super.setFicha(PainelDadosEscrituracao.TITULO_PAINEL + " - " + obterSiglaMes(getNumMes()));
		
		ObservadorReceitaPendencia obsTotalReceitaDaAtividadeRural = new ObservadorReceitaPendencia(this);
		totalReceitaDaAtividadeRural.addObservador(obsTotalReceitaDaAtividadeRural);

		ObservadorDespesaPendencia obsTotalDespesaCusteioInvestimentos = new ObservadorDespesaPendencia(this);
		totalDespesaCusteioInvestimentos.addObservador(obsTotalDespesaCusteioInvestimentos);
		
		
		ObservadorDespesaNaoDedutivelPendencia obsTotalDespesasNaoDedutiveis = new ObservadorDespesaNaoDedutivelPendencia(this);
		totalDespesasNaoDedutiveis.addObservador(obsTotalDespesasNaoDedutiveis);
		
		ObservadorAdiantamentoRecursosPendencia obsTotalAdiantamentoRecursosFinanceiros = new ObservadorAdiantamentoRecursosPendencia(this);
		totalAdiantamentoRecursosFinanceiros.addObservador(obsTotalAdiantamentoRecursosFinanceiros);
		
		ObservadorAdiantamentoRecebidoPendencia obsTotalAdiantamentoRecebidoContaVenda = new ObservadorAdiantamentoRecebidoPendencia(this);
		totalAdiantamentoRecebidoContaVenda.addObservador(obsTotalAdiantamentoRecebidoContaVenda);

		// Message 300024 takes the category label and the month's full name, so numMes 3 yields
		// "março" in the text.
		totalReceitaDaAtividadeRuralPendencia.setMsgErroEstourodigitos(MensagensUtil.getMensagemComParametros("300024", new String[]{"1.00.000 - Receita da Atividade Rural",obterNomeMesExtenso(numMes)}));

		totalDespesaCusteioInvestimentosPendencia.setMsgErroEstourodigitos(MensagensUtil.getMensagemComParametros("300024", new String[]{"2.00.000 - Despesas de Custeio e Investimentos",obterNomeMesExtenso(numMes)}));

		totalDespesasNaoDedutiveisPendencia.setMsgErroEstourodigitos(MensagensUtil.getMensagemComParametros("300024", new String[]{"3.00.000 - Despesas Não Dedutíveis",obterNomeMesExtenso(numMes)}));

		totalAdiantamentoRecursosFinanceirosPendencia.setMsgErroEstourodigitos(MensagensUtil.getMensagemComParametros("300024", new String[]{"4.00.000 - Adiantamentos de Recursos Financeiros - Produtos Entregues no Ano",obterNomeMesExtenso(numMes)}));

		totalAdiantamentoRecebidoContaVendaPendencia.setMsgErroEstourodigitos(MensagensUtil.getMensagemComParametros("300024", new String[]{"5.00.000 - Adiantamentos Recebidos por Conta de Vendas para Entrega Futura",obterNomeMesExtenso(numMes)}));
	}


	public Alfa getNomeMes() {
		return nomeMes;
	}
	@Override
	public void objetoARemover(Object objeto) {
		Conta conta = (Conta) objeto;
		// With '-', atualizaTotalConta removes the account's share from its category total and
		// moves the saldo the opposite way to the insertion.
		atualizaTotalConta(conta.getCodTipoContaSelecao().asString(), conta.getValor(), '-');
		
		// Strips the JEditCampo observers and the anonymous observers matched by JComponent from
		// the account being removed.
		conta.removeObservadores(new Class[]{JEditCampo.class});
	    conta.removeObservadoresAnonimosDesnecessarios(JComponent.class);
	    
	    this.declaracaoAtividadeRural.get().getEscrituracao().decrementarQuantidadeTotalLancamentos();
		
		// When the declaration-wide count reaches zero or below, the main window is told that no
		// bookkeeping entry remains.
		if(this.declaracaoAtividadeRural.get().getEscrituracao().getQuantidadeTotalLancamentos()<=0){
			NavegadorAtividadeRural.getJanelaPrincipal().existeRegistroDeEscrituracao(false);
		}
		
		// If the list reports no elements, the saldo is forced to "0" instead of being left at the
		// result of the subtraction.
		if (this.recuperarLista().size()==0){
			this.getSaldo().setConteudo("0");
		}
	}

	public int getNumMes() {
		return numMes;
	}
	/**
	 * Also stores the number in nomeMes as decimal text, so 7 becomes "7".
	 */
	public void setNumMes(int numMes) {
		this.numMes = numMes;
		nomeMes.setConteudo(String.valueOf(numMes));
	}

	public Valor getTotalAdiantamentoRecebidoContaVenda() {
		return totalAdiantamentoRecebidoContaVenda;
	}

	public Valor getTotalAdiantamentoRecursosFinanceiros() {
		return totalAdiantamentoRecursosFinanceiros;
	}

	public Valor getTotalDespesaCusteioInvestimentos() {
		return totalDespesaCusteioInvestimentos;
	}

	public Valor getTotalDespesasNaoDedutiveis() {
		return totalDespesasNaoDedutiveis;
	}

	public Valor getTotalReceitaDaAtividadeRural() {
		return totalReceitaDaAtividadeRural;
	}

	public Valor getSaldo() {
		return saldo;
	}
	
	public Valor getTotalAdiantamentoRecebidoContaVendaPendencia() {
		return totalAdiantamentoRecebidoContaVendaPendencia;
	}


	public Valor getTotalAdiantamentoRecursosFinanceirosPendencia() {
		return totalAdiantamentoRecursosFinanceirosPendencia;
	}


	public Valor getTotalDespesaCusteioInvestimentosPendencia() {
		return totalDespesaCusteioInvestimentosPendencia;
	}


	public Valor getTotalDespesasNaoDedutiveisPendencia() {
		return totalDespesasNaoDedutiveisPendencia;
	}


	public Valor getTotalReceitaDaAtividadeRuralPendencia() {
		return totalReceitaDaAtividadeRuralPendencia;
	}


	/**
	 * Maps 1 to 12 onto the NOME_ABA_* labels; any other number, including the default 0, yields
	 * "***".
	 */
	public static String obterSiglaMes(int mes){
		String siglaMes = null;
		
		if(mes == 1){
			siglaMes = MesEscrituracao.NOME_ABA_JANEIRO;
		}
		else if(mes == 2){
			siglaMes = MesEscrituracao.NOME_ABA_FEVEREIRO;
		}
		else if(mes == 3){
			siglaMes = MesEscrituracao.NOME_ABA_MARCO;
		}
		else if(mes == 4){
			siglaMes = MesEscrituracao.NOME_ABA_ABRIL;
		}
		else if(mes == 5){
			siglaMes = MesEscrituracao.NOME_ABA_MAIO;
		}
		else if(mes == 6){
			siglaMes = MesEscrituracao.NOME_ABA_JUNHO;
		}
		else if(mes == 7){
			siglaMes = MesEscrituracao.NOME_ABA_JULHO;
		}
		else if(mes == 8){
			siglaMes = MesEscrituracao.NOME_ABA_AGOSTO;
		}
		else if(mes == 9){
			siglaMes = MesEscrituracao.NOME_ABA_SETEMBRO;
		}
		else if(mes == 10){
			siglaMes = MesEscrituracao.NOME_ABA_OUTUBRO;
		}
		else if(mes == 11){
			siglaMes = MesEscrituracao.NOME_ABA_NOVEMBRO;
		}
		else if(mes == 12){
			siglaMes = MesEscrituracao.NOME_ABA_DEZEMBRO;
		} else{
			siglaMes = "***";
		}
		
		return siglaMes;
	}	
	

	/**
	 * Exact, case-sensitive match on the NOME_ABA_* labels: "MAR" gives "março", while "mar" or an
	 * unknown label gives "***".
	 */
	public static String obterNomeMesExtenso(String mesSigla){
		String mesNome = null;
		
		if(mesSigla.equals(MesEscrituracao.NOME_ABA_JANEIRO)){
			mesNome = "janeiro";
		}
		else if(mesSigla.equals(MesEscrituracao.NOME_ABA_FEVEREIRO)){
			mesNome = "fevereiro";
		}
		else if(mesSigla.equals(MesEscrituracao.NOME_ABA_MARCO)){
			mesNome = "março";
		}
		else if(mesSigla.equals(MesEscrituracao.NOME_ABA_ABRIL)){
			mesNome = "abril";
		}
		else if(mesSigla.equals(MesEscrituracao.NOME_ABA_MAIO)){
			mesNome = "maio";
		}
		else if(mesSigla.equals(MesEscrituracao.NOME_ABA_JUNHO)){
			mesNome = "junho";
		}
		else if(mesSigla.equals(MesEscrituracao.NOME_ABA_JULHO)){
			mesNome = "julho";
		}
		else if(mesSigla.equals(MesEscrituracao.NOME_ABA_AGOSTO)){
			mesNome = "agosto";
		}
		else if(mesSigla.equals(MesEscrituracao.NOME_ABA_SETEMBRO)){
			mesNome = "setembro";
		}
		else if(mesSigla.equals(MesEscrituracao.NOME_ABA_OUTUBRO)){
			mesNome = "outubro";
		}
		else if(mesSigla.equals(MesEscrituracao.NOME_ABA_NOVEMBRO)){
			mesNome = "novembro";
		}
		else if(mesSigla.equals(MesEscrituracao.NOME_ABA_DEZEMBRO)){
			mesNome = "dezembro";
		} else{
			mesNome = "***";
		}
		
		return mesNome;
	}

	/**
	 * Lowercase full month name for 1 to 12, "***" otherwise; getNomeAba and the overflow messages
	 * rely on it.
	 */
	public static String obterNomeMesExtenso(int mes){
		String mesNome = null;
		
		if(mes == 1){
			mesNome = "janeiro";
		}
		else if(mes == 2){
			mesNome = "fevereiro";
		}
		else if(mes == 3){
			mesNome = "março";
		}
		else if(mes == 4){
			mesNome = "abril";
		}
		else if(mes == 5){
			mesNome = "maio";
		}
		else if(mes == 6){
			mesNome = "junho";
		}
		else if(mes == 7){
			mesNome = "julho";
		}
		else if(mes == 8){
			mesNome = "agosto";
		}
		else if(mes == 9){
			mesNome = "setembro";
		}
		else if(mes == 10){
			mesNome = "outubro";
		}
		else if(mes == 11){
			mesNome = "novembro";
		}
		else if(mes == 12){
			mesNome = "dezembro";
		} else{
			mesNome = "***";
		}
		
		return mesNome;
	}

	@Override
	public void objetoInserido(Conta conta) {
		
		conta.setFicha(PainelDadosEscrituracao.TITULO_PAINEL + " - " + obterSiglaMes(getNumMes()));
		
		// A size of 1 means the inserted account is the month's only one, so the consolidation
		// month is cleared and all five totals and the saldo are set to "0" before its value is
		// added, making the totals count from zero.
		if(this.recuperarLista().size()==1){
			this.declaracaoAtividadeRural.get().getConsolidacao().obterMesApuracaoPorNumeroMes(this.getNumMes()).limparMesConsolidacao();
			
				getTotalAdiantamentoRecebidoContaVenda().setConteudo("0");
				getTotalAdiantamentoRecursosFinanceiros().setConteudo("0");
				getTotalDespesaCusteioInvestimentos().setConteudo("0");
				getTotalDespesasNaoDedutiveis().setConteudo("0");
				getTotalReceitaDaAtividadeRural().setConteudo("0");
				getSaldo().setConteudo("0");
		}
		
		// The initial value is added here, and the ObservadorTotalConta is attached only after
		// this append.
		this.atualizaTotalConta(conta.getCodTipoContaSelecao().asString(), conta.getValor(), '+');
		conta.getValor().addObservador(new ObservadorTotalConta(this, conta));
		
		
		// The matching decrement is in objetoARemover, where a count of zero turns off
		// existeRegistroDeEscrituracao.
		this.declaracaoAtividadeRural.get().getEscrituracao().incrementarQuantidadeTotalLancamentos();
	}

	/**
	 * Routes one account's value into its category total, the saldo and the consolidation month;
	 * operador is '+' on insertion and '-' on removal.
	 */
	public void atualizaTotalConta(String codigoTipoConta, Valor total, char operador){

		// Categories 2 to 4 are outgoings, so they move the saldo the opposite way to their own
		// total.
		char operadorReverso = operador=='+'?'-':'+';
		
		// Any non-empty code tells the main window that an entry exists, even on a '-' removal.
		if (codigoTipoConta != null && codigoTipoConta.length() > 0) {
			NavegadorAtividadeRural.getJanelaPrincipal().existeRegistroDeEscrituracao(true);
		}
		
		// The branch is chosen by the first two characters of each COD_TIPO_CONTA_x00000 constant,
		// and a code matching none changes no total. Example: saldo 0, insert a receita of 100 and
		// the saldo becomes 100; then insert a despesa of 30, which appends '-' 30, and the saldo
		// becomes 70.
		if (codigoTipoConta.startsWith(Conta.COD_TIPO_CONTA_100000.substring(0, 2))){
			this.saldo.append(operador, total);
			getTotalReceitaDaAtividadeRural().append(operador, total);
			
			// Copies the updated category total into the same month of the consolidation; every
			// other branch does the same for its own field.
			this.declaracaoAtividadeRural.get().getConsolidacao().obterMesApuracaoPorNumeroMes(this.getNumMes()).getReceitas().setConteudo(getTotalReceitaDaAtividadeRural());
		}
		else if (codigoTipoConta.startsWith(Conta.COD_TIPO_CONTA_200000.substring(0, 2))){
			this.saldo.append(operadorReverso,total);
			getTotalDespesaCusteioInvestimentos().append(operador, total);
			
			this.declaracaoAtividadeRural.get().getConsolidacao().obterMesApuracaoPorNumeroMes(this.getNumMes()).getDespesas().setConteudo(getTotalDespesaCusteioInvestimentos());
		}
		else if (codigoTipoConta.startsWith(Conta.COD_TIPO_CONTA_300000.substring(0, 2))){
			this.saldo.append(operadorReverso,total);
			getTotalDespesasNaoDedutiveis().append(operador, total);
			
			this.declaracaoAtividadeRural.get().getConsolidacao().obterMesApuracaoPorNumeroMes(this.getNumMes()).getDespesasNaoDedutiveis().setConteudo(getTotalDespesasNaoDedutiveis());
		}
		else if (codigoTipoConta.startsWith(Conta.COD_TIPO_CONTA_400000.substring(0, 2))){
			this.saldo.append(operadorReverso,total);
			getTotalAdiantamentoRecursosFinanceiros().append(operador, total);
			
			this.declaracaoAtividadeRural.get().getConsolidacao().obterMesApuracaoPorNumeroMes(this.getNumMes()).getProdEntregueAdiantamento().setConteudo(getTotalAdiantamentoRecursosFinanceiros());
		}
		else if (codigoTipoConta.startsWith(Conta.COD_TIPO_CONTA_500000.substring(0, 2))){
			// On '-' with a negative value, the first character of the formatted value is dropped
			// and the rest added, so removing a -50 entry raises the saldo by 50; a non-negative
			// value is subtracted.
			if (operador=='+'){
				this.saldo.append(operador,total);
			}
			else {
				if (total.comparacao("<", "0")){
					this.saldo.append('+',total.getConteudoFormatado().substring(1));
				}
				else {
					this.saldo.append('-',total);
				}				
			}
			getTotalAdiantamentoRecebidoContaVenda().append(operador, total);
			
			this.declaracaoAtividadeRural.get().getConsolidacao().obterMesApuracaoPorNumeroMes(this.getNumMes()).getAdiantamentoRecebidoEntregaFutura().setConteudo(getTotalAdiantamentoRecebidoContaVenda());
		}
		
	}
	

	@Override
	public String getClasseFicha() {
		// Names PainelDadosEscrituracao as the screen class for this ficha.
		return PainelDadosEscrituracao.class.getName(); 
	}
	
	
	/**
	 * Three-letter uppercase label built from the full name: 3 gives "março", then "MAR"; an
	 * invalid month gives "***".
	 */
	public String getNomeAba(){
		return obterNomeMesExtenso(this.numMes).substring(0,3).toUpperCase();
	}
	
	@Override
	protected List<Informacao> recuperarListaCamposPendencia() {
		List<Informacao> listaTotal = super.recuperarListaCamposPendencia();
		listaTotal.add(getTotalAdiantamentoRecebidoContaVendaPendencia());
		listaTotal.add(getTotalAdiantamentoRecursosFinanceirosPendencia());
		listaTotal.add(getTotalDespesaCusteioInvestimentosPendencia());
		listaTotal.add(getTotalDespesasNaoDedutiveisPendencia());
		listaTotal.add(getTotalReceitaDaAtividadeRuralPendencia());
		return listaTotal;
	}
	
}
