/* Substituto do serpro.ppgd.formatosexternos.PPGDJasperViewer da plataforma PPGD: janela que mostra um relatório
   Jasper preenchido no visualizador do JasperReports (JRViewer), com navegação, zoom, impressão e gravação. */
package serpro.ppgd.formatosexternos;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Locale;

import javax.swing.JFrame;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;

public class PPGDJasperViewer extends JFrame {

	public PPGDJasperViewer(JasperPrint impressao, boolean sairAoFechar, Locale local) {
		super(impressao.getName());
		setDefaultCloseOperation(sairAoFechar ? EXIT_ON_CLOSE : DISPOSE_ON_CLOSE);
		getContentPane().add(new JRViewer(impressao, local), BorderLayout.CENTER);
		Dimension tela = Toolkit.getDefaultToolkit().getScreenSize();
		setSize(tela.width * 9 / 10, tela.height * 9 / 10);
		setLocationRelativeTo(null);
	}
}
