/* Substituto do serpro.ppgd.formatosexternos.RelatorioXML da plataforma PPGD: preenche um relatório Jasper compilado
   (recurso na raiz do classpath) com os nós de um arquivo XML escolhidos pelo seletor e com os parâmetros
   acrescentados, e o mostra na tela ou o envia à impressora. */
package serpro.ppgd.formatosexternos;

import java.awt.Frame;
import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;

public class RelatorioXML {
	private String nomeSistema;
	private String recurso;
	private String arquivoXml;
	private String seletor;
	private Map parametros = new HashMap();

	public RelatorioXML(String nomeSistema, String recurso, String arquivoXml, String seletor) {
		this.nomeSistema = nomeSistema;
		this.recurso = recurso;
		this.arquivoXml = arquivoXml;
		this.seletor = seletor;
	}

	public void addParametro(String nome, String valor) {
		parametros.put(nome, valor);
	}

	public Map getAllParametro() {
		return parametros;
	}

	public void visualizar() {
		PPGDJasperViewer janela = new PPGDJasperViewer(preencher(), false, new Locale("pt", "BR"));
		janela.setTitle(nomeSistema);
		Frame[] frames = Frame.getFrames();
		if (frames.length > 0 && frames[0] != janela) {
			janela.setIconImage(frames[0].getIconImage());
		}
		janela.setVisible(true);
	}

	public void imprimir() {
		try {
			JasperPrintManager.printReport(preencher(), false);
		} catch (JRException e) {
			throw new IllegalStateException("Falha ao imprimir o relatório " + recurso, e);
		}
	}

	private JasperPrint preencher() {
		InputStream modelo = Thread.currentThread().getContextClassLoader().getResourceAsStream(recurso);
		if (modelo == null) {
			throw new IllegalStateException("Relatório não encontrado no classpath: " + recurso);
		}
		try {
			JasperPrint impressao = JasperFillManager.fillReport(modelo, new HashMap(parametros),
					new JRXmlDataSourcePPGD(new File(arquivoXml), seletor));
			impressao.setName(nomeSistema);
			return impressao;
		} catch (JRException e) {
			throw new IllegalStateException("Falha ao preencher o relatório " + recurso, e);
		}
	}
}
