/*
 * Builds a livro-caixa book from a rural-activity declaration inside the constructor, then shows
 * it, exports it to PDF or prints it. Each month of the escrituração whose flag in meses is set
 * becomes one filled JasperReports print of its entries, with credit, debit and running-balance
 * columns. The flag meses[12] also adds a cover print at the front and a closing print at the end.
 * The fields primeiraData and ultimaData are set while the months are walked and read afterwards
 * by the cover and closing pages, so the months must be processed first. All prints are then
 * merged into the first one, the pages are renumbered, and tipoOperacao picks the output.
 */
package serpro.atividaderural.impressao;

import java.awt.Frame;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.fill.JRTemplatePrintText;

import serpro.atividaderural.entidades.DeclaracaoAtividadeRural;
import serpro.atividaderural.entidades.livrocaixa.escrituracao.Conta;
import serpro.atividaderural.entidades.livrocaixa.escrituracao.Escrituracao;
import serpro.atividaderural.entidades.livrocaixa.escrituracao.MesEscrituracao;
import serpro.atividaderural.entidades.livrocaixa.identificacao.Identificacao;
import serpro.atividaderural.entidades.livrocaixa.identificacao.Inscricao;
import serpro.atividaderural.util.AplicacaoUtil;
import serpro.ppgd.app.ConstantesIf;
import serpro.ppgd.formatosexternos.JRXmlDataSourcePPGD;
import serpro.ppgd.formatosexternos.PPGDJasperViewer;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Valor;
import serpro.ppgd.negocio.util.FabricaTratamentoErro;

public final class LivroCaixaPrintReport {

	/**
	 * Filled prints in book order; the cover is inserted at index 0, so it becomes the base of the
	 * merged book.
	 */
	private ArrayList impressoes =
		new ArrayList();
	/**
	 * Date of the very first printed entry (sequence number 1), used for the cover's long date;
	 * stays at construction time if no selected month has entries.
	 */
	private java.util.Date primeiraData = new java.util.Date();
	/**
	 * Overwritten on every printed entry, so it ends as the last entry's date, which the closing
	 * page uses.
	 */
	private java.util.Date ultimaData = new java.util.Date();

