package serpro.atividaderural;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Menu Ajuda: Conteúdo, Instruções de Preenchimento e Programas de IRPF abrem os documentos de ajuda do programa.
 */
public class AjudaTest {

	@Test
	public void menuAjudaAchaOsDocumentos() throws Exception {
		Tela.iniciar();
		for (String item : new String[] { "Conteúdo", "Instruções de Preenchimento", "Programas de IRPF" }) {
			AtomicBoolean aberto = new AtomicBoolean();
			SairTest.clicaMenu("Ajuda", item);
			// o item roda na thread da interface; depois dele, uma marca
			SwingUtilities.invokeLater(() -> aberto.set(true));
			Tela.espera("abrir a ajuda " + item, () -> aberto.get() || !Tela.todos(JOptionPane.class, p -> true).isEmpty());
			List<JOptionPane> avisos = Tela.todos(JOptionPane.class, p -> true);
			if (!avisos.isEmpty()) {
				// sem leitor de PDF no sistema o programa avisa; o documento, porém, tem de ter sido achado
				String aviso = String.valueOf(avisos.get(0).getMessage());
				assertTrue(aviso, aviso.startsWith("Não foi possível abrir a ajuda"));
				Tela.clica(Tela.acha(JButton.class, b -> SwingUtilities.isDescendingFrom(b, avisos.get(0))));
				Tela.espera("fechar o aviso", () -> !avisos.get(0).isShowing());
			}
		}
	}

	@Test
	public void documentosDeAjudaSaoPdfsLegiveis() throws Exception {
		String[][] documentos = { { "Índice", "Livro Caixa da Atividade Rural - Ajuda" },
				{ "Instruções de Preenchimento", "Ficha Escrituração" }, { "Como Fazer Para", "Gravar cópia de segurança" },
				{ "Programas de IRPF Disponibilizados Pela RFB", "Livro Caixa da Atividade Rural e a declaração do IRPF" } };
		for (String[] documento : documentos) {
			InputStream entrada = getClass().getResourceAsStream("/ajuda/" + documento[0] + ".pdf");
			assertNotNull(documento[0], entrada);
			byte[] bytes;
			try (InputStream e = entrada) {
				bytes = e.readAllBytes();
			}
			String pdf = new String(bytes, StandardCharsets.ISO_8859_1);
			assertTrue(pdf.startsWith("%PDF-1.") && pdf.trim().endsWith("%%EOF"));
			// a tabela de referências aponta para o início de cada objeto
			Matcher fim = Pattern.compile("startxref\\s+(\\d+)").matcher(pdf);
			assertTrue(fim.find());
			int xref = Integer.parseInt(fim.group(1));
			assertTrue(pdf.startsWith("xref", xref));
			Matcher entradas = Pattern.compile("(\\d{10}) 00000 n ").matcher(pdf.substring(xref));
			int objeto = 0;
			while (entradas.find()) {
				objeto++;
				assertTrue(documento[0] + " objeto " + objeto, pdf.startsWith(objeto + " 0 obj", Integer.parseInt(entradas.group(1))));
			}
			assertTrue(objeto > 0);
			assertEquals(documento[0], 1, contar(pdf, "(" + new String(documento[1].getBytes("windows-1252"), StandardCharsets.ISO_8859_1) + ") Tj"));
		}
	}

	private static int contar(String texto, String trecho) {
		int n = 0;
		for (int i = texto.indexOf(trecho); i >= 0; i = texto.indexOf(trecho, i + 1)) {
			n++;
		}
		return n;
	}
}
