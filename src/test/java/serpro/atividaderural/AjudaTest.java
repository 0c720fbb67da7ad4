package serpro.atividaderural;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import serpro.atividaderural.gui.componente.JTaskAction;

/**
 * Ajuda: cada item do menu Ajuda e cada link do menu lateral passa ao leitor de PDF o documento do seu tópico. Sem
 * leitor de PDF no sistema (como sob o Xvfb do build), o programa avisa com o caminho do documento que passou.
 */
public class AjudaTest {

	@Test
	public void menuELinksLateraisPassamOsSeusDocumentos() throws Exception {
		Tela.iniciar();
		String[][] itens = { { "Conteúdo", "Índice.pdf" }, { "Instruções de Preenchimento", "Instruções de Preenchimento.pdf" },
				{ "Programas de IRPF", "Programas de IRPF Disponibilizados Pela RFB.pdf" } };
		for (String[] item : itens) {
			SairTest.clicaMenu("Ajuda", item[0]);
			assertEquals(item[0], item[1], documentoPassado());
		}
		String[][] links = { { "Instruções", "Instruções de Preenchimento.pdf" },
				{ "Programas de IRPF", "Programas de IRPF Disponibilizados Pela RFB.pdf" } };
		for (String[] link : links) {
			// Side links are matched by contained text, so "Instruções" finds the link whose text
			// includes that word.
			NovoDemonstrativoTest.clicaRotulo(Tela.acha(JTaskAction.class, t -> t.getText().contains(link[0])));
			assertEquals(link[0], link[1], documentoPassado());
		}
	}

	/** Fecha o aviso e devolve o nome do documento de ajuda que ele cita. */
	private static String documentoPassado() throws Exception {
		String aviso = NovoDemonstrativoTest.mensagem();
		// Captures only the file name after "/ajuda/" (no slashes, ending in ".pdf"), so the test
		// checks which document was passed, not the folder it is in.
		Matcher documento = Pattern.compile("/ajuda/([^/]+\\.pdf)").matcher(aviso);
		// find() must succeed before group(1), and startsWith ensures the message is the "could
		// not open" warning rather than some other dialog.
		assertTrue(aviso, aviso.startsWith("Não foi possível abrir a ajuda") && documento.find());
		return documento.group(1);
	}
}
