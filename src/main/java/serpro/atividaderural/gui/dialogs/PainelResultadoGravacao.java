package serpro.atividaderural.gui.dialogs;

/** Resultado da gravação das cópias de segurança. */
public class PainelResultadoGravacao extends PainelResultadoAb {

	public PainelResultadoGravacao() {
		// The first title heads the success list and the second heads the failure list. Keep this
		// order.
		super("Gravados com sucesso", "Não gravados");
		getBtnOk().addActionListener(new ResultadoGravacaoListener(this));
	}
}
