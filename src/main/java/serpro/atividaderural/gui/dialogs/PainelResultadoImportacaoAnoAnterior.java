package serpro.atividaderural.gui.dialogs;

/** Resultado da importação dos dados do ano anterior. */
public class PainelResultadoImportacaoAnoAnterior extends PainelResultadoAb {

	public PainelResultadoImportacaoAnoAnterior() {
		// The first title heads the success list and the second heads the failure list. Keep this
		// order.
		super("Importados com sucesso", "Não importados");
		getBtnOk().addActionListener(new ResultadoImportacaoAnoAnteriorListener(this));
	}
}
