package serpro.atividaderural;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import org.junit.Test;

import serpro.atividaderural.entidades.DeclaracaoAtividadeRural;
import serpro.atividaderural.entidades.IdDeclaracaoAtividadeRural;
import serpro.atividaderural.gui.NavegadorAtividadeRural;
import serpro.atividaderural.gui.dialogs.PainelExportarIRPFAviso;
import serpro.atividaderural.gui.dialogs.PainelExportarIRPFDemonstrativo;
import serpro.atividaderural.gui.dialogs.PainelNovaDeclaracao;
import serpro.atividaderural.gui.dialogs.PainelSugereImportacao;
import serpro.ppgd.gui.xbeans.JEditCampo;

public class ZzExploraTest {
	static final String CPF = GravarCopiaSegurancaTest.CPF;

	@Test
	public void explora() throws Exception {
		Tela.iniciar();
		GravarCopiaSegurancaTest.criarDemonstrativo(CPF, "JOSE DA SILVA");
		GravarCopiaSegurancaTest.preencherDados();
		GravarCopiaSegurancaTest.clicaMenu("Demonstrativo", "Novo");
		GravarCopiaSegurancaTest.clicaEm(PainelSugereImportacao.class, "Não");
		PainelNovaDeclaracao painel = Tela.acha(PainelNovaDeclaracao.class, p -> true);
		Tela.naInterface(() -> {
			for (JEditCampo campo : Tela.todos(JEditCampo.class, c -> SwingUtilities.isDescendingFrom(c, painel))) {
				System.out.println("CAMPO " + campo.getInformacao().getNomeCampo() + "=" + campo.getInformacao().asString());
				if (campo instanceof serpro.ppgd.gui.xbeans.JEditCPF) campo.getInformacao().setConteudo(CPF);
				else if (campo instanceof serpro.ppgd.gui.xbeans.JEditAlfa) campo.getInformacao().setConteudo("JOSE DA SILVA");
				else campo.getInformacao().setConteudo("063");
			}
		});
		GravarCopiaSegurancaTest.clicaEm(PainelNovaDeclaracao.class, "Ok");
		Tela.espera("abrir", () -> NavegadorAtividadeRural.getJanelaPrincipal2().getjMenuInfoContribuinte().getText() != null && NavegadorAtividadeRural.getJanelaPrincipal2().getjMenuInfoContribuinte().getText().contains("Argentina"));
		Tela.naInterface(() -> {
			DeclaracaoAtividadeRural d = NavegadorAtividadeRural.getDeclaracao2();
			System.out.println("ARG logradouro=" + d.getIdentificacao().getLogradouro().asString() + " insc=" + d.getIdentificacao().getInscricoesEstaduais().recuperarLista().size() + " moeda=" + d.getIdentificadorDeclaracao().getNomeMoeda().asString());
			d.getIdentificadorDeclaracao().getNomeMoeda().setConteudo("Peso");
			GravarCopiaSegurancaTest.lancar(d.getEscrituracao().getJunho(), "15/06", "1.15.001", "2.000,00", "VENDA DE BOIS");
		});
		File pasta = Files.createTempDirectory("copia").toFile();
		File copia = GravarCopiaSegurancaTest.gravarCopia(pasta);
		String[] l = GravarCopiaSegurancaTest.resultado();
		System.out.println("GRAV " + l[0] + " / " + l[1]);
		for (String s : Files.readAllLines(copia.toPath(), StandardCharsets.UTF_8)) if (!s.startsWith("04")) System.out.println("L " + s.replaceAll(" +", " "));
		System.out.println("04 count " + Files.readAllLines(copia.toPath()).stream().filter(s -> s.startsWith("04")).count());

		File pe = Files.createTempDirectory("exp").toFile();
		GravarCopiaSegurancaTest.clicaMenu("Ferramentas", "Exportar para o IRPF");
		GravarCopiaSegurancaTest.clicaEm(PainelExportarIRPFAviso.class, "Sim");
		GravarCopiaSegurancaTest.clicaEm(PainelExportarIRPFDemonstrativo.class, "Todos");
		GravarCopiaSegurancaTest.clicaEm(PainelExportarIRPFDemonstrativo.class, "Ok");
		GravarCopiaSegurancaTest.escolhe(pe);
		l = GravarCopiaSegurancaTest.resultado();
		System.out.println("EXP " + l[0] + " / " + l[1]);
		for (File f : pe.listFiles()) for (String s : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) System.out.println("E " + s);

		Tela.naInterface(() -> NavegadorAtividadeRural.excluiDeclaracoes(new ArrayList<IdDeclaracaoAtividadeRural>(AtividadeRuralFacade.getListaIdDeclaracoes().recuperarLista())));
		GravarCopiaSegurancaTest.clicaMenu("Ferramentas", "Cópia de Segurança", "Restaurar");
		GravarCopiaSegurancaTest.escolhe(copia);
		l = GravarCopiaSegurancaTest.resultado();
		System.out.println("REST " + l[0] + " / " + l[1]);
		AtividadeRuralFacade.limpaCacheDeclaracoes();
		for (String p : new String[] { "105", "063" }) {
			DeclaracaoAtividadeRural d = AtividadeRuralFacade.getInstancia().recuperarDeclaracaoAtividadeRural(CPF, p);
			System.out.println("R " + p + " moeda=" + d.getIdentificadorDeclaracao().getNomeMoeda().asString() + " log=" + d.getIdentificacao().getLogradouro().asString()
					+ " insc=" + d.getIdentificacao().getInscricoesEstaduais().recuperarLista().size() + " plano=" + d.getEscrituracao().getColecaoPlanoContas().recuperarLista().size()
					+ " rec=" + d.getConsolidacao().getTotalReceitas().asString() + " jan=" + d.getEscrituracao().getJaneiro().recuperarLista().size() + " jun=" + d.getEscrituracao().getJunho().recuperarLista().size());
		}
	}
}
