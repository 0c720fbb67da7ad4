/* Substituto do serpro.ppgd.negocio.util.FabricaTratamentoErro da plataforma PPGD: fornece o
 * tratamento de erros de sistema, que registra o erro e o mostra ao usuário (quando há tela). */
package serpro.ppgd.negocio.util;

import java.awt.GraphicsEnvironment;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class FabricaTratamentoErro {

	private static final TrataErroSistemicoIf TRATADOR = new TrataErroSistemicoIf() {
		public void trataErroSistemico(Throwable t) {
			StringWriter pilha = new StringWriter();
			t.printStackTrace(new PrintWriter(pilha));
			LogPPGD.erro(pilha.toString());
			mostra(t.getMessage() != null ? t.getMessage() : t.toString());
		}

		public void trataErroSistemico(String mensagem) {
			LogPPGD.erro(mensagem);
			mostra(mensagem);
		}

		private void mostra(final String mensagem) {
			if (GraphicsEnvironment.isHeadless()) {
				return;
			}
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					JOptionPane.showMessageDialog(null, mensagem, "Erro", JOptionPane.ERROR_MESSAGE);
				}
			});
		}
	};

	public static TrataErroSistemicoIf getTrataErroSistemico() {
		return TRATADOR;
	}
}
