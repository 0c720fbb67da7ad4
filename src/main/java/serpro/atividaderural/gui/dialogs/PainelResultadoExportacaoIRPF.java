/*
 * Result panel for the IRPF export. It gives the base panel its two titles and attaches its own
 * listener to OK.
 */
package serpro.atividaderural.gui.dialogs;

/** Resultado da exportação para o IRPF. */
public class PainelResultadoExportacaoIRPF extends PainelResultadoAb {

	public PainelResultadoExportacaoIRPF() {
		super("Exportados com sucesso", "Não exportados (com pendências ou erro na gravação)");
		getBtnOk().addActionListener(new ResultadoExportacaoIrpfListener(this));
	}
}
