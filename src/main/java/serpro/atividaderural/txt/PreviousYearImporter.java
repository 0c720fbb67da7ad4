/*
 * Imports rural activity declarations from a previous-year backup file. importPreviousYear reads
 * the file, sorts its lines with PreviousYearRecordComparator, splits the content per country
 * through ArquivoImportacao and calls importDeclaration for each country. importDeclaration asks
 * before replacing an existing declaration and fills the declaration from the records. It then
 * refreshes the descriptions and titles of the group 4 and group 5 advance accounts for the
 * current exercise and saves it. Each country yields a summary string ending in 1 imported, 2
 * failed or 3 declined.
 */
package serpro.atividaderural.txt;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.JOptionPane;

import serpro.atividaderural.AtividadeRuralFacade;
import serpro.atividaderural.entidades.ColecaoIdDeclaracaoAtividadeRural;
import serpro.atividaderural.entidades.DeclaracaoAtividadeRural;
import serpro.atividaderural.entidades.IdDeclaracaoAtividadeRural;
import serpro.atividaderural.entidades.livrocaixa.escrituracao.Conta;
import serpro.atividaderural.entidades.livrocaixa.escrituracao.Escrituracao;
import serpro.atividaderural.entidades.livrocaixa.identificacao.Identificacao;
import serpro.atividaderural.entidades.livrocaixa.planocontas.ItemPlanoContas;
import serpro.atividaderural.entidades.livrocaixa.planocontas.TipoConta;
import serpro.atividaderural.gui.NavegadorAtividadeRural;
import serpro.ppgd.formatosexternos.txt.ConversorRegistroParaObjeto;
import serpro.ppgd.formatosexternos.txt.RegistroTxt;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.util.UtilitariosString;

public final class PreviousYearImporter {
    public final String[] importPreviousYear(File arquivo) {
        String[] resumos;
        try {
            DocumentoCopiaSeguranca doc = new DocumentoCopiaSeguranca("ARQ_COPIA_SEG_ANO_ANTERIOR",
                    arquivo.getPath());
            // The year in the 01 record is not checked here; an unreadable file or a missing 01
            // record ends in the outer catch, which returns null without a dialog.
            doc.ler();

            RegistroTxt r01 = (RegistroTxt) doc.getRegistrosTxt("01").get(0);
            String cpf = r01.fieldByName("NR_CPF").asString();
            String nome = r01.fieldByName("NM_NOME").asString();

            ColecaoIdDeclaracaoAtividadeRural ids = AtividadeRuralFacade.getInstancia()
                    .recuperarIdsDeclaracao(cpf);
            // An already stored declaration for this CPF supplies the name, overriding the one in
            // the file.
            if (!ids.recuperarLista().isEmpty()) {
                nome = ids.recuperarLista().get(0).getNome()
                        .asString();
            }

            // The lines are copied, sorted and written back before ArquivoImportacao is built, so
            // it reads them in comparator order: by record type, with types 04 and 05 grouped by
            // their three-digit suffix.
            Vector<String> linhas = new Vector<String>();
            for (Iterator<String> it = doc.arquivo().iterator(); it.hasNext();) {
                linhas.add(it.next());
            }
            Collections.sort(linhas, new PreviousYearRecordComparator(this));
            doc.arquivo().clear();
            doc.arquivo().addAll(linhas);

            ArquivoImportacao arquivoImportacao = new ArquivoImportacao(doc);
            // The map from getTodosPaises holds a declaration id per string key; each id gets the
            // CPF and name found above before it is imported.
            Map<?, ?> conteudo = arquivoImportacao.getTodosPaises();
            resumos = new String[conteudo.size()];

            int indice = 0;
            // indice moves with the iterator, so each country fills its own slot of resumos.
            for (Iterator<?> it = conteudo.keySet().iterator(); it.hasNext(); indice++) {
                try {
                    String chave = (String) it.next();

                    IdDeclaracaoAtividadeRural id = (IdDeclaracaoAtividadeRural) arquivoImportacao
                            .getTodosPaises().get(chave);
                    id.getCpf().setConteudo(cpf);
                    id.getNome().setConteudo(nome);

                    // Summary layout is CPF - name - newline, country key, newline, status code;
                    // an exception appends 2 instead.
                    resumos[indice] = cpf
                            + " - "
                            + nome
                            + " - \n"
                            + chave
                            + "\n";
                    resumos[indice] += importDeclaration(doc, id);
                } catch (Exception e) {
                    e.printStackTrace();
                    resumos[indice] = resumos[indice] + 2;
                }
            }

            return resumos;
        } catch (Exception e) {
            e.printStackTrace();
            resumos = null;
        }
        return resumos;
    }

