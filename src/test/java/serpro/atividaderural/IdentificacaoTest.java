/*
 * Drives the Livro Caixa identification form through its Swing widgets and checks what is saved
 * and shown again. The first test fills address, phone, e-mail and one state registration, then
 * closes and reopens the demonstrative and reads every field back. The second checks field and
 * registration validation, and the edit, cancel and delete actions of the registration table. The
 * third checks that the Brasil demonstrative keeps a flag after a demonstrative for another
 * country is created, and that closing leaves a damaged file as it is. The static helpers at the
 * end find widgets by label and return what they show as plain strings.
 */
package serpro.atividaderural;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

import serpro.atividaderural.gui.NavegadorAtividadeRural;
import serpro.atividaderural.gui.PainelEdicaoItemQuadroAuxiliar;
import serpro.atividaderural.gui.PainelQuadroAuxiliarValorLista;
import serpro.atividaderural.gui.TableLista;
import serpro.atividaderural.gui.TableSelecionaDeclaracao;
import serpro.atividaderural.gui.componente.autocomplete.JAutoCompleteEditCodigo;
import serpro.atividaderural.gui.dialogs.PainelNovaDeclaracao;
import serpro.atividaderural.gui.dialogs.PainelSugereImportacao;
import serpro.atividaderural.gui.identificacao.PainelIdentificacao;
import serpro.atividaderural.gui.livrocaixa.identificacao.ListInscricoesEstaduais;
import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.gui.xbeans.JEditCampo;

/**
 * Fichas > Livro Caixa - Identificação: endereço, contato e inscrições estaduais, gravados e
 * trazidos de volta; as validações dos campos e do quadro das inscrições.
 */
public class IdentificacaoTest {

	@BeforeClass
	public static void iniciar() throws Exception {
		// Reuses the start-up of NovoDemonstrativoTest, so both classes share one running
		// application.
		NovoDemonstrativoTest.iniciar();
	}

	@Test
	public void dadosDaFichaVoltamAoReabrir() throws Exception {
		NovoDemonstrativoTest.criar("11144477735", "JOSE DA SILVA");
		NovoDemonstrativoTest.escolhe(codigo("Tipo de logradouro"), "Rua");
		digita("Logradouro", "DAS FLORES");
		digita("Número", "123");
		digita("Complemento", "CASA 2");
		digita("Bairro/Distrito", "CENTRO");
		digita("CEP", "30140071");
		NovoDemonstrativoTest.escolhe(codigo("UF"), "Minas Gerais");
		List<String> municipios = itens(codigo("Município"));
		assertEquals(853, municipios.size());
		assertTrue(municipios.contains("3106200 - Belo Horizonte"));
		assertFalse(municipios.contains("3509502 - Campinas"));
		NovoDemonstrativoTest.escolhe(codigo("Município"), "Belo Horizonte");
		// The phone is a panel holding two edit fields: component 0 takes the area code and
		// component 1 the number.
		JPanel telefone = NovoDemonstrativoTest.campo(JPanel.class, "Telefone (DDD)");
		NovoDemonstrativoTest.digita((JEditCampo) telefone.getComponent(0), "31");
		NovoDemonstrativoTest.digita((JEditCampo) telefone.getComponent(1), "32221234");
		digita("E-mail", "jose@exemplo.com.br");
		inscricao("0012345670099", "Minas Gerais", "12345679", "FAZENDA BOA VISTA - UBERABA");
		Tela.espera("incluir a inscrição", () -> linhas().size() == 1);
		EscrituracaoTest.clicaEm(PainelQuadroAuxiliarValorLista.class, "OK");
		Tela.espera("fechar o quadro", () -> Tela.todos(PainelQuadroAuxiliarValorLista.class, p -> true).isEmpty());
		// The form list shows the UF as its abbreviation, although it was chosen by its full name
		// in the edit panel.
		assertEquals("[0012345670099 / MG]", inscricoesNaFicha());

		EscrituracaoTest.clicaMenu("Demonstrativo", "Fechar");
		Tela.espera("fechar", () -> !NavegadorAtividadeRural.temDeclaracaoAberta());
		EscrituracaoTest.clicaMenu("Demonstrativo", "Abrir");
		// Reopens the demonstrative by picking its row in the selection table by the formatted
		// CPF, as the table shows it.
		AbrirFecharDemonstrativoTest.seleciona(Tela.acha(TableSelecionaDeclaracao.class, t -> true), "111.444.777-35");
		EscrituracaoTest.clicaEm(JPanel.class, "Ok");
		EscrituracaoTest.esperaAbrir();
		EscrituracaoTest.abrirEscrituracao();
		EscrituracaoTest.clicaMenu("Fichas", "Livro Caixa - Identificação");
		EscrituracaoTest.esperaPainel(PainelIdentificacao.class);

		assertEquals("Rua", texto(codigo("Tipo de logradouro")));
		assertEquals("DAS FLORES", texto("Logradouro"));
		assertEquals("123", texto("Número"));
		assertEquals("CASA 2", texto("Complemento"));
		assertEquals("CENTRO", texto("Bairro/Distrito"));
		// The CEP was typed as digits only and comes back with the mask applied.
		assertEquals("30140-071", texto("CEP"));
		assertEquals("Minas Gerais", texto(codigo("UF")));
		// texto(JAutoCompleteEditCodigo) reads the combo's editor text, which is the name alone,
		// while the items listed by itens carry the code before it.
		assertEquals("Belo Horizonte", texto(codigo("Município")));
		assertEquals("31", NovoDemonstrativoTest.texto((JEditCampo) telefoneNaTela().getComponent(0)));
		assertEquals("32221234", NovoDemonstrativoTest.texto((JEditCampo) telefoneNaTela().getComponent(1)));
		assertEquals("jose@exemplo.com.br", texto("E-mail"));
		assertEquals("[0012345670099 / MG]", inscricoesNaFicha());
	}

