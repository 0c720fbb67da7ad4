/*
 * Builds and outputs the plano de contas report entirely inside the constructor. carregarTitulos
 * groups the account items of the given collection under five fixed root titles. Those titles feed
 * a TituloPlanoContaDataSource, which fills the Jasper template together with the header
 * parameters. The filled report is then shown in a viewer, exported to a PDF that is written and
 * opened, or sent to the printer, depending on the operation code. Any exception during filling or
 * output is printed and passed to the application's systemic error handler instead of being thrown
 * to the caller.
 */
package serpro.atividaderural.impressao;

import java.awt.Frame;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;

import serpro.atividaderural.entidades.livrocaixa.planocontas.ColecaoPlanoContas;
import serpro.atividaderural.entidades.livrocaixa.planocontas.ItemPlanoContas;
import serpro.atividaderural.util.AplicacaoUtil;
import serpro.ppgd.app.ConstantesIf;
import serpro.ppgd.formatosexternos.PPGDJasperViewer;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.util.FabricaTratamentoErro;

public final class PlanoContasReport 
{
	private ArrayList titulos;	
	private TituloPlanoContaDataSource dataSource;
	private InputStream modelo;	
	private ColecaoPlanoContas colecao;	
	private String pais;
	private String caminhoPrincipal;	
	private String cpf;
	private String nome;
			
	/**
	 * opcao selects the output: visualizar, gerar PDF or imprimir. Any other value fills the
	 * report but outputs nothing. The title parameter is not read; the viewer title is fixed.
	 */
	public PlanoContasReport(String title, String modeloPlanoContas, String caminhoPrincipal, ColecaoPlanoContas colecao, String cpf, String nome, String pais, int opcao)
    {   
		HashMap parameterMap = new HashMap();
		this.nome = nome;
		this.colecao = colecao; 
		this.pais = pais;
		// The template is looked up on the system class loader, so modeloPlanoContas must be a
		// classpath resource path. If it is not found, the stream is null and the fill below fails
		// inside the try.
		this.modelo = ClassLoader.getSystemClassLoader().getResourceAsStream(modeloPlanoContas);
		this.caminhoPrincipal = caminhoPrincipal;
				
        this.cpf = cpf;        
        
        this.titulos = new ArrayList();        
        // The titles must be loaded before the data source is created, because the data source
        // receives this list.
        carregarTitulos();
        
        this.dataSource = new TituloPlanoContaDataSource(titulos);
                             
        // Try-with-resources closes the template stream once the report has been filled and
        // output, or when filling fails.
        try (InputStream modelo = this.modelo) {
        	parameterMap = new HashMap();
        	parameterMap.put("pais", pais);
        	parameterMap.put("pathRendPF", caminhoPrincipal);        	
	        parameterMap.put("cpf", cpf);
	        parameterMap.put("nome", nome);
			parameterMap.put("exercicio", ConstantesGlobais.EXERCICIO);
			// The parameter keys must match the parameter names declared in the template.
			JasperPrint jasperPrint = JasperFillManager.fillReport(modelo, parameterMap, dataSource);
			
			if (opcao == ConstantesIf.TIPO_OPERACAO_VISUALIZAR.intValue())
			{				
		        PPGDJasperViewer jd = new PPGDJasperViewer(jasperPrint, false, new Locale("pt", "BR"));		        
		        jd.setTitle("Plano de Contas");		        
		        // Takes the icon from the first open AWT frame, so at least one application frame
		        // is expected to exist. Otherwise the index fails and the error goes to the
		        // handler below.
		        jd.setIconImage(Frame.getFrames()[0].getIconImage());
		        jd.setVisible(true);
		        // The listener brings the viewer back to the front the first time it loses focus.
		        jd.addWindowFocusListener(new PlanoContasFocusListener(this));	        
			}
			else if (opcao == ConstantesIf.TIPO_OPERACAO_GERAR_PDF.intValue())
			{
				byte[] arquivoPdf = JasperExportManager.exportReportToPdf(jasperPrint);
				// The current time in milliseconds makes each generated PDF name differ from
				// earlier ones for the same CPF.
				String nomePdf = AplicacaoUtil.montarNomePdf(cpf, "plano-contas", String.valueOf(System.currentTimeMillis()));
				AplicacaoUtil.gravarEAbrirPdf(arquivoPdf, nomePdf);								
			}
			else if (opcao == ConstantesIf.TIPO_OPERACAO_IMPRIMIR.intValue())
			{
				JasperPrintManager.printReport(jasperPrint, false);
			}
					
        } catch (Exception e) {
            // Errors are only reported, so the caller gets a constructed object even when no
            // report was produced.
            e.printStackTrace();
            FabricaTratamentoErro.getTrataErroSistemico().trataErroSistemico(e);
        }
    }
	
	/** 
	  * Carrega os títulos para o relatório de planos de contas
	  * 
	  */
	
