package serpro.atividaderural.gui.dialogs;

/** Resultado da restauração das cópias de segurança. */
public class PainelResultadoRestauracao extends PainelResultadoAb {

	public PainelResultadoRestauracao() {
		// The first title heads the success list and the second heads the failure list. Keep this
		// order.
		super("Restaurados com sucesso", "Não restaurados");
		getBtnOk().addActionListener(new ResultadoRestauracaoListener(this));
	}
}