	@Test
	public void camposEInscricoesInvalidosSaoApontados() throws Exception {
		NovoDemonstrativoTest.criar("52998224725", "MARIA SOUZA");
		digita("CEP", "1234");
		assertEquals("CEP inválido.", aviso("CEP"));
		digita("CEP", "");
		assertEquals("O CEP deve ser preenchido.", aviso("CEP"));
		digita("CEP", "01310100");
		assertEquals(null, aviso("CEP"));
		digita("Bairro/Distrito", "");
		assertEquals("O bairro deve ser preenchido.", aviso("Bairro/Distrito"));
		NovoDemonstrativoTest.escolhe(codigo("UF"), "São Paulo");
		assertTrue(itens(codigo("Município")).contains("3509502 - Campinas"));

		// Confirming an entry with every field empty closes the edit panel and adds no row. It is
		// not rejected with a message.
		inscricao("", "", "", "");
		Tela.espera("fechar a edição", () -> Tela.todos(PainelEdicaoItemQuadroAuxiliar.class, p -> true).isEmpty());
		assertTrue(linhas().isEmpty());
		inscricao("998877", "São Paulo", "12345678", "SITIO ALEGRE - CAMPINAS");
		// An invalid NIRF keeps the edit panel open and adds no row. The same panel is reused
		// below to clear the NIRF and then fix it.
		assertEquals("NIRF inválido.", NovoDemonstrativoTest.mensagem());
		assertTrue(linhas().isEmpty());
		NovoDemonstrativoTest.digita(NovoDemonstrativoTest.campo(JEditAlfa.class, "NIRF"), "");
		EscrituracaoTest.clicaEm(PainelEdicaoItemQuadroAuxiliar.class, "Ok");
		assertEquals("O NIRF deve ser preenchido.", NovoDemonstrativoTest.mensagem());
		NovoDemonstrativoTest.digita(NovoDemonstrativoTest.campo(JEditAlfa.class, "NIRF"), "12345679");
		EscrituracaoTest.clicaEm(PainelEdicaoItemQuadroAuxiliar.class, "Ok");
		Tela.espera("incluir a inscrição", () -> linhas().size() == 1);
		// Columns are read in table order: registration number, NIRF (shown with its mask),
		// property name, then UF abbreviation.
		assertEquals("[998877, 1.234.567-9, SITIO ALEGRE - CAMPINAS, SP]", linhas().get(0));

		TableLista tabela = Tela.acha(TableLista.class, t -> true);
		Tela.naInterface(() -> tabela.setRowSelectionInterval(0, 0));
		EscrituracaoTest.clicaEm(PainelQuadroAuxiliarValorLista.class, "Editar");
		NovoDemonstrativoTest.digita(NovoDemonstrativoTest.campo(JEditAlfa.class, "Nome do Imóvel e Município"), "OUTRO");
		EscrituracaoTest.clicaEm(PainelEdicaoItemQuadroAuxiliar.class, "Cancelar");
		Tela.espera("fechar a edição", () -> Tela.todos(PainelEdicaoItemQuadroAuxiliar.class, p -> true).isEmpty());
		assertEquals("[998877, 1.234.567-9, SITIO ALEGRE - CAMPINAS, SP]", linhas().get(0));

		Tela.naInterface(() -> tabela.setRowSelectionInterval(0, 0));
		EscrituracaoTest.clicaEm(PainelQuadroAuxiliarValorLista.class, "Excluir");
		// Asserts the confirmation text, passing the button label "Sim". The row must then be
		// gone.
		assertEquals("Confirma a exclusão do item selecionado?", EscrituracaoTest.mensagem("Sim"));
		Tela.espera("excluir a inscrição", () -> linhas().isEmpty());
	}

