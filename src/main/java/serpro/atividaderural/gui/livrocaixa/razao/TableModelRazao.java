package serpro.atividaderural.gui.livrocaixa.razao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

import serpro.atividaderural.entidades.ColecaoContaRazao;
import serpro.atividaderural.entidades.livrocaixa.escrituracao.Conta;
import serpro.atividaderural.gui.TableListaModel;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Valor;

/**
 * Table Model customizado para montar a estrutura das colunas do Razao
 *
 *
 */
public class TableModelRazao extends TableListaModel
{
	/**
	 * Keeps each entry's balance after it is first computed. Nothing in this class clears it.
	 */
	private Hashtable<Conta, Valor> hashSaldo = new Hashtable<Conta, Valor>();

	/**
	 * Contrutor padrao
	 *
	 * @param listaDados
	 */
	public TableModelRazao(ColecaoContaRazao listaDados)
	{
		super(listaDados);
	}

	/**
	 * 4 elementos: data, historico, valor, saldo
	 */
	@Override
	public int getColumnCount()
	{
		// Column 0 is date, 1 history, 2 value, 3 running balance.
		return 4;
	}

	/**
	 * Pega a informacao definida em uma classe entidade
	 */
	@Override
	public Informacao getInformacaoAt(int rowIndex, int columnIndex)
	{
		// faz o recast indicando o tipo de objeto negocio no caso: ColecaoContaRazao
		ColecaoContaRazao contas = (ColecaoContaRazao) getObjetoNegocio();

		// recupera a lista de objetos de negocio de dentro do objeto negocio
		List colecao = contas.recuperarLista();

		// recupera o objeto de negocio na linha requisitada
		Conta contaAtual = (Conta) colecao.get(rowIndex);
		Alfa codigoAtual = new Alfa();
		codigoAtual.setConteudo(contaAtual.getCodTipoContaSelecao()
				.getConteudoAtual(0)
				+ "-" + contaAtual.getCodTipoContaSelecao().getConteudoAtual(5));

		switch (columnIndex)
		{
			// coluna de data
			case 0:
				// Retorna a data de um conta
				return contaAtual.getData();

				// coluna de historico
			case 1:
				return contaAtual.getHistorico(); // recupera o historico

				// coluna de valor da conta
			case 2:
				return contaAtual.getValor(); // recupera o valor da conta
			case 3:
				// The balance sums values up to and including this entry in Conta's natural order,
				// whatever order the table rows are in.
				ArrayList<Conta> contasOrdenadas = new ArrayList<Conta>();
				Valor valorAnterior = new Valor();

				contasOrdenadas.addAll(contas.itens());
				Collections.sort(contasOrdenadas);

				int indiceAtual = -1;
				// Found by identity (==), so two equal entries are still told apart.
				Conta self = contas.itens().get(rowIndex);

				for (int i = 0; i < contasOrdenadas.size(); i++)
				{
					if (contasOrdenadas.get(i) == self)
					{
						indiceAtual = i;
						break;
					}
				}

				if (hashSaldo.get(self) != null)
					return hashSaldo.get(self);

				// If the entry is not found, indiceAtual stays -1, the loop does not run, and the
				// balance is zero.
				for (int i = 0; i <= indiceAtual; i++)
				{
					Conta atual = contasOrdenadas.get(i);
					Alfa codigo = new Alfa();
					codigo.setConteudo(atual.getCodTipoContaSelecao().getConteudoAtual(0)
							+ "-" + atual.getCodTipoContaSelecao().getConteudoAtual(5));

					// Every listed type adds its value; the 200000–400000 branches add a copy
					// built from the value's string. For example, values 10, 5 and 3 give balances
					// 10, 15 and 18. Other first digits add nothing.
					if (codigo.asString().startsWith(
							Conta.COD_TIPO_CONTA_100000.substring(0, 1)))
					{
						valorAnterior = valorAnterior.operacao('+',
								atual.getValor());
					}
					else if (codigo.asString().startsWith(
							Conta.COD_TIPO_CONTA_200000.substring(0, 1)))
					{
						Valor valorMinus = new Valor();
						valorMinus.setConteudo(atual.getValor().asString());
						valorAnterior = valorAnterior.operacao('+', valorMinus);
					}
					else if (codigo.asString().startsWith(
							Conta.COD_TIPO_CONTA_300000.substring(0, 1)))
					{
						Valor valorMinus = new Valor();
						valorMinus.setConteudo(atual.getValor().asString());
						valorAnterior = valorAnterior.operacao('+', valorMinus);
					}
					else if (codigo.asString().startsWith(
							Conta.COD_TIPO_CONTA_400000.substring(0, 1)))
					{
						Valor valorMinus = new Valor();
						valorMinus.setConteudo(atual.getValor().asString());
						valorAnterior = valorAnterior.operacao('+', valorMinus);
					}
					else if (codigo.asString().startsWith(
							Conta.COD_TIPO_CONTA_500000.substring(0, 1)))
					{
						valorAnterior = valorAnterior.operacao('+',
								atual.getValor());
					}
				}

				hashSaldo.put(self, valorAnterior);
				return valorAnterior;
		}
		// Column indices past 3 have no value.
		return null;
	}

	/**
	 * retorna o nome das colunas de acordo com o indice
	 */
	@Override
	public String getColumnName(int columnIndex)
	{
		// definir titulo de colunas

		switch (columnIndex)
		{
			// HTML centres each header. The order must match getInformacaoAt.
			case 0:
				return "<html><center>Data</center></html>";
			case 1:
				return "<html><center>Histórico</center></html>";
			case 2:
				return "<html><center>Valor</center></html>";
			case 3:
				return "<html><center>Saldo</center></html>";
		}

		// Unknown indices get an empty header.
		return "";
	}
}
