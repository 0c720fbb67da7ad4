/*
 * Writes a backup of a filled statement through Tools > Backup > Write, then checks the result
 * dialog and the file's records. It then writes again into the same folder, answers No to the
 * replace question, and checks that the file keeps its modification time. The static helpers
 * create statements by setting the dialog's model fields, add entries straight into a month, drive
 * file choosers and result dialogs, and walk menus. ExportarIrpfTest reuses them.
 */
package serpro.atividaderural;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

import serpro.atividaderural.entidades.DeclaracaoAtividadeRural;
import serpro.atividaderural.entidades.livrocaixa.escrituracao.Conta;
import serpro.atividaderural.entidades.livrocaixa.escrituracao.MesEscrituracao;
import serpro.atividaderural.entidades.livrocaixa.identificacao.Identificacao;
import serpro.atividaderural.entidades.livrocaixa.identificacao.Inscricao;
import serpro.atividaderural.entidades.livrocaixa.planocontas.ColecaoPlanoContas;
import serpro.atividaderural.gui.NavegadorAtividadeRural;
import serpro.atividaderural.gui.dialogs.PainelGravarCopiaSegurancaDeclaracao;
import serpro.atividaderural.gui.dialogs.PainelNovaDeclaracao;
import serpro.atividaderural.gui.dialogs.PainelResultadoAb;
import serpro.atividaderural.gui.dialogs.PainelSugereImportacao;
import serpro.atividaderural.util.AplicacaoUtil;
import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.negocio.ConstantesGlobais;

public class GravarCopiaSegurancaTest {

	static final String CPF = "11144477735";

	@Test
	public void gravaCopiaComRegistroDeControleEPerguntaAntesDeSubstituir() throws Exception {
		Tela.iniciar();
		criarDemonstrativo(CPF, "JOSE DA SILVA");
		preencherDados();
		File pasta = Files.createTempDirectory("copia").toFile();
		File copia = gravarCopia(pasta);

		String[] lista = resultado();
		assertEquals(CPF + " - JOSE DA SILVA", lista[0]);
		assertEquals("nenhum", lista[1]);
		// The file name is CPF, "ARURAL", the year twice and "COPIA-SEG.DBK".
		assertEquals(CPF + "-ARURAL-" + ConstantesGlobais.EXERCICIO + "-" + ConstantesGlobais.EXERCICIO + "-COPIA-SEG.DBK", copia.getName());
		List<String> linhas = Files.readAllLines(copia.toPath(), StandardCharsets.UTF_8);
		// matches needs the whole line, so the header is exactly "00ARURAL", two spaces, year and
		// CPF, with nothing after it.
		assertTrue(linhas.get(0).matches("00ARURAL  " + ConstantesGlobais.EXERCICIO + CPF));
		assertTrue(linhas.get(1).startsWith("01" + ConstantesGlobais.EXERCICIO + CPF + "JOSE DA SILVA"));
		assertTrue(linhas.contains(String.format("%-33s105", "02SReal")));
		assertEquals(114, linhas.stream().filter(l -> l.startsWith("04")).count());
		// The 1.500,00 entry is written as the 15-digit cents amount 000000000150000, followed by
		// its history.
		assertTrue(linhas.stream().anyMatch(l -> l.startsWith("051001" + ConstantesGlobais.EXERCICIO + "011.01.001000000000150000VENDA DE MILHO")));
		assertTrue(linhas.stream().anyMatch(l -> l.startsWith("07123456789           DF")));
		// Trailer: "99" and exactly ten digits.
		assertTrue(linhas.get(linhas.size() - 1).matches("99\\d{10}"));
		assertTrue(AplicacaoUtil.validarCopiaSeguranca(copia));

		// An old modification time is set so that the check after the second write can show the
		// file was not touched.
		long gravadaEm = 1000000000000L;
		assertTrue(copia.setLastModified(gravadaEm));
		gravarCopia(pasta);
		// The second write finds the file and asks whether to replace it; No moves the statement
		// to the second list.
		clicaEm(JOptionPane.class, "Não");
		lista = resultado();
		assertEquals("nenhum", lista[0]);
		assertEquals(CPF + " - JOSE DA SILVA", lista[1]);
		assertEquals(gravadaEm, copia.lastModified());
	}

