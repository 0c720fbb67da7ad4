/*
 * Holds the fully qualified class names of six panel classes as string constants.
 */
package serpro.atividaderural.gui;

import serpro.atividaderural.gui.identificacao.PainelIdentificacao;
import serpro.atividaderural.gui.livrocaixa.consolidacao.PainelAbaDemonstrativo;
import serpro.atividaderural.gui.livrocaixa.escrituracao.PainelDadosEscrituracao;
import serpro.atividaderural.gui.livrocaixa.razao.PainelRazaoLista;
import serpro.atividaderural.gui.planocontas.PainelAlterarPlanoContasLista;

public interface PainelClassNames {

	/**
	 * Each value comes from Class.getName when the interface is initialised, so moving or renaming
	 * one of these classes updates its string automatically. Interface fields are implicitly
	 * public, static and final.
	 */
	public static String bemVindosClassName = AtividadeRuralBemVindos.class.getName();
	public static String identificacaoClassName = PainelIdentificacao.class.getName();
	public static String escrituracaoClassName = PainelDadosEscrituracao.class.getName();
	public static String demonstrativoClassName = PainelAbaDemonstrativo.class.getName();
	public static String planoContasClassName = PainelAlterarPlanoContasLista.class.getName();
	public static String razaoClassName = PainelRazaoLista.class.getName();

}
