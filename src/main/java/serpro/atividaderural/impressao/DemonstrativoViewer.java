/*
 * Lists declarations in a report viewer window. The constructor turns each declaration into a map
 * of CPF, name and declaration type; exibir fills the classpath report relDeclaracoes.jasper with
 * those maps and the exercise year, then shows it in a window that a FocusBringToFrontListener
 * brings back to the front on its first focus loss.
 */
package serpro.atividaderural.impressao;

import java.awt.Frame;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRMapArrayDataSource;

import serpro.atividaderural.entidades.ColecaoIdDeclaracaoAtividadeRural;
import serpro.atividaderural.entidades.IdDeclaracaoAtividadeRural;
import serpro.atividaderural.util.AplicacaoUtil;
import serpro.ppgd.formatosexternos.PPGDJasperViewer;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.util.FabricaTratamentoErro;

public final class DemonstrativoViewer {
	private String nomeDemonstrativo = AplicacaoUtil.montarNomePdf(null, "lista-demonstrativos", null);
	private ArrayList itens;
	
	public DemonstrativoViewer(ColecaoIdDeclaracaoAtividadeRural declaracoes) {
		super();

		this.preencherLista(declaracoes);
	}
	
	public final void exibir() {
		ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
		try (InputStream tela = classLoader.getResourceAsStream("relDeclaracoes.jasper")) {

			Map params = new HashMap();
			params.put("exercicio", ConstantesGlobais.EXERCICIO);
			
			// JRMapArrayDataSource makes each map one report row, its keys matching field names;
			// an empty collection yields a report with no rows.
			JasperPrint jasperPrint = JasperFillManager.fillReport(tela, params, new JRMapArrayDataSource(itens.toArray()));
			jasperPrint.setName(nomeDemonstrativo);
			
			PPGDJasperViewer jasperViewer = new PPGDJasperViewer(jasperPrint, false, new Locale("pt", "BR"));
			jasperViewer.setTitle("Demonstrativo");

			Frame[] frames = Frame.getFrames();
			// Reuses the icon of the first open application frame, so at least one frame must
			// exist before exibir is called.
			jasperViewer.setIconImage(frames[0].getIconImage());
			jasperViewer.addWindowFocusListener(new FocusBringToFrontListener(this));
			jasperViewer.setVisible(true);
		}	
		catch (JRException | IOException e) {
			e.printStackTrace();
			FabricaTratamentoErro.getTrataErroSistemico().trataErroSistemico(e);
		}
	}
	
	private void preencherLista(ColecaoIdDeclaracaoAtividadeRural declaracoes) {
		ArrayList tmp = new ArrayList();
		for(IdDeclaracaoAtividadeRural i : declaracoes.itens()) {
			HashMap pessoa = new HashMap();
			pessoa.put("cpf", i.getCpf().getConteudoFormatado());
			pessoa.put("nome", i.getNome().getConteudoFormatado());
			pessoa.put("tipodeclaracao", i.getUtilizacaoLivroCaixa().asString());
			tmp.add(pessoa);
		}
		// The list is built in a local and assigned only when complete, so a failure in a getter
		// leaves itens unchanged.
		itens = tmp;		
	}
} // DemonstrativoViewer