	/**
	 * meses needs one flag per month in the collection plus index 12 for the cover and closing
	 * pair; a tipoOperacao matching none of the three ConstantesIf operations builds the book but
	 * outputs nothing.
	 */
	public LivroCaixaPrintReport(
		String titulo,
		String arquivoRelatorio,
		String path,
		String nomeContribuinte,
		DeclaracaoAtividadeRural dec,
		boolean[] meses,
		int tipoOperacao,
		String xmlDeclaracao,
		String arquivoRelatorioCapas,
		String arquivoRelatorioCapas2,
		String cpfContribuinte) {

		Escrituracao escrituracao = dec.getEscrituracao();

		// p holds the parameters shared by every month page; c holds the cover and closing
		// parameters, most of them added further down.
		Map p = new HashMap();
		Map c = new HashMap();

		// Running balance per printed row, keyed by the Conta object that the row was taken from.
		Hashtable saldosMesAMes = new Hashtable();

		SimpleDateFormat dParser = new SimpleDateFormat("dd/MM/yyyy");
		SimpleDateFormat hParser = new SimpleDateFormat("HH:mm:ss");

		String data = dParser.format(new Date(System.currentTimeMillis()));
		String hora = hParser.format(new Date(System.currentTimeMillis()));

		p.put("nome", nomeContribuinte);
		p.put("path", path);
		p.put("data", data);
		p.put("hora", hora);
		p.put("cpf", cpfContribuinte);
		p.put("pais", dec.getIdentificadorDeclaracao().getPais().getConteudoAtual(1));

		c.put("cpf", cpfContribuinte);

		JasperPrint print;

		// totalPaginas adds up month-print pages for the cover's page count; j is the month
		// position, matching meses; t is the entry sequence number, which continues across months
		// instead of restarting.
		int totalPaginas = 0;
		int j = 0;
		int t = 1;
		for (Iterator i =
			escrituracao.getColecaoEscrituracao().itens().iterator();
			i.hasNext();
			) {
			MesEscrituracao mes = (MesEscrituracao) i.next();
			// Runs before the meses check, so unselected months lose their blank records too.
			mes.excluirRegistrosEmBranco(); //Remove os registros em branco do mês.

			//Começa a imprimir mês a mês, se o mês for selecionado
			ArrayList ordenaContas = new ArrayList();
			ordenaContas.addAll(mes.itens()); //Coloca todas as contas na lista, mês a mês.
			// Row order, and therefore the running balance, follows Conta's natural ordering.
			Collections.sort(ordenaContas); //Ordena as contas do mês.

			if (meses[j]) {
				String valorCredito = "";
				String valorDebito = "";
				String saldo = "";

				// Row position within this month; it picks the same row from a re-sorted copy and
				// bounds the balance sum.
				int l = 0;
				ArrayList lancamentos = new ArrayList();
				for (Iterator it = ordenaContas.iterator(); it.hasNext();) {
					Conta conta = (Conta) it.next();
					// Only true for the first entry printed overall, not for the first entry of
					// each month.
					if (t == 1) {
						primeiraData = conta.getData().asDate();
					}

					//Na coluna da receita entram as contas que começam com 1 e as que começam com 5 com valor não negativo
					//Na coluna de despesas, só entrarão as contas que começarem com 2, 3, 4 ou 5 (estas quando negativas)
					if (conta
						.getCodTipoContaSelecao()
						.asString()
						.startsWith(Conta.COD_TIPO_CONTA_100000.substring(0, 1))) {
						// The column is chosen by comparing the first character of the account
						// code with the first character of each COD_TIPO_CONTA constant; prefix 1
						// always goes to credit with its sign as stored.
						valorCredito = conta.getValor().formatado();
					} else if (
						conta
							.getCodTipoContaSelecao()
							.asString()
							.startsWith(Conta.COD_TIPO_CONTA_500000.substring(0, 1))) {
						// Prefix-5 accounts go to credit only when zero or positive, so a zero
						// value shows as credit, never as debit.
						if (conta
							.getValor()
							.comparacao(">=", "0")) {
							valorCredito = conta.getValor().formatado();
						} else {
							valorCredito = "";
						}
					} else {
						valorCredito = "";
					}

					if (conta
						.getCodTipoContaSelecao()
						.asString()
						.startsWith(Conta.COD_TIPO_CONTA_200000.substring(0, 1))
						|| conta
							.getCodTipoContaSelecao()
							.asString()
							.startsWith(Conta.COD_TIPO_CONTA_300000.substring(0, 1))
						|| conta
							.getCodTipoContaSelecao()
							.asString()
							.startsWith(Conta.COD_TIPO_CONTA_400000.substring(0, 1))) {
						valorDebito = conta.getValor().formatado();
					} else if (
						conta
							.getCodTipoContaSelecao()
							.asString()
							.startsWith(Conta.COD_TIPO_CONTA_500000.substring(0, 1))) {
						// A negative prefix-5 value moves to the debit column without its sign,
						// e.g. a value of -30 is shown as 30.
						if (conta.getValor().comparacao("<", "0")) {
							//Se estiver com o sinal de -, retirar
							Valor valor = new Valor();
							String comSinal = conta.getValor().asString();
							
							// substring(1) drops the leading minus of the string form before
							// reformatting.
							valor.setConteudo(comSinal.substring(1));
							valorDebito = valor.formatado();
						} else {
							valorDebito = "";
						}
					} else {
						valorDebito = "";
					}
					ArrayList ordenaContasPorMes = new ArrayList();
					Valor saldoTemporario = new Valor();					
					// Months in collection order, index m-1 holding month m; the loop adds the
					// saldo of every month before the entry's month, parsed from its date, e.g. an
					// entry in month 3 sums indices 0 and 1.
					Object mesesEscrituracao[] = dec.getEscrituracao().getColecaoEscrituracao().recuperarLista().toArray();
					for (int m = 1; m < Integer.parseInt(conta.getData().getMes()); m++) {
						saldoTemporario.append('+', ((MesEscrituracao) mesesEscrituracao[m-1]).getSaldo());
					}
					ordenaContasPorMes.addAll(mes.itens());
					Collections.sort(ordenaContasPorMes);
					// The copy is sorted the same way as ordenaContas, so position l picks the row
					// being printed.
					Conta contaSaldo = (Conta) ordenaContasPorMes.get(l);					
					
					Valor valorAEscrever =
						(Valor) saldosMesAMes.get(contaSaldo);
					String valorAux = "";
					if (valorAEscrever != null) {
						valorAux = valorAEscrever.formatado();
					}
					
					// The balance is recomputed from row 0 through l on each row: prefix 1 adds,
					// prefixes 2, 3 and 4 subtract, and prefix 5 adds with its own sign. Example:
					// prior months 150, row 0 receita 200 gives 350, row 1 despesa 80 gives 270,
					// row 2 prefix-5 of -30 gives 240.
					for(int k=0;k<=l;k++){
						Conta contaSaldo2 = (Conta) ordenaContasPorMes.get(k);
						if (contaSaldo2
								.getCodTipoContaSelecao()
								.asString()
								.startsWith(Conta.COD_TIPO_CONTA_100000.substring(0, 1))) {
							saldoTemporario = saldoTemporario.operacao(
								'+',
								contaSaldo2.getValor());							
						} else if (
							contaSaldo2
								.getCodTipoContaSelecao()
								.asString()
								.startsWith(Conta.COD_TIPO_CONTA_200000.substring(0, 1))
								|| contaSaldo2
									.getCodTipoContaSelecao()
									.asString()
									.startsWith(Conta.COD_TIPO_CONTA_300000.substring(0, 1))
								|| contaSaldo2
									.getCodTipoContaSelecao()
									.asString()
									.startsWith(Conta.COD_TIPO_CONTA_400000.substring(0, 1))) {
							Valor valorDebitoTemporario = new Valor();
							valorDebitoTemporario.setConteudo(contaSaldo2.getValor().asString());
							saldoTemporario = saldoTemporario.operacao(
								'-',
								valorDebitoTemporario);							
						} else if (
							contaSaldo2
								.getCodTipoContaSelecao()
								.asString()
								.startsWith(Conta.COD_TIPO_CONTA_500000.substring(0, 1))) {
							saldoTemporario = saldoTemporario.operacao(
								'+',
								contaSaldo2.getValor());							
						}			
								
					}
					// Stored under the row's Conta and also formatted for the row's balance
					// column.
					saldosMesAMes.put(contaSaldo, saldoTemporario);
					saldo = saldoTemporario.formatado();
					
					
					// The date column keeps the formatted date up to its first space; the account
					// column joins the unformatted code with the description looked up by the
					// formatted code.
					Lancamento lancamento =
						new Lancamento(
							String.valueOf(t),
							conta.getData().getConteudoFormatado().split(
								"\\ ")[0],
								conta.getCodTipoContaSelecao().naoFormatado()+" - " +dec.getEscrituracao().obterDescricaoTipoContaPorCodigo(conta.getCodTipoContaSelecao().getConteudoFormatado()),
							conta.getHistorico().getConteudoFormatado(),
							valorCredito,
							valorDebito,
							saldo);
					lancamentos.add(lancamento);
					
					ultimaData = conta.getData().asDate();

					
					// Both counters advance only for printed entries of selected months.
					t++;
					l++;
				}

				ArrayList livroCaixaData = new ArrayList();
				// One LivroCaixa per month wraps its rows together with the month position j and
				// the exercício.
				LivroCaixa livroCaixa =
					new LivroCaixa(
						j,
						ConstantesGlobais.EXERCICIO,
						lancamentos);

				livroCaixa.setAdiantamentosRecebidos(
					mes
						.getTotalAdiantamentoRecebidoContaVenda()
						.getConteudoFormatado());
				livroCaixa.setAdiantamentosRecursos(
					mes
						.getTotalAdiantamentoRecursosFinanceiros()
						.getConteudoFormatado());
				livroCaixa.setDespesaAR(
					mes
						.getTotalDespesaCusteioInvestimentos()
						.getConteudoFormatado());
				livroCaixa.setDespesasDedutiveis(
					mes
						.getTotalDespesaCusteioInvestimentos()
						.getConteudoFormatado());
				livroCaixa.setDespesasNaoDedutiveis(
					mes
						.getTotalDespesasNaoDedutiveis()
						.getConteudoFormatado());
				livroCaixa.setReceitaAR(
					mes.getTotalReceitaDaAtividadeRural().getConteudoFormatado());
				// The accumulated balance comes from the escrituração for position j+1.
				livroCaixa.setSaldoAcumuladoAteMesAnterior(escrituracao.getSaldoAcumuladoAteMes(j+1).formatado());
				livroCaixaData.add(livroCaixa);

				LivroCaixaDataSource dataSource = new LivroCaixaDataSource(livroCaixaData);

				// The template is read through the system class loader for each month and closed
				// after the fill; on failure the error is reported, the month is left out and its
				// pages are not counted, and the loop goes on.
				try (InputStream modelo = ClassLoader.getSystemClassLoader().getResourceAsStream(arquivoRelatorio)) {
					print =
						JasperFillManager.fillReport(
							modelo,
							p,
							dataSource);
					totalPaginas = totalPaginas + print.getPages().size();
					impressoes.add(print);
				} catch (JRException | IOException e) {					
					e.printStackTrace();
					FabricaTratamentoErro.getTrataErroSistemico().trataErroSistemico(e);
				}
			}
			// Advances for every month, selected or not, so j stays aligned with meses.
			j++;
		}
		

		String pais, ieInscricaoUF, ieNomeImovelMunicipio, ieNirf;
		
		//Montar a capa do relatório, com todos os dados necessários.
		if (meses[12]) {
			// Both templates are opened together; an exception in either fill reports the error
			// and skips the rest of the block, keeping whatever was already added to impressoes.
			try (InputStream modeloCapa = ClassLoader.getSystemClassLoader().getResourceAsStream(arquivoRelatorioCapas);
					InputStream modeloEncerramento = ClassLoader.getSystemClassLoader().getResourceAsStream(arquivoRelatorioCapas2)) {
				// Adds two pages for the cover and the closing page before either is filled,
				// because the count goes into texto_paginas on the cover.
				totalPaginas = totalPaginas + 2;
				c.put("texto_paginas", String.valueOf(totalPaginas));
		
			 pais = "BRASIL";
			 ieInscricaoUF = "";
			 ieNomeImovelMunicipio = "";
			 ieNirf = "";
			String anoCal = ConstantesGlobais.EXERCICIO;
		
			// The country name stays "BRASIL" when the declaration's country code is "105";
			// otherwise the code's description is used.
			if(!dec.getIdentificadorDeclaracao().getPais().asString().equals("105"))
				pais = dec.getIdentificadorDeclaracao().getPais().getConteudoAtual(1);

			String logradouro = dec.getIdentificacao().getTipoLogradouro().asString()+" "+dec.getIdentificacao().getLogradouro().asString();
							
			String complemento = dec.getIdentificacao().getComplemento().asString();
			String municipio = dec.getIdentificacao().getMunicipio().getConteudoAtual(1);
			String dddFone = dec.getIdentificacao().getDddTelefone().asString();
			String numero = dec.getIdentificacao().getNumero().asString();
			String nfone = dec.getIdentificacao().getNumTelefone().asString();
			String dddFax= dec.getIdentificacao().getDddFax().asString();
			String nfax =dec.getIdentificacao().getNumFax().asString();
			String bairro = dec.getIdentificacao().getBairro().asString();
			String uf = dec.getIdentificacao().getUf().asString();
			String nomeMoeda = dec.getIdentificadorDeclaracao().getNomeMoeda().asString();
			
			ArrayList lancamentosInscricoesEstudais = new ArrayList();
			// Each inscription adds one line to each of three newline-joined texts and one
			// ItemInscricao bean for the subreports.
			for(int l = 0;l<dec.getIdentificacao().getInscricoesEstaduais().recuperarLista().size();l++){
				Inscricao inscricao = dec.getIdentificacao().getInscricoesEstaduais().recuperarLista().get(l);
				 ieInscricaoUF = ieInscricaoUF + inscricao.getInscricao().getConteudoFormatado()+" / "+inscricao.getUf().getConteudoFormatado()+"\n";
				 ieNomeImovelMunicipio = ieNomeImovelMunicipio + inscricao.getNomeImovel().naoFormatado() + "\n";
				 ieNirf = ieNirf+ inscricao.getNirf().getConteudoFormatado() + "\n";
				 ItemInscricao insc = new ItemInscricao(inscricao.getInscricao().asString(), inscricao.getNomeImovel().asString(), inscricao.getNirf().formatado(), inscricao.getUf().asString());
				 lancamentosInscricoesEstudais.add(insc);
			}			

		
			String cep =dec.getIdentificacao().getCep().asString();
		
			// The cover shows primeiraData as a long pt-BR date with a capitalized month.
			c.put("data_extenso", capitalizarMeses(dataPorExtenso(primeiraData)));
			c.put("pais", pais);
			c.put("nome", nomeContribuinte);
			c.put("endereco", logradouro); 
			c.put("complemento", complemento);
			c.put("municipio", municipio);
			c.put("numero", numero);
			c.put("dddTelefone", dddFone);
			c.put("numTelefone", nfone);
			c.put("bairro", bairro);
			c.put("uf", uf);
			c.put("nomeMoeda", nomeMoeda);
			c.put("ieInscricaoUF", ieInscricaoUF);
			c.put("ieNomeImovelMunicipio", ieNomeImovelMunicipio);
			c.put("ieNirf", ieNirf);
			// Two separate bean data sources over the same list, because a bean data source is
			// used up as it is iterated, so each subreport needs its own.
			c.put("inscricoesAbertura", new JRBeanCollectionDataSource(lancamentosInscricoesEstudais));
			c.put("inscricoesEncerramento", new JRBeanCollectionDataSource(lancamentosInscricoesEstudais));
			c.put("Teste", lancamentosInscricoesEstudais);
			c.put("cep", cep);
			c.put("anoCal",anoCal);
			c.put("data", data);
			c.put("hora", hora);
		
			// Fewer than 10 inscriptions hides the question ("0"); 10 or more, e.g. exactly 10,
			// shows it and marks it only if the declaration answered
			// SIM_POSSUI_MAIS_DE_10_INSCRICOES_ESTADUAIS.
			if (dec.getIdentificacao().getInscricoesEstaduais().recuperarLista().size() < 10) {
				c.put("mostrarPerguntaQuantidadeInscricoes", "0");
			} else {
				c.put("mostrarPerguntaQuantidadeInscricoes", "1");
				if (dec
						.getIdentificacao()
						.getPossuiMaisDe10InscricoesEstaduais()
						.asString()
						.equals(Identificacao.SIM_POSSUI_MAIS_DE_10_INSCRICOES_ESTADUAIS)) {
					c.put("marcarPerguntaQuantidadeInscricoes", "1");
				} else {
					c.put("marcarPerguntaQuantidadeInscricoes", "0");
				}
			}

		
			// Cover and closing each get a fresh XML data source over the declaration text at
			// "/classe", since one fill uses a data source up.
			JRXmlDataSourcePPGD capas = new JRXmlDataSourcePPGD(xmlDeclaracao,"/classe");
			print =
				JasperFillManager
					.fillReport(
						modeloCapa,
						c,
						capas);
			// Inserted at the front, ahead of all month prints.
			impressoes.add(0, print);
			
			
			//Última página, usada a data do último lançamento
			c.put("data_extenso", capitalizarMeses(dataPorExtenso(ultimaData)));
			c.put(
				"ultimo_lancamento",
				capitalizarMeses(dataPorExtenso(ultimaData)));
			JRXmlDataSourcePPGD lastPage =
				new JRXmlDataSourcePPGD(xmlDeclaracao,"/classe");
			JasperPrint p3;
			p3 =
				JasperFillManager
					.fillReport(
						modeloEncerramento,
						c,
						lastPage);
			impressoes.add(p3);
			} catch (JRException | IOException e) {
				e.printStackTrace();
				FabricaTratamentoErro.getTrataErroSistemico().trataErroSistemico(e);
			}

		}
		// This empty print is the result only when impressoes is empty.
		JasperPrint livroFinal = new JasperPrint();
		//Une as páginas de todas as JasperPrint do ArrayList impressoes em um único relatório.
				
		JasperPrint paginaImpressao = null;
		List paginas;
		for (int i = 0; i < impressoes.size(); i++) {
			paginaImpressao = (JasperPrint) impressoes.get(i);
			// The first print becomes the book itself: later pages are appended into it, so it is
			// modified and its page setup applies to the whole book.
			if (i == 0) {
				livroFinal = paginaImpressao;
			} else {
				paginas = paginaImpressao.getPages();
				if (paginas.size() > 0) {
					for (int k = 0; k < paginas.size(); k++) {
						livroFinal.addPage((JRPrintPage) paginas.get(k));
					}
				}
			}
		}

		// Numbering after the merge counts pages across the whole book, the cover being page 1.
		numerarPaginas(livroFinal);

		if (tipoOperacao ==  ConstantesIf.TIPO_OPERACAO_VISUALIZAR.intValue()) {				
			PPGDJasperViewer jv1 = new PPGDJasperViewer(livroFinal, false, new Locale("pt", "BR"));
			jv1.setTitle(titulo);
			// The icon is copied from the first open frame, so at least one frame must exist.
			jv1.setIconImage(Frame.getFrames()[0].getIconImage());
			jv1.setVisible(true);
			
			jv1.addWindowFocusListener(new WindowFrontListener(this));
		} else if(tipoOperacao ==  ConstantesIf.TIPO_OPERACAO_GERAR_PDF.intValue()){
			try {				
				byte[] pdf = JasperExportManager.exportReportToPdf(livroFinal);
				
				// The file name is built from the CPF, "livro-caixa" and the current time in
				// milliseconds.
				AplicacaoUtil.gravarEAbrirPdf(pdf, AplicacaoUtil.montarNomePdf(cpfContribuinte, "livro-caixa", String.valueOf(System.currentTimeMillis()))); //Grava o PDF gerado
			} catch (JRException e) {				
				e.printStackTrace();
				FabricaTratamentoErro.getTrataErroSistemico().trataErroSistemico(e);
			}
		}else if(tipoOperacao ==  ConstantesIf.TIPO_OPERACAO_IMPRIMIR.intValue()){
			try {				
				// false sends the book to the default printer without showing a print dialog.
				JasperPrintManager.printReport(livroFinal, false);
			} catch (JRException e) {				
				e.printStackTrace();
				FabricaTratamentoErro.getTrataErroSistemico().trataErroSistemico(e);
			}
		}
		

	}