	/** Demonstrativo > Novo, sem importar, com CPF e nome no Brasil; espera o demonstrativo abrir. */
	static void criarDemonstrativo(String cpf, String nome) throws Exception {
		// Country code 105 is the one this helper uses for Brazil.
		criarDemonstrativo(cpf, nome, "105");
	}

	/** Demonstrativo > Novo, sem importar, com CPF, nome e país; espera o demonstrativo abrir. */
	static void criarDemonstrativo(String cpf, String nome, String pais) throws Exception {
		clicaMenu("Demonstrativo", "Novo");
		clicaEm(PainelSugereImportacao.class, "Não");
		PainelNovaDeclaracao painel = Tela.acha(PainelNovaDeclaracao.class, p -> true);
		Tela.naInterface(() -> {
			for (JEditCampo campo : Tela.todos(JEditCampo.class, c -> SwingUtilities.isDescendingFrom(c, painel))) {
				// Every field in the dialog is set through its model: CPF fields get cpf,
				// JEditAlfa fields the name, and any other field the country code.
				campo.getInformacao().setConteudo(campo instanceof JEditCPF ? cpf : campo instanceof JEditAlfa ? nome : pais);
			}
		});
		clicaEm(PainelNovaDeclaracao.class, "Ok");
		// Also compares CPF and country, so a statement that was already open does not satisfy the
		// wait.
		Tela.espera("abrir o demonstrativo", () -> NavegadorAtividadeRural.getJanelaPrincipal().getjMenuInfoContribuinte().isVisible()
				&& NavegadorAtividadeRural.getDeclaracao().getIdentificadorDeclaracao().getCpf().naoFormatado().equals(cpf)
				&& NavegadorAtividadeRural.getDeclaracao().getIdentificadorDeclaracao().getPais().naoFormatado().equals(pais));
	}

	/** Identificação e inscrição; sem a conta 1.01.006 no plano; receita em janeiro e despesa em março. */
	static void preencherDados() throws Exception {
		Tela.naInterface(() -> {
			DeclaracaoAtividadeRural dec = NavegadorAtividadeRural.getDeclaracao();
			Identificacao id = dec.getIdentificacao();
			id.getLogradouro().setConteudo("RUA DAS FLORES");
			id.getNumero().setConteudo("12");
			id.getBairro().setConteudo("CENTRO");
			id.getCep().setConteudo("70040010");
			Inscricao insc = new Inscricao();
			insc.getInscricao().setConteudo("123456789");
			insc.getUf().setConteudo("DF");
			insc.getNomeImovel().setConteudo("SITIO BOA VISTA");
			// The state registration added here appears as the 07 record that both tests look for.
			id.getInscricoesEstaduais().recuperarLista().add(insc);
			ColecaoPlanoContas plano = dec.getEscrituracao().getColecaoPlanoContas();
			// Takes account 1.01.006 out of the plan of accounts.
			plano.recuperarLista().remove(plano.obterItemPlanoContasPorCodigo("1.01.006"));
			lancar(dec.getEscrituracao().getJaneiro(), "10/01", "1.01.001", "1.500,00", "VENDA DE MILHO");
			lancar(dec.getEscrituracao().getMarco(), "05/03", "2.01.001", "400,00", "SEMENTES");
		});
	}

	/**
	 * Appends straight to the month's list instead of going through the entry screen, and
	 * completes the day/month with the fiscal year. Both callers run it inside Tela.naInterface.
	 */
	static void lancar(MesEscrituracao mes, String dia, String conta, String valor, String historico) {
		Conta c = new Conta();
		c.getData().setConteudo(dia + "/" + ConstantesGlobais.EXERCICIO);
		c.getCodTipoContaSelecao().setConteudo(conta);
		c.getValor().setConteudo(valor);
		c.getHistorico().setConteudo(historico);
		mes.recuperarLista().add(c);
	}

	/** Ferramentas > Cópia de Segurança > Gravar, todos os contribuintes, na pasta dada; devolve a cópia. */
	static File gravarCopia(File pasta) throws Exception {
		clicaMenu("Ferramentas", "Cópia de Segurança", "Gravar");
		// A message comes before the choice panel and is closed with Ok.
		clicaEm(JOptionPane.class, "Ok");
		clicaEm(PainelGravarCopiaSegurancaDeclaracao.class, "Todos");
		clicaEm(PainelGravarCopiaSegurancaDeclaracao.class, "Ok");
		escolhe(pasta);
		// The name is built from the class CPF, whatever statements were written.
		return new File(pasta, CPF + "-ARURAL-" + ConstantesGlobais.EXERCICIO + "-" + ConstantesGlobais.EXERCICIO + "-COPIA-SEG.DBK");
	}