	private void carregarTitulos()
	{
		//RECEITA
		
		ArrayList itens1 = new ArrayList();
		
		// Root type "1" selects the receita accounts. The same steps repeat below for types "2" to
		// "5", each producing one titled group.
		ArrayList itensPlano1 = colecao.obterItensComMesmoTipoDeContaRaiz("1");
		for (Iterator iter = itensPlano1.iterator(); iter.hasNext(); )
		{
			ItemPlanoContas item = (ItemPlanoContas)iter.next();		
			
			String cod = item.getCodigo().getConteudoFormatado();
			String title = item.getSubTitulo2().getConteudoFormatado();
			
			// Each line is built as the formatted code, then " - ", then the second subtitle, e.g.
			// code 1.01.001 with subtitle Vendas gives "1.01.001 - Vendas".
			ItemPlanoConta item2 = new ItemPlanoConta(cod + " - " + title);				
			itens1.add(item2);
		}
		
		// A root type with no items still yields a title, with an empty item list.
		TituloPlanoConta t1 = new TituloPlanoConta("1.00.000 - Receita da Atividade Rural", itens1);
		
		
        //DESPESAS DE CUSTEIO E INVESTIMENTOS
		
		ArrayList itens2 = new ArrayList();
		ArrayList itensPlano2 = colecao.obterItensComMesmoTipoDeContaRaiz("2");
		
		for (Iterator iter = itensPlano2.iterator(); iter.hasNext(); )
		{			
			ItemPlanoContas item = (ItemPlanoContas)iter.next();
			
			String cod = item.getCodigo().getConteudoFormatado();
			String title = item.getSubTitulo2().getConteudoFormatado();
			
			ItemPlanoConta item2 = new ItemPlanoConta(cod + " - " + title);				
			itens2.add(item2);
		}
		
		TituloPlanoConta t2 = new TituloPlanoConta("2.00.000 - Despesas de Custeio e Investimentos", itens2);
		
		
		//DESPESAS NAO DEDUTIVEIS
		
		ArrayList itens3 = new ArrayList();
		ArrayList itensPlano3 = colecao.obterItensComMesmoTipoDeContaRaiz("3");
		
		for (Iterator iter = itensPlano3.iterator(); iter.hasNext(); )
		{			
			ItemPlanoContas item = (ItemPlanoContas)iter.next();
			String cod = item.getCodigo().getConteudoFormatado();
			String title = item.getSubTitulo2().getConteudoFormatado();
			
			ItemPlanoConta item2 = new ItemPlanoConta(cod + " - " + title);				
			itens3.add(item2);
		}
		
		TituloPlanoConta t3 = new TituloPlanoConta("3.00.000 - Despesas não Dedutíveis", itens3);
		
		
		//ADIANTAMENTOS DE RECURSOS FINANCEIROS - PRODUTOS ENTREGUES NO ANO
		
		ArrayList itens4 = new ArrayList();
		ArrayList itensPlano4 = colecao.obterItensComMesmoTipoDeContaRaiz("4");
		
		for (Iterator iter = itensPlano4.iterator(); iter.hasNext(); )
		{			
			ItemPlanoContas item = (ItemPlanoContas)iter.next();
			String cod = item.getCodigo().getConteudoFormatado();
			String title = item.getSubTitulo2().getConteudoFormatado();
			
			ItemPlanoConta item2 = new ItemPlanoConta(cod + " - " + title);				
			itens4.add(item2);
		}		
		
		TituloPlanoConta t4 = new TituloPlanoConta("4.00.000 - Adiantamentos de Recursos Financeiros - Produtos Entregues no Ano", itens4);				
		
		//ADIANTAMENTOS RECEBIDOS POR CONTA DE VENDAS PARA ENTREGA FUTURA
		
		ArrayList itens5 = new ArrayList();
		ArrayList itensPlano5 = colecao.obterItensComMesmoTipoDeContaRaiz("5");
		
		for (Iterator iter = itensPlano5.iterator(); iter.hasNext(); )
		{			
			ItemPlanoContas item = (ItemPlanoContas)iter.next();
			String cod = item.getCodigo().getConteudoFormatado();
			String title = item.getSubTitulo2().getConteudoFormatado();
			
			ItemPlanoConta item2 = new ItemPlanoConta(cod + " - " + title);				
			itens5.add(item2);
		}		
		
		TituloPlanoConta t5 = new TituloPlanoConta("5.00.000 - Adiantamentos Recebidos por Conta de Vendas para Entrega Futura", itens5);				
		
		//ADICIONAR OS TITULOS A LISTA
		titulos.add(t1);
		// Titles are added in root order 1 to 5, which is the order the data source returns them
		// in.
		titulos.add(t2);
		titulos.add(t3);
		titulos.add(t4);
		titulos.add(t5);		
	}
}