    /**
     * Returns 1 after a successful save, 2 when filling or saving failed, and 3 when the user
     * keeps the existing declaration.
     */
    private static int importDeclaration(DocumentoCopiaSeguranca doc, IdDeclaracaoAtividadeRural novoId) {
        DeclaracaoAtividadeRural novaDeclaracao = null;
        ConversorRegistroParaObjeto filter = new classes.ConversorCopiaSeguranca();
        int result;
        boolean existente = AtividadeRuralFacade.existeDeclaracao(novoId.getCpf().asString(), novoId
                .getPais().naoFormatado());
        // Replacing an existing declaration for this CPF and country needs the user's yes to
        // message 300025.
        if (existente) {
            if (JOptionPane.showConfirmDialog(NavegadorAtividadeRural.getJanelaPrincipal(),
                    serpro.atividaderural.util.MensagensUtil.getMensagemComParametros("300025",
                            new String[] {
                                    "importação",
                                    novoId.getCpf().getConteudoFormatado(),
                                    novoId.getPais().getConteudoAtual(1) }),
                    "Importar do Exercício Anterior", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                novaDeclaracao = new DeclaracaoAtividadeRural(novoId);
                result = 1;
            } else {
                result = 3;
            }
        } else {
            // A missing declaration is registered under the current exercise before it is filled.
            novoId.getExercicio().setConteudo(ConstantesGlobais.EXERCICIO);
            AtividadeRuralFacade.criarDeclaracao(novoId);
            novaDeclaracao = new DeclaracaoAtividadeRural(novoId);
            result = 1;
        }

        if (result == 1) {
            try {
                filter.preencheObjetoNegocio(novaDeclaracao, doc);

                // Identification data is replicated only after the records are loaded.
                Identificacao.replicarDadosIdentificacao(novaDeclaracao);

                TipoConta conta;
                // Account types 5.00.001 and 4.00.001 take their description from a freshly built
                // default plan of accounts instead of the imported text; a new default plan is
                // built for each match.
                for (Iterator<?> it = novaDeclaracao.getPlanoContas().recuperarLista().iterator(); it
                        .hasNext();) {
                    conta = (TipoConta) it.next();
                    if (conta.getCodigo().asString().equals("5.00.001")) {
                        Escrituracao escrituracao = new Escrituracao(null);
                        escrituracao.criarPlanoDeContasPadrao();
                        String descricao = escrituracao
                                .obterDescricaoTipoContaPorCodigo("5.00.001");
                        conta.getDescricao().setConteudo(descricao);
                    }
                    if (conta.getCodigo().asString().equals("4.00.001")) {
                        Escrituracao escrituracao = new Escrituracao(null);
                        escrituracao.criarPlanoDeContasPadrao();
                        String descricao = escrituracao
                                .obterDescricaoTipoContaPorCodigo("4.00.001");
                        conta.getDescricao().setConteudo(descricao);
                    }
                }

                ArrayList<ItemPlanoContas> listaContas;
                Iterator<ItemPlanoContas> iterator;

                // Plan items whose code starts with the first character of COD_TIPO_CONTA_400000
                // get its title in both title fields.
                listaContas = novaDeclaracao.getEscrituracao().getColecaoPlanoContas()
                        .obterItensComMesmoPrefixo(Conta.COD_TIPO_CONTA_400000.substring(0, 1));
                iterator = listaContas.iterator();
                while (iterator.hasNext()) {
                    ItemPlanoContas plano = iterator.next();
                    plano.getTitulo().setConteudo(Conta.TIT_TIPO_CONTA_400000);
                    plano.getSubTitulo1().setConteudo(
                            Conta.TIT_TIPO_CONTA_400000);
                    // Item 4.00.001 gets a subtitle naming the previous exercise year
                    // (getExerciseYear minus 1) and the current one, with accents removed and
                    // upper-cased.
                    if (plano.getCodigo().naoFormatado().equals("4.00.001")) {
                        plano.getSubTitulo2()
                                .setConteudo(
                                        UtilitariosString
                                                .removeAcentos(
                                                        new StringBuilder(
                                                                "Adiantamentos recebidos até ")
                                                                .append(serpro.atividaderural.util.AppInfo
                                                                        .getExerciseYear() - 1)
                                                                .append(" a serem informados como receita de produtos entregues em ")
                                                                .append(serpro.atividaderural.util.AppInfo
                                                                        .getExerciseYear())
                                                                .toString())
                                                .toUpperCase());
                    }
                }

                // The same retitling is applied to items sharing the first character of
                // COD_TIPO_CONTA_500000.
                listaContas = novaDeclaracao.getEscrituracao().getColecaoPlanoContas()
                        .obterItensComMesmoPrefixo(Conta.COD_TIPO_CONTA_500000.substring(0, 1));
                iterator = listaContas.iterator();
                while (iterator.hasNext()) {
                    ItemPlanoContas plano = iterator.next();
                    plano.getTitulo().setConteudo(Conta.TIT_TIPO_CONTA_500000);
                    plano.getSubTitulo1().setConteudo(
                            Conta.TIT_TIPO_CONTA_500000);
                    // Item 5.00.001 gets a subtitle naming the current exercise year, also without
                    // accents and upper-cased.
                    if (plano.getCodigo().naoFormatado().equals("5.00.001")) {
                        plano.getSubTitulo2()
                                .setConteudo(
                                        UtilitariosString
                                                .removeAcentos(
                                                        new StringBuilder(
                                                                "Adiantamento recebido em ")
                                                                .append(serpro.atividaderural.util.AppInfo
                                                                        .getExerciseYear())
                                                                .append(" por conta de Venda para Entrega Futura")
                                                                .toString())
                                                .toUpperCase());
                    }
                }

                // Saving happens only after all account texts are adjusted, and a successful save
                // returns 1 straight from the try.
                AtividadeRuralFacade.getInstancia().salvarDeclaracao(
                        novaDeclaracao);
                return result;
            } catch (Exception e) {
                e.printStackTrace();
                result = 2;
                // A declaration created by this call is deleted when filling or saving fails; an
                // existing one is left untouched.
                if (!existente) {
                    AtividadeRuralFacade.getInstancia();
                    AtividadeRuralFacade.excluirDeclaracao(novaDeclaracao.getIdentificadorDeclaracao());
                }
            }
        }
        return result;
    }
}
