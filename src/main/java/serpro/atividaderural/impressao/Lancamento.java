/*
 * Holds one line of the printed Livro Caixa. Every value, including credit, debit and balance, is
 * kept as an already formatted string, so any formatting happens before construction. The fields
 * are set only in the constructor and read through the getters.
 */
package serpro.atividaderural.impressao;

/** Linha do Livro Caixa impresso (sub-relatório relLivroCaixaDetalhe): um lançamento do mês com o saldo após ele. */
public class Lancamento {
	private String numero;
	private String data;
	private String conta;
	private String historico;
	private String credito;
	private String debito;
	/**
	 * The balance after this entry, stored exactly as the caller passes it.
	 */
	private String saldo;

	public Lancamento(String numero, String data, String conta, String historico, String credito, String debito, String saldo) {
		this.numero = numero;
		this.data = data;
		this.conta = conta;
		this.historico = historico;
		this.credito = credito;
		this.debito = debito;
		this.saldo = saldo;
	}

	public String getNumero() {
		return numero;
	}

	public String getData() {
		return data;
	}

	public String getConta() {
		return conta;
	}

	public String getHistorico() {
		return historico;
	}

	public String getCredito() {
		return credito;
	}

	public String getDebito() {
		return debito;
	}

	public String getSaldo() {
		return saldo;
	}
}
