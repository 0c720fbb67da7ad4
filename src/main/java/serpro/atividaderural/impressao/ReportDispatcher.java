/*
 * Runs one report operation entirely inside its constructor, so creating an instance is the
 * action. It builds a RelatorioXML from the report resource, the XML data file and the selector,
 * adds the exercise years, CPF, name and country as parameters, then, according to tipo, previews,
 * prints or writes and opens a PDF.
 */
package serpro.atividaderural.impressao;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;

import serpro.atividaderural.util.AplicacaoUtil;
import serpro.ppgd.app.ConstantesIf;
import serpro.ppgd.formatosexternos.JRXmlDataSourcePPGD;
import serpro.ppgd.formatosexternos.RelatorioXML;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.util.FabricaTratamentoErro;

public final class ReportDispatcher {
	private String nomeSistema;
	private String recurso;
	private String seletor;
	private RelatorioXML relatorio;
	private String arquivoXml;
	private String pais = ""; 
	private String cpf = "";
	private String nome = "";

	
	public ReportDispatcher(String nomeSistema, String recurso, String arquivoXml, String seletor, int tipo, String pais, String cpf, String nome) {
		super();
		
		this.nomeSistema = nomeSistema;
		this.arquivoXml = arquivoXml;
		this.seletor = seletor;
		
		this.recurso = recurso;
		this.pais = pais;
		this.cpf = cpf;
		this.nome = nome;
		
		// Parameters are added before branching so every operation mode fills the report with the
		// same values.
		this.relatorio = new RelatorioXML(this.nomeSistema, this.recurso, this.arquivoXml, this.seletor);
		this.relatorio.addParametro("exercicio", ConstantesGlobais.EXERCICIO);
		this.relatorio.addParametro("exercicioAnt", ConstantesGlobais.EXERCICIO_ANTERIOR);
		this.relatorio.addParametro("cpf", this.cpf);
		this.relatorio.addParametro("nome", this.nome);
		this.relatorio.addParametro("pais", this.pais);
		
		// A tipo matching none of the three operation constants leaves the report built but
		// neither shown, printed nor saved.
		if (tipo == ConstantesIf.TIPO_OPERACAO_VISUALIZAR.intValue()){
			relatorio.visualizar();
		}
		else if (tipo == ConstantesIf.TIPO_OPERACAO_GERAR_PDF.intValue()){
			ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
			try (InputStream tela = classLoader.getResourceAsStream(recurso)) {
				JRXmlDataSourcePPGD dataSource = new JRXmlDataSourcePPGD(new File(this.arquivoXml), this.seletor);
				
				// The PDF path fills the report itself, reading rows from the XML file with the
				// selector.
				JasperPrint jasperPrint = JasperFillManager.fillReport(tela,	relatorio.getAllParametro(), dataSource);	
				
				
				byte[] out = JasperExportManager.exportReportToPdf(jasperPrint);
				
				// The name combines the CPF with the current time in milliseconds, so two PDFs for
				// one CPF created in different milliseconds get distinct names.
				String nomeArquivo = AplicacaoUtil.montarNomePdf(cpf, "consolidacao", String.valueOf(System.currentTimeMillis()));
				
				AplicacaoUtil.gravarEAbrirPdf(out, nomeArquivo);	
			}	
			catch (JRException | IOException e) {
				e.printStackTrace();
				FabricaTratamentoErro.getTrataErroSistemico().trataErroSistemico(e);
			}
		}
		else if (tipo == ConstantesIf.TIPO_OPERACAO_IMPRIMIR.intValue()){
			relatorio.imprimir();
		}
	}
}
