/*
 * Checks that the date of the entry being edited in PainelAbaEscrituracaoDetalhe is valid, falls
 * in the exercise year and in the month of the tab identified by painel.siglaMes; it returns null
 * when it does and an ERRO RetornoValidacao naming the month and exercise otherwise.
 */
package serpro.atividaderural.gui.livrocaixa.escrituracao;

import serpro.atividaderural.AtividadeRuralFacade;
import serpro.atividaderural.entidades.livrocaixa.escrituracao.MesEscrituracao;
import serpro.atividaderural.util.AppInfo;
import serpro.atividaderural.util.MensagensUtil;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

final class ValidadorMesAnoLancamento extends ValidadorDefault {
	private PainelAbaEscrituracaoDetalhe painel = null;

	ValidadorMesAnoLancamento(PainelAbaEscrituracaoDetalhe painel, byte severidade) {
		// The validator is always created with ERRO severity.
		super(ValidadorDefault.ERRO);
		this.painel = painel;
	}

	public RetornoValidacao validarImplementado() {
		// All three conditions must hold: a valid date, a year equal to AppInfo.getExerciseYear()
		// and a month equal to the number of the selected tab's MesEscrituracao.
		if (painel.getConta().getData().isValido() && (new Integer(painel.getConta().getData().getAno()).intValue()
                == AppInfo.getExerciseYear()) && (new Integer(painel.getConta().getData().getMes()).intValue()
				== AtividadeRuralFacade.getInstancia().getDeclaracao().getEscrituracao().obterMesEscrituracaoAbaSelecionada(painel.siglaMes).getNumMes())) {
			return null;
		}
		// The message gets the full month name and the exercise as its two parameters.
		return new RetornoValidacao(MensagensUtil.getMensagemComParametros("mes_ano_lancamento_invalido",
                new String[]{MesEscrituracao.obterNomeMesExtenso(painel.siglaMes), AppInfo.getExercise()}),
                ValidadorDefault.ERRO);
	}

}
