/*
 * Supplies the six columns of the cash-book entry table for one month (date, account, description,
 * income, expense and running balance) from the MesEscrituracao passed to the constructor. Each
 * cell is built on request in getInformacaoAt: the account label is formed from two parts of the
 * entry's account-type selection, and its first character decides whether the value goes in the
 * income or the expense column and how it changes the balance. The balance column adds the saldo
 * of every earlier month to the entries of this month, in sorted order, up to the one in the row.
 */
package serpro.atividaderural.gui.livrocaixa.escrituracao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

import serpro.atividaderural.entidades.livrocaixa.escrituracao.Conta;
import serpro.atividaderural.entidades.livrocaixa.escrituracao.MesEscrituracao;
import serpro.atividaderural.gui.NavegadorAtividadeRural;
import serpro.atividaderural.gui.TableListaModel;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Valor;

/**
 * TableModel para o histórico de transacoes
 *
 */
public class TableModelEscrituracao extends TableListaModel {
	/**
	 * Balance last computed for each entry, keyed by the Conta object; filled in only when column
	 * 5 is requested.
	 */
	private Hashtable<Conta, Valor> hashSaldo = new Hashtable<Conta, Valor>();

	public TableModelEscrituracao(MesEscrituracao objetoNegocio) {
		super(objetoNegocio);
	}

	@Override
    public int getColumnCount() {
		return 6;
	}

	/**
	 * Nomeia cada uma das colunas da tabela
	 */
	@Override
    public String getColumnName(int column) {
		switch (column) {
			case 0:
				return "<html><center>Data</center></html>";
			case 1:
				return "<html><center>Conta</center></html>";
			case 2:
				return "<html><center>Histórico</center></html>";
			case 3:
				return "<html><center>Entrada</center></html>";
			case 4:
				return "<html><center>Saída</center></html>";
			case 5:
				return "<html><center>Saldo</center></html>";
			default:
				return "";

		}
	}

	@Override
    public Informacao getInformacaoAt(int row, int column) {

		MesEscrituracao mes = (MesEscrituracao) getObjetoNegocio();
		Conta conta = mes.recuperarLista().get(row);
		// Label in the form "part0-part5" of the account-type selection; its first character is
		// compared with the first character of the COD_TIPO_CONTA_* constants to classify the
		// entry.
		Alfa tipoConta = new Alfa();
		tipoConta.setConteudo(conta.getCodTipoContaSelecao().getConteudoAtual(0) + "-"
                + conta.getCodTipoContaSelecao().getConteudoAtual(5));
		switch (column) {
			case 0:
				return conta.getData();
			case 1:
				return tipoConta;
			case 2:
				return conta.getHistorico();
			case 3:
				// Income column: entries in the COD_TIPO_CONTA_100000 group always show their
				// value, entries in the 500000 group only when the value is zero or positive, all
				// others show nothing.
				if (tipoConta.asString().startsWith(Conta.COD_TIPO_CONTA_100000.substring(0, 1))) {
					return conta.getValor();
				} else if (tipoConta.asString().startsWith(Conta.COD_TIPO_CONTA_500000.substring(0, 1))) {
					if (conta.getValor().comparacao(">=", "0")) {
						return conta.getValor();
					} else {
						return null;
					}
				} else {
					return null;
				}
			case 4:
				// Expense column: entries in the 200000, 300000 and 400000 groups show their
				// value, and a negative 500000 entry shows up here instead of under income.
				if (tipoConta.asString().startsWith(Conta.COD_TIPO_CONTA_200000.substring(0, 1))
                        || tipoConta.asString().startsWith(Conta.COD_TIPO_CONTA_300000.substring(0, 1))
                        || tipoConta.asString().startsWith(Conta.COD_TIPO_CONTA_400000.substring(0, 1))) {
					return conta.getValor();
				} else if (tipoConta.asString().startsWith(Conta.COD_TIPO_CONTA_500000.substring(0, 1))) {
					if (conta.getValor().comparacao("<", "0")) {
						Valor valor = new Valor();
                        // Drops the leading character, the minus sign, so a 500000 entry of -150
                        // is shown as 150 under expenses.
                        valor.setConteudo(conta.getValor().asString().substring(1));
						return valor;
					} else {
						return null;
					}
				} else {
					return null;
				}

			case 5:
				List<Conta> listaContas = new ArrayList<Conta>();
				Valor valorSaldo = new Valor();
                /**
                 * Somando os saldos dos meses anteriores a este
                 */
                Object[] meses = NavegadorAtividadeRural.getDeclaracao().getEscrituracao().getColecaoEscrituracao().recuperarLista().
                        toArray();
                // Months are numbered from 1, so for month 3 this adds the saldo of meses[0] and
                // meses[1]; append accumulates into valorSaldo itself.
                for (int i=1;i<mes.getNumMes(); i++) {
                    valorSaldo.append('+', ((MesEscrituracao) meses[i-1]).getSaldo());
                }
				listaContas.addAll(mes.itens());
				// Sorts a copy, so the running balance follows the Conta ordering and not the
				// order in which entries are stored in the month.
				Collections.sort(listaContas);
				int indexdaConta = -1;
				Conta contaAux2 = mes.itens().get(row);
				for (int i = 0; i < listaContas.size(); i++) {
					// Compares by reference to find this exact entry after sorting; if it is not
					// found the index stays -1, the next loop does nothing and only the earlier
					// months' total is returned.
					if (listaContas.get(i) == contaAux2) {
						indexdaConta = i;
						break;
					}
				}
				for (int i = 0; i <= indexdaConta; i++) {
					Conta contaAux = listaContas.get(i);
					// Reuses the tipoConta label for each entry being summed, so the row's own
					// label is overwritten from here on.
					tipoConta.setConteudo(contaAux.getCodTipoContaSelecao().getConteudoAtual(0) + "-"
                            + contaAux.getCodTipoContaSelecao().getConteudoAtual(5));
					// 100000 entries add to the balance, 200000/300000/400000 entries subtract
					// their value, and 500000 entries add their signed value; other groups leave
					// it unchanged.
					if (tipoConta.asString().startsWith(Conta.COD_TIPO_CONTA_100000.substring(0, 1))) {
						valorSaldo = valorSaldo.operacao('+', contaAux.getValor());
					} else if (tipoConta.asString().startsWith(Conta.COD_TIPO_CONTA_200000.substring(0, 1))
                            || tipoConta.asString().startsWith(Conta.COD_TIPO_CONTA_300000.substring(0, 1))
                            || tipoConta.asString().startsWith(Conta.COD_TIPO_CONTA_400000.substring(0, 1))) {
						Valor valorNegativo = new Valor();
						valorNegativo.setConteudo(contaAux.getValor().asString());
						valorSaldo = valorSaldo.operacao('-', valorNegativo);
					} else if (tipoConta.asString().startsWith(Conta.COD_TIPO_CONTA_500000.substring(0, 1))) {
						valorSaldo = valorSaldo.operacao('+', contaAux.getValor());
					}
				}
				hashSaldo.put(contaAux2, valorSaldo);
				return valorSaldo;
		}
		return null;
	}
}