	@Test
	public void levarAIdentificacaoAosOutrosPaisesNaoPerdeDados() throws Exception {
		NovoDemonstrativoTest.criar("86288366757", "PEDRO ALVES");
		// o indicador de inscrições chega ao demonstrativo por uma cópia de segurança restaurada ou importada
		Tela.naInterface(() -> NavegadorAtividadeRural.getDeclaracao().getIdentificacao().getPossuiInscricaoEstadual().setConteudo("SIM"));
		// Closing saves the flag set above. The demonstrative created next, for another country
		// and the same CPF, must not lose it from the Brasil file.
		EscrituracaoTest.clicaMenu("Demonstrativo", "Fechar");
		Tela.espera("fechar", () -> !NavegadorAtividadeRural.temDeclaracaoAberta());
		EscrituracaoTest.clicaMenu("Demonstrativo", "Novo");
		// Answering "Não" skips the import suggestion, so the new demonstrative starts from the
		// CPF and name typed next.
		EscrituracaoTest.clicaEm(PainelSugereImportacao.class, "Não");
		JEditAlfa nome = Tela.acha(JEditAlfa.class, c -> true);
		NovoDemonstrativoTest.digita(Tela.acha(JEditCPF.class, c -> true), "86288366757");
		Tela.espera("trazer o nome", () -> "PEDRO ALVES".equals(((JTextField) nome.getComponenteFoco()).getText()));
		NovoDemonstrativoTest.escolhe(Tela.acha(JAutoCompleteEditCodigo.class, c -> true), "Argentina");
		EscrituracaoTest.clicaEm(PainelNovaDeclaracao.class, "Ok");
		Tela.esperaTexto("Livro Caixa - Identificação - País: Argentina");
		EscrituracaoTest.esperaAbrir();
		File brasil = NovoDemonstrativoTest.arquivo("86288366757", "BRASIL");
		// Reads the Brasil file's raw XML after the Argentina demonstrative opens and checks that
		// the flag is still stored with its formatted value.
		assertTrue(new String(Files.readAllBytes(brasil.toPath()), StandardCharsets.UTF_8).contains("<possuiInscricaoEstadual formatado=\"SIM\">"));

		// um demonstrativo que não se consegue ler fica como está
		byte[] danificado = Arrays.copyOf(Files.readAllBytes(brasil.toPath()), 200);
		Files.write(brasil.toPath(), danificado);
		EscrituracaoTest.clicaMenu("Demonstrativo", "Fechar");
		Tela.espera("fechar", () -> !NavegadorAtividadeRural.temDeclaracaoAberta());
		assertArrayEquals(danificado, Files.readAllBytes(brasil.toPath()));
	}

	// ---- operação da ficha

	static JAutoCompleteEditCodigo codigo(String rotulo) throws Exception {
		// Finds the code combo whose label is rotulo. Each call looks it up again, so the widget
		// is always the one currently shown.
		return NovoDemonstrativoTest.campo(JAutoCompleteEditCodigo.class, rotulo);
	}

	static void digita(String rotulo, String texto) throws Exception {
		// Types into the JEditAlfa labelled rotulo. Typing an empty string clears the field, and
		// this is how the tests trigger the "must be filled" messages.
		NovoDemonstrativoTest.digita(NovoDemonstrativoTest.campo(JEditAlfa.class, rotulo), texto);
	}

	static String texto(String rotulo) throws Exception {
		return NovoDemonstrativoTest.texto(NovoDemonstrativoTest.campo(JEditAlfa.class, rotulo));
	}

