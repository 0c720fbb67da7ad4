/*
 * Holds one month of a cash book for a report: the month name, the year, the list of entries and
 * several totals and balances. Every value besides the entries is kept as a String and the class
 * computes nothing; callers set each figure through its setter after construction. It implements
 * Serializable, so its fields must stay serializable types.
 */
package serpro.atividaderural.impressao;

import java.io.Serializable;
import java.util.ArrayList;

import serpro.ppgd.negocio.ConstantesGlobais;

public class LivroCaixa implements Serializable{
	private String mes;
	private String ano;
	/**
	 * Same list object the constructor or setter received; it is not copied, so changes made by
	 * the caller show up here.
	 */
	private ArrayList lancamentos;
	private String adiantamentosRecebidos;
	private String adiantamentosRecursos;
	private String despesasDedutiveis;
	private String despesasNaoDedutiveis;
	private String receitaAR;
	private String despesaAR;
	private String saldoAcumuladoAteMesAnterior;
	
	
	public String getDespesasDedutiveis() {
		return despesasDedutiveis;
	}
	
	public void setDespesasDedutiveis(String despesasDedutiveis) {
		this.despesasDedutiveis = despesasDedutiveis;
	}
	
	public String getDespesasNaoDedutiveis() {
		return despesasNaoDedutiveis;
	}
	
	public void setDespesasNaoDedutiveis(String despesasNaoDedutiveis) {
		this.despesasNaoDedutiveis = despesasNaoDedutiveis;
	}
	
	public String getReceitaAR() {
		return receitaAR;
	}
	
	public void setReceitaAR(String receitaAR) {
		this.receitaAR = receitaAR;
	}
	
	public String getDespesaAR() {
		return despesaAR;
	}
	
	public void setDespesaAR(String despesaAR) {
		this.despesaAR = despesaAR;
	}
	
	public String getAdiantamentosRecursos() {
		return adiantamentosRecursos;
	}
	
	public void setAdiantamentosRecursos(String adiantamentos) {
		this.adiantamentosRecursos = adiantamentos;
	}
	
	public String getAdiantamentosRecebidos() {
		return adiantamentosRecebidos;
	}
	
	public void setAdiantamentosRecebidos(String adiantamentosRecebidos) {
		this.adiantamentosRecebidos = adiantamentosRecebidos;
	}
		
	public ArrayList getLancamentos() {
		return lancamentos;
	}
	
	public void setLancamentos(ArrayList lancamentos) {
		this.lancamentos = lancamentos;
	}
	
	/**
	 * indice selects the month name from ConstantesGlobais.MESES, for example 0 gives its first
	 * element; it must be a valid index of that array or the constructor throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public LivroCaixa(int indice, String ano, ArrayList lancamentos) {
		super();
		this.mes = ConstantesGlobais.MESES[indice];
		this.ano = ano;
		this.lancamentos = lancamentos;
	}
	
	public String getMes() {
		return mes;
	}
	
	public void setMes(String mes) {
		this.mes = mes;
	}
	
	public String getAno() {
		return ano;
	}
	
	public void setAno(String ano) {
		this.ano = ano;
	}
	
	
	public String getSaldoAcumuladoAteMesAnterior() {
		return saldoAcumuladoAteMesAnterior;
	}
	
	public void setSaldoAcumuladoAteMesAnterior(String saldoAcumuladoAteMesAnterior) {
		this.saldoAcumuladoAteMesAnterior = saldoAcumuladoAteMesAnterior;
	}
}
