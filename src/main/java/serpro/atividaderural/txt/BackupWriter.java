/*
 * Writes a backup text file holding every declaration of one CPF. saveBackup checks write
 * permission and overwrite consent. fillRecords then converts each stored declaration of that CPF
 * into lines, adjusts them per country, merges them under one footer and sorts them with
 * BackupRecordComparator; only after that is the document prepared and saved. Failures are
 * reported in a dialog and turn into false.
 */
package serpro.atividaderural.txt;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;

import serpro.atividaderural.AtividadeRuralFacade;
import serpro.atividaderural.entidades.DeclaracaoAtividadeRural;
import serpro.atividaderural.entidades.IdDeclaracaoAtividadeRural;
import serpro.atividaderural.gui.NavegadorAtividadeRural;
import serpro.ppgd.formatosexternos.txt.ConversorObjetoParaRegistros;
import serpro.ppgd.infraestrutura.PlataformaPPGD;

public final class BackupWriter {
    public final boolean saveBackup(File output, IdDeclaracaoAtividadeRural idDeclaracao) {
        try {
            BackupRecordFilter filter = new BackupRecordFilter(this);

            String caminhoCopia = DocumentoCopiaSeguranca.montarNomeCopiaSeguranca(output, idDeclaracao.getCpf().naoFormatado());
            File arquivoCopia = new File(caminhoCopia);

            // An output that cannot be written raises an exception, which the catch turns into the
            // erro_gravar dialog and false.
            if (!output.canWrite()) {
                throw new Exception("NoPermission");
            }

            // An existing copy is overwritten only when the user answers yes to message 300040;
            // otherwise nothing is written and false is returned.
            if (arquivoCopia.exists()) {
                String msg = serpro.atividaderural.util.MensagensUtil.getMensagemComParametros("300040",
                        new String[] { idDeclaracao.getCpf().getConteudoFormatado() });
                if (JOptionPane.showConfirmDialog(
                        NavegadorAtividadeRural.getJanelaPrincipal(), msg,
                        "Confirmação", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
                    return false;
                }
            }

            DocumentoCopiaSeguranca documentoCopiaSeguranca = new DocumentoCopiaSeguranca(
                    "ARQ_COPIA_SEG", caminhoCopia);

            fillRecords(idDeclaracao, filter, documentoCopiaSeguranca);

            // Records are filled before prepararGravacao and salvar run, in that order.
            documentoCopiaSeguranca.prepararGravacao();
            documentoCopiaSeguranca.salvar();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(),
                    serpro.atividaderural.util.MensagensUtil.getMensagem("erro_gravar"),
                    "Gravar Cópia de Segurança", JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

    private void fillRecords(IdDeclaracaoAtividadeRural idDeclaracao,
                              ConversorObjetoParaRegistros filter,
                              DocumentoCopiaSeguranca documentoBackup) {
        List<String> linhasArquivo;
        String footer = "99          ";
        Vector<String> registros = new Vector<String>();

        // Every stored declaration id is visited, but only ids with the same CPF are converted;
        // each one gets its own scratch document with the backup's type and path.
        for (Iterator<IdDeclaracaoAtividadeRural> it = AtividadeRuralFacade
                .getListaIdDeclaracoes().recuperarLista().iterator(); it.hasNext();) {

            DocumentoCopiaSeguranca documento = new DocumentoCopiaSeguranca(
                    documentoBackup.getTipoArquivo(), documentoBackup.getPath());

            IdDeclaracaoAtividadeRural idAtividadeRural = it.next();

            if (idAtividadeRural.getCpf().asString().equals(idDeclaracao.getCpf().asString())) {
                DeclaracaoAtividadeRural declaracao = AtividadeRuralFacade.getInstancia()
                        .recuperarDeclaracaoAtividadeRural(idAtividadeRural.getCpf().naoFormatado(),
                                idAtividadeRural.getPais().naoFormatado());

                filter.preencheDocumentoTXT(declaracao, documento);
            }

            List<String> linhas = documento.arquivo();
            linhasArquivo = new ArrayList<String>();

            for (Iterator<String> iterator = linhas.iterator(); iterator.hasNext();) {
                String linha = iterator.next();
                // Type 05 lines get their last three characters replaced by this id's unformatted
                // country, so a line ending in 000 for country 105 ends in 105, which the
                // comparator later sorts on; type 07 lines are kept only for country 105.
                if (linha.startsWith("05")) {
                    linhasArquivo.add(linha.substring(0, linha.length() - 3)
                            + idAtividadeRural.getPais().naoFormatado());
                } else if (!linha.startsWith("07")
                        || (linha.startsWith("07") && idAtividadeRural.getPais()
                                .naoFormatado().equals("105"))) {
                    linhasArquivo.add(linha);
                }
            }

            // Each batch loses its last line, and every batch after the first non-empty result
            // also loses its first line, so only one leading line survives and the single footer
            // added below closes the file.
            if (!registros.isEmpty() && !linhasArquivo.isEmpty()) {
                linhasArquivo.remove(0);
            }
            if (!linhasArquivo.isEmpty()) {
                linhasArquivo.remove(linhasArquivo.size() - 1);
            }
            registros.addAll(linhasArquivo);
        }
        registros.add(footer);

        documentoBackup.arquivo().clear();
        // The footer is added before sorting and still ends up last, as long as every other type
        // is below 99.
        Collections.sort(registros, new BackupRecordComparator(this));
        documentoBackup.arquivo().addAll(registros);
    }
}