	/** Texto exibido no combo. */
	static String texto(JAutoCompleteEditCodigo campo) {
		// Returns the text the editor shows, not the selected item. After reopening, this is the
		// name alone, for example the municipality without its code.
		return ((JTextComponent) ((JComboBox) campo.getComponenteEditor()).getEditor().getEditorComponent()).getText();
	}

	static JPanel telefoneNaTela() throws Exception {
		return NovoDemonstrativoTest.campo(JPanel.class, "Telefone (DDD)");
	}

	static List<String> itens(JAutoCompleteEditCodigo campo) throws Exception {
		// The combo is the widget's inner editor component. Its items are read one by one through
		// toString inside Tela.naInterface.
		JComboBox combo = (JComboBox) campo.getComponenteEditor();
		List<String> itens = new ArrayList<String>();
		Tela.naInterface(() -> {
			for (int i = 0; i < combo.getItemCount(); i++) {
				itens.add(combo.getItemAt(i).toString());
			}
		});
		return itens;
	}

	/** A mensagem de validação mostrada junto ao campo (null se não há). */
	static String aviso(String rotulo) throws Exception {
		JEditCampo campo = NovoDemonstrativoTest.campo(JEditAlfa.class, rotulo);
		// Returns the tooltip only when the message button is visible. A hidden button means the
		// field has no pending message.
		return campo.getButtonMensagem().isVisible() ? campo.getButtonMensagem().getToolTipText() : null;
	}

	/** Abre o quadro das inscrições (se fechado), clica Novo, preenche e confirma. */
	static void inscricao(String numero, String uf, String nirf, String imovel) throws Exception {
		// Opens the quadro only when no PainelQuadroAuxiliarValorLista is present, so repeated
		// calls add rows to the quadro that is already open.
		if (Tela.todos(PainelQuadroAuxiliarValorLista.class, p -> true).isEmpty()) {
			EscrituracaoTest.clicaEm(PainelIdentificacao.class, "Inscrições...");
		}
		EscrituracaoTest.clicaEm(PainelQuadroAuxiliarValorLista.class, "Novo");
		// Finds the edit panel before typing, so the fields below are looked up only after it
		// exists.
		Tela.acha(PainelEdicaoItemQuadroAuxiliar.class, p -> true);
		NovoDemonstrativoTest.digita(NovoDemonstrativoTest.campo(JEditAlfa.class, "Inscrição Estadual / Municipal"), numero);
		if (!uf.isEmpty()) {
			NovoDemonstrativoTest.escolhe(codigo("UF"), uf);
		}
		NovoDemonstrativoTest.digita(NovoDemonstrativoTest.campo(JEditAlfa.class, "NIRF"), nirf);
		NovoDemonstrativoTest.digita(NovoDemonstrativoTest.campo(JEditAlfa.class, "Nome do Imóvel e Município"), imovel);
		EscrituracaoTest.clicaEm(PainelEdicaoItemQuadroAuxiliar.class, "Ok");
	}

	/** As linhas da tabela do quadro das inscrições. */
	static List<String> linhas() {
		// Uses the first TableLista found. Each row becomes the List.toString of its cells, for
		// example "[998877, 1.234.567-9, SITIO ALEGRE - CAMPINAS, SP]". A null cell appears as
		// "null".
		TableLista tabela = Tela.todos(TableLista.class, t -> true).get(0);
		List<String> linhas = new ArrayList<String>();
		for (int i = 0; i < tabela.getRowCount(); i++) {
			List<String> valores = new ArrayList<String>();
			for (int c = 0; c < tabela.getColumnCount(); c++) {
				valores.add(String.valueOf(tabela.getValueAt(i, c)));
			}
			linhas.add(valores.toString());
		}
		return linhas;
	}

	static String inscricoesNaFicha() throws Exception {
		JList lista = Tela.acha(ListInscricoesEstaduais.class, l -> true);
		List<String> itens = new ArrayList<String>();
		for (int i = 0; i < lista.getModel().getSize(); i++) {
			// Each element is passed through the list's own cell renderer, not printed with
			// toString. The text of the panel's first JLabel is what the user sees, for example
			// "0012345670099 / MG".
			JPanel celula = (JPanel) lista.getCellRenderer().getListCellRendererComponent(lista,
					lista.getModel().getElementAt(i), i, false, false);
			itens.add(((JLabel) celula.getComponent(0)).getText());
		}
		return itens.toString();
	}
}
