/*
 * Runs one export as a Tarefa. When the file chooser's result is APPROVE_OPTION, it builds an
 * ExportadorDeclaracoesIRPF from the panel and the chosen file and calls exportar; any other
 * result does nothing.
 */
package serpro.atividaderural.gui.dialogs;

import javax.swing.JFileChooser;

import serpro.ppgd.infraestrutura.util.Tarefa;

/**
 * Classe responsável por fazer a exportação das declarações em segundo plano.
 */
final class ExportarIRPFDemonstrativoTarefa extends Tarefa {
	
	private PainelExportarIRPFDemonstrativo painel;
    /**
     * The result code returned by the file chooser, compared only with APPROVE_OPTION.
     */
    private final int opcao;
    private final JFileChooser seletorArquivo;
    
    ExportarIRPFDemonstrativoTarefa(final PainelExportarIRPFDemonstrativo _painel, final int opcao, final JFileChooser seletorArquivo) {
        painel = _painel;
        this.opcao = opcao;
        this.seletorArquivo = seletorArquivo;
    }
    
    public final Object run() {
        if (opcao == JFileChooser.APPROVE_OPTION) {
            final ExportadorDeclaracoesIRPF exportador = new ExportadorDeclaracoesIRPF(painel, seletorArquivo.getSelectedFile());
            exportador.exportar();
        }
        // Always returns null, because outcomes are reported through the exporter's own dialogs.
        return null;
    }
}