	/** Escolhe os arquivos (ou a pasta) no seletor de arquivos aberto e confirma. */
	static void escolhe(File... arquivos) throws Exception {
		JFileChooser seletor = Tela.acha(JFileChooser.class, s -> true);
		Tela.naInterface(() -> {
			// A multi-selection chooser gets every file given; otherwise only the first, which
			// also serves when a folder is chosen.
			if (seletor.isMultiSelectionEnabled()) {
				seletor.setSelectedFiles(arquivos);
			} else {
				seletor.setSelectedFile(arquivos[0]);
			}
			seletor.approveSelection();
		});
	}

	/** Escolhe a cópia e confirma a substituição do demonstrativo com a gravação do arquivo dado impedida; devolve o resultado. */
	static String[] escolheSemPoderGravar(File copia, File arquivo) throws Exception {
		Tela.acha(JFileChooser.class, s -> true);
		// A directory with the file's name plus ".tmp" takes that path and so blocks the write.
		// mkdir returns false if the path already exists, and the assertion stops the test.
		File bloqueio = new File(arquivo.getPath() + ".tmp");
		assertTrue(bloqueio.mkdir());
		try {
			escolhe(copia);
			clicaEm(JOptionPane.class, "Sim");
			return resultado();
		} finally {
			// The blocking directory is removed even when a step above fails.
			bloqueio.delete();
		}
	}

	/** Listas (com sucesso, com erro) do diálogo de resultado, que é fechado. */
	static String[] resultado() throws Exception {
		PainelResultadoAb painel = Tela.acha(PainelResultadoAb.class, p -> true);
		List<JTextArea> areas = Tela.todos(JTextArea.class, a -> SwingUtilities.isDescendingFrom(a, painel));
		String[] listas = { areas.get(0).getText(), areas.get(1).getText() };
		clicaEm(PainelResultadoAb.class, "OK");
		Tela.espera("fechar o resultado", () -> !painel.isShowing());
		return listas;
	}

	/** Texto da mensagem aberta, que é fechada. */
	static String mensagem() throws Exception {
		JOptionPane painel = Tela.acha(JOptionPane.class, p -> true);
		// clicaEm already waits for the pane to close, so there is no separate wait here.
		String texto = String.valueOf(painel.getMessage());
		clicaEm(JOptionPane.class, "Ok");
		return texto;
	}

	/** Clica no botão habilitado de texto dado que está dentro de um componente do tipo dado. */
	static void clicaEm(Class<? extends Container> dono, String texto) throws Exception {
		// Unlike EscrituracaoTest.clicaEm, the ancestor need not be showing.
		AbstractButton botao = Tela.acha(AbstractButton.class,
				b -> texto.equals(b.getText()) && b.isEnabled() && SwingUtilities.getAncestorOfClass(dono, b) != null);
		if (dono == JOptionPane.class) {
			Thread.sleep(300); /* ao terminar de se mostrar, o JOptionPane zera a escolha: o clique vem depois */
		}
		Tela.clica(botao);
		if (dono == JOptionPane.class) {
			// The button stops showing once the pane has closed.
			Tela.espera("fechar a mensagem", () -> !botao.isShowing());
		}
	}

	/** Clica no item de menu da janela principal dado pelo começo dos textos do caminho. */
	static void clicaMenu(String... caminho) throws Exception {
		JMenuItem[] achado = new JMenuItem[1];
		Tela.naInterface(() -> {
			Component[] itens = PlataformaPPGD.getPlataforma().getJanelaPrincipal().getJMenuBar().getComponents();
			for (String texto : caminho) {
				// Reset at each level, so a path element that matches nothing leaves null and the
				// assertion below fails.
				achado[0] = null;
				for (Component c : itens) {
					if (c instanceof JMenuItem && ((JMenuItem) c).getText().startsWith(texto)) {
						achado[0] = (JMenuItem) c;
						itens = c instanceof JMenu ? ((JMenu) c).getMenuComponents() : null;
						break;
					}
				}
			}
		});
		// One assertion covers both an item that was not found and an item that is disabled.
		assertTrue(achado[0] != null && achado[0].isEnabled());
		Tela.clica(achado[0]);
	}
}
