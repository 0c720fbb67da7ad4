/*
 * Restores rural activity declarations from a backup text file. restoreBackup reads and checks the
 * file, splits its content per country through ArquivoRestauracao, and calls restoreDeclaration
 * for each country, which asks before replacing an existing declaration, fills a declaration from
 * the records and saves it. The result holds one summary string per country, ending in a status
 * code: 1 restored, 2 failed, 3 declined by the user.
 */
package serpro.atividaderural.txt;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JOptionPane;

import serpro.atividaderural.AtividadeRuralFacade;
import serpro.atividaderural.entidades.ColecaoIdDeclaracaoAtividadeRural;
import serpro.atividaderural.entidades.DeclaracaoAtividadeRural;
import serpro.atividaderural.entidades.IdDeclaracaoAtividadeRural;
import serpro.atividaderural.entidades.livrocaixa.identificacao.Identificacao;
import serpro.atividaderural.gui.NavegadorAtividadeRural;
import serpro.ppgd.formatosexternos.txt.ConversorRegistroParaObjeto;
import serpro.ppgd.formatosexternos.txt.RegistroTxt;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.negocio.ConstantesGlobais;

public final class BackupRestorer {
    public final String[] restoreBackup(File arquivo) {
        try {
            DocumentoCopiaSeguranca documento = new DocumentoCopiaSeguranca(
                    "ARQ_COPIA_SEG", arquivo.getPath());
            // The file is read before its records are looked up; a missing 01 record or an
            // unreadable file ends in the catch below, which shows the error and returns null.
            documento.ler();
            RegistroTxt registro1 = (RegistroTxt) documento.getRegistrosTxt(
                    "01").get(0);

            String exercicioArquivo = registro1.fieldByName("ANO").asString();
            // A file from another exercise year is rejected with the same message used for read
            // failures, and nothing is restored.
            if (!exercicioArquivo.equals(ConstantesGlobais.EXERCICIO)) {
                JOptionPane.showMessageDialog(PlataformaPPGD.getPlataforma()
                        .getJanelaPrincipal(),
                        serpro.atividaderural.util.MensagensUtil
                                .getMensagemComParametros("ERRO_CRC",
                                        new String[] { arquivo.getName() }),
                        "Restaurar Cópia de Segurança", JOptionPane.ERROR_MESSAGE);
                return null;
            }

            String cpfArquivo = registro1.fieldByName("NR_CPF").asString();
            String nomePessoa = registro1.fieldByName("NM_NOME").asString();

            ColecaoIdDeclaracaoAtividadeRural colecaoUsuarios = AtividadeRuralFacade
                    .getInstancia().recuperarIdsDeclaracao(cpfArquivo);
            // When this CPF already has stored declarations, the name kept with the first of them
            // replaces the name in the file, so every restored country carries that name.
            if (!colecaoUsuarios.recuperarLista().isEmpty()) {
                nomePessoa = colecaoUsuarios
                        .recuperarLista().get(0).getNome().asString();
            }

            ArquivoRestauracao arquivoRestauracao = new ArquivoRestauracao(documento);
            Map<?, ?> todosPaises = arquivoRestauracao.getTodosPaises();
            String[] resumos = new String[todosPaises.size()];

            int indice = 0;
            // indice advances together with the iterator, so each country key fills its own slot
            // of resumos, which was sized from the same map.
            for (Iterator<?> it = todosPaises.keySet().iterator(); it.hasNext(); indice++) {
                String chave = (String) it.next();

                IdDeclaracaoAtividadeRural id = (IdDeclaracaoAtividadeRural) arquivoRestauracao
                        .getTodosPaises().get(chave);
                id.getCpf().setConteudo(cpfArquivo);
                id.getNome().setConteudo(nomePessoa);

                try {
                    // Summary layout is CPF - name - newline, country key, newline, then the
                    // status code; if restoreDeclaration throws, 2 is appended instead.
                    resumos[indice] = cpfArquivo
                            + " - "
                            + nomePessoa
                            + " - \n"
                            + chave
                            + "\n";
                    resumos[indice] += restoreDeclaration(
                            documento, id);
                } catch (Exception e) {
                    e.printStackTrace();
                    resumos[indice] = resumos[indice] + 2;
                }
            }
            return resumos;
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(PlataformaPPGD.getPlataforma()
                    .getJanelaPrincipal(),
                    serpro.atividaderural.util.MensagensUtil
                            .getMensagemComParametros("ERRO_CRC",
                                    new String[] { arquivo.getName() }),
                    "Restaurar Cópia de Segurança",
                    JOptionPane.ERROR_MESSAGE);
        }
        return null;
    }

    /**
     * Returns 1 when the declaration was saved, 2 when filling or saving failed, and 3 when the
     * user kept the existing declaration.
     */
    private int restoreDeclaration(DocumentoCopiaSeguranca documento, IdDeclaracaoAtividadeRural novoId) {
        DeclaracaoAtividadeRural declaracao = null;
        ConversorRegistroParaObjeto filter = new classes.ConversorCopiaSeguranca();
        int result;
        boolean existente = AtividadeRuralFacade.existeDeclaracao(novoId.getCpf().asString(), novoId.getPais().naoFormatado());

        // An existing declaration for this CPF and country is replaced only after the user
        // confirms message 300025.
        if (existente) {
            int escolha = JOptionPane.showConfirmDialog(
                    NavegadorAtividadeRural.getJanelaPrincipal(),
                    serpro.atividaderural.util.MensagensUtil
                            .getMensagemComParametros(
                                    "300025",
                                    new String[] {
                                            "restauração",
                                            novoId.getCpf().getConteudoFormatado(),
                                            novoId.getPais().getConteudoAtual(
                                                    1) }),
                    "Restaurar Cópia de Segurança", JOptionPane.YES_NO_OPTION);

            if (escolha == JOptionPane.YES_OPTION) {
                declaracao = createDeclaration(novoId);
                result = 1;
            } else {
                result = 3;
            }
        } else {
            // A new declaration is first registered under the current exercise, so it exists
            // before records are loaded into it.
            novoId.getExercicio().setConteudo(ConstantesGlobais.EXERCICIO);
            AtividadeRuralFacade.criarDeclaracao(novoId);
            declaracao = createDeclaration(novoId);
            result = 1;
        }

        if (result == 1) {
            try {
                // A second fresh declaration is filled first to obtain the plan of accounts read
                // from the file; that plan is set on the target before the target itself is
                // filled.
                DeclaracaoAtividadeRural novaDeclaracao = createDeclaration(novoId);
                filter.preencheObjetoNegocio(novaDeclaracao, documento);

                declaracao.getEscrituracao().setColecaoPlanoContas(
                        novaDeclaracao.getEscrituracao().getColecaoPlanoContas());
                filter.preencheObjetoNegocio(declaracao, documento);
                Identificacao.replicarDadosIdentificacao(declaracao);
                AtividadeRuralFacade.getInstancia().salvarDeclaracao(declaracao);
            } catch (Exception e) {
                e.printStackTrace();
                result = 2;
                // On failure, a declaration created in this call is deleted again; an existing one
                // is left as stored.
                if (!existente) {
                    AtividadeRuralFacade.getInstancia();
                    AtividadeRuralFacade.excluirDeclaracao(declaracao.getIdentificadorDeclaracao());
                }
            }
        }
        return result;
    }

    private static DeclaracaoAtividadeRural createDeclaration(IdDeclaracaoAtividadeRural id) {
        return new DeclaracaoAtividadeRural(id);
    }
}