	/**
	 * Long pt-BR dates carry lowercase month names; each replaceFirst capitalizes the first
	 * occurrence of one name, e.g. "março" to "Março", and text with no month name comes back
	 * unchanged.
	 */
	private static String capitalizarMeses(String data){
		String data2 = data.replaceFirst("janeiro", "Janeiro");
		data2 = data2.replaceFirst("fevereiro", "Fevereiro");
		data2 = data2.replaceFirst("março", "Março");
		data2 = data2.replaceFirst("abril", "Abril");
		data2 = data2.replaceFirst("maio", "Maio");
		data2 = data2.replaceFirst("junho", "Junho");
		data2 = data2.replaceFirst("julho", "Julho");
		data2 = data2.replaceFirst("agosto", "Agosto");
		data2 = data2.replaceFirst("setembro", "Setembro");
		data2 = data2.replaceFirst("outubro", "Outubro");
		data2 = data2.replaceFirst("novembro", "Novembro");
		data2 = data2.replaceFirst("dezembro", "Dezembro");
		return data2;
	}
	
	/**
	 * LONG style in pt-BR gives day, "de", month name and year, with the month name in lowercase.
	 */
	private static String dataPorExtenso(java.util.Date data) {
		String retorno = "";

		DateFormat formatoData =
			DateFormat.getDateInstance(DateFormat.LONG, new Locale("pt", "BR"));
		retorno = formatoData.format(data).toString();

		return retorno;
	}
		
	/**
	 * The last element of every page must be a text element; it is overwritten with "Página: " and
	 * the 1-based page position. A page with no elements throws IndexOutOfBoundsException, and any
	 * other last element throws ClassCastException.
	 */
	private static void numerarPaginas(JasperPrint jp) {
		List paginas = jp.getPages();
		int tamanho = paginas.size();

		for (int i = 0; i < tamanho; i++) {
			JRPrintPage paginaAtual = (JRPrintPage) paginas.get(i);
			List elementos = paginaAtual.getElements();
			JRTemplatePrintText campoPagina = (JRTemplatePrintText) elementos.get(elementos.size() - 1);
			campoPagina.setText("Página: " + (i + 1));
		}
	}
}
