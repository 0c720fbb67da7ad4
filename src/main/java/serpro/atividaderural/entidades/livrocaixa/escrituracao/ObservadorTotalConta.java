package serpro.atividaderural.entidades.livrocaixa.escrituracao;

import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

/**
 * Esta classe observa as operações sobre o Valor de cada Lançamento pertencente a uma Conta.
 * Atualiza o total da Conta e a soma total de todos os valores da Escrituração. 
 */
final class ObservadorTotalConta extends Observador {

	/** O mês da escrituração cujo total é atualizado. */
	private MesEscrituracao mesEscrituracao;

	/** A conta atual deste Observador. Note-se que o observador é de uma determinada conta. */
	private final Conta conta;

	/**
	 * Each observer is tied to one account and keeps that account type's total in the given month
	 * in step with its entries.
	 */
	ObservadorTotalConta(MesEscrituracao mesEscrituracao, Conta conta) {
		this.mesEscrituracao = mesEscrituracao;
		this.conta = conta;
	}
	
	/**
	 * Only "ValorR$" changes count, and both values must be Strings. The old value is taken out
	 * before the new one goes in, so the total stays the sum of the entries. For example, an entry
	 * going from 10,00 to 15,00 gives -10,00 then +15,00.
	 */
	public final void notifica(Object objeto, String propriedade, Object valorAntigo, Object valorNovo) {

		if(propriedade.equals("ValorR$")) {
			String strValorAntigoR$ = (String)valorAntigo;
			String strValorNovoR$ = (String)valorNovo;
			
			// O valor antigo só é subtraído quando não contém caracteres da máscara ("_"),
			// isto é, quando já estava preenchido.
			Valor valValorAntigoR$ = null;
			if(strValorAntigoR$.indexOf("_")==-1) {
				valValorAntigoR$ = new Valor(strValorAntigoR$);
				mesEscrituracao.atualizaTotalConta(conta.getCodTipoContaSelecao().asString(), valValorAntigoR$, '-');
			}
			
			// The new value is always added, whether or not the old one was subtracted.
			Valor valValorNovoR$ = new Valor(strValorNovoR$);
			mesEscrituracao.atualizaTotalConta(conta.getCodTipoContaSelecao().asString(), valValorNovoR$, '+');
		}

	}

}
