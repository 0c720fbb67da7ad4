/*
 * Produces the razão report, a ledger of entries per account with a running balance. The
 * constructor splits each "code - description" label into a code for lookup and the full label for
 * display, then calls montarRelatorio. That method turns every entry of every requested account,
 * across all months of the bookkeeping, into one map row. The rows form a single flat list, in
 * account order and then in the order the bookkeeping returns them. They fill the Jasper template,
 * and the result is shown, saved as PDF or printed according to the operation code.
 */
package serpro.atividaderural.impressao;

import java.awt.Frame;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.data.JRMapArrayDataSource;

import serpro.atividaderural.entidades.ColecaoContaRazao;
import serpro.atividaderural.entidades.DeclaracaoAtividadeRural;
import serpro.atividaderural.entidades.IdDeclaracaoAtividadeRural;
import serpro.atividaderural.entidades.livrocaixa.escrituracao.Conta;
import serpro.atividaderural.entidades.livrocaixa.escrituracao.Escrituracao;
import serpro.atividaderural.util.AplicacaoUtil;
import serpro.atividaderural.util.AppInfo;
import serpro.ppgd.app.ConstantesIf;
import serpro.ppgd.formatosexternos.PPGDJasperViewer;
import serpro.ppgd.negocio.Valor;
import serpro.ppgd.negocio.util.FabricaTratamentoErro;

public final class RazaoReport {

    private List<String> codigosContas;
    private List<String> descricoesContas;
    private Escrituracao escrituracao;
    private String titulo;
    private String caminhoModelo;
    private String cpf;

    public RazaoReport(String titulo, 
                       String caminhoModelo, 
                       List<String> contas, 
                       DeclaracaoAtividadeRural atividade,
                       int opcao) {
        // The titulo becomes both the JasperPrint name and the viewer window title.
        this.titulo = titulo;
        this.caminhoModelo = caminhoModelo;
        this.codigosContas = new ArrayList<String>();
        this.descricoesContas = new ArrayList<String>();
        this.escrituracao = atividade.getEscrituracao();   
        this.cpf = atividade.getIdentificadorDeclaracao().getCpf().naoFormatado();

        for (String conta : contas) {
            // Only the text before the first " - " is kept as the code, e.g. "2.01.001 - Sementes"
            // gives "2.01.001". A label without that separator is used whole as the code.
            this.codigosContas.add(conta.split("\\ - ")[0]);
            this.descricoesContas.add(conta);
        }
        
        this.montarRelatorio(atividade.getIdentificadorDeclaracao(), opcao);
    }

    /**
     * Runs once from the constructor, after the code and description lists have been filled in
     * matching order, since both are read by the same index.
     */
    private void montarRelatorio(IdDeclaracaoAtividadeRural id, int opcao) {
        final Map<String, Object> parameterMap = new HashMap<String, Object>();
        parameterMap.put("cpf", id.getCpf().formatado());
        parameterMap.put("nome",
                         id.getNome().naoFormatado());
        parameterMap.put("exercicio", AppInfo.getExercise());
        parameterMap.put("pais", 
                         id.getPais().getConteudoAtual(1));
 
       
        List<Map<String, Object>> dados = new ArrayList<Map<String, Object>>();
        Valor saldo = new Valor();
        
        for (int i = 0; i < this.codigosContas.size(); i++) {
            String codigo = this.codigosContas.get(i);        
            // The running balance restarts at zero for each account, so saldo never carries over
            // from one account to the next.
            saldo.setConteudo(Long.valueOf(0L));
            ColecaoContaRazao colecao = this.escrituracao.obterContasDeTodosMesesPorCodigo(codigo, true);
            Iterator it = colecao.recuperarLista().iterator();
             
            String conta = this.descricoesContas.get(i);

            while (it.hasNext()) {
                Conta c = null;

                try {
                    // Works on a clone because the value may be negated below, which would
                    // otherwise change the entry held by the bookkeeping.
                    c = (Conta)((Conta)it.next()).clone();

                    boolean positive = true;
                    final Map<String, Object> contaMap = new HashMap<String, Object>();
                    contaMap.put("conta", conta);
                    // Keeps only the text before the first space of the formatted date, dropping
                    // anything after it.
                    contaMap.put("data", c.getData().formatado().split("\\ ")[0]);
                    contaMap.put("historico", c.getHistorico().asString());

                    String sbPlanoContas5 = Conta.COD_TIPO_CONTA_500000.substring(0, 1);
                    
                    // Accounts whose type code starts with the first character of
                    // COD_TIPO_CONTA_500000 may hold signed values; all other accounts are shown
                    // and summed as they are.
                    if (!(c.getCodTipoContaSelecao().asString().startsWith(sbPlanoContas5))) { 
                        contaMap.put("valor", c.getValor().formatado());
                    } else {
                        if (c.getValor().comparacao(">", "0")) {
                            contaMap.put("valor", c.getValor().formatado());
                        } else  if (c.getValor().comparacao("<", "0")) {
                            positive = false;
                            // Negative values are made positive, shown with a leading "-" and
                            // subtracted from the balance. For example, entries 100 then -30 give
                            // rows with saldo 100,00 then 70,00.
                            c.getValor().setConteudo(c.getValor().operacao('*', "-1"));
                            contaMap.put("valor", "-" + c.getValor().formatado());
                        } else {
                            // A zero value shows as the literal "0,00" and is added to the
                            // balance, leaving it unchanged.
                            contaMap.put("valor", "0,00");
                        }
                    }

                    if (positive) { 
                        saldo.append('+', c.getValor());
                    } else {
                        saldo.append('-', c.getValor());
                    }
                    // Each row stores the balance as it stands after this entry is applied.
                    contaMap.put("saldo", saldo.formatado());
                    dados.add(contaMap);
                } catch (CloneNotSupportedException e) {               
                    e.printStackTrace();
                }
            }            
        }

        // The template comes from the current thread's context class loader, and the stream is
        // closed when the block ends.
        try (final InputStream modelo = Thread.currentThread().getContextClassLoader().getResourceAsStream(this.caminhoModelo)) {
            JasperPrint jasperPrint = JasperFillManager.fillReport(modelo, 
                                                                   parameterMap, 
                                                                   new JRMapArrayDataSource(dados.toArray()));

            jasperPrint.setName(this.titulo);

            if (opcao == ConstantesIf.TIPO_OPERACAO_VISUALIZAR.intValue()) {          
                final PPGDJasperViewer jd = new PPGDJasperViewer(jasperPrint, false, new Locale("pt", "BR"));
                jd.setTitle(this.titulo);
                jd.setIconImage(Frame.getFrames()[0].getIconImage());
                // The listener brings the viewer to the front the first time it loses focus. It is
                // attached before the window is shown.
                jd.addWindowFocusListener(new RazaoFocusListener(this));
                jd.setVisible(true);
            } else if (opcao == ConstantesIf.TIPO_OPERACAO_GERAR_PDF.intValue()) {
                byte[] pdf = JasperExportManager.exportReportToPdf(jasperPrint);
                String nome = AplicacaoUtil.montarNomePdf(this.cpf, 
                                                          "razao", 
                                                          String.valueOf(System.currentTimeMillis()));
                AplicacaoUtil.gravarEAbrirPdf(pdf, nome);
            } else if (opcao == ConstantesIf.TIPO_OPERACAO_IMPRIMIR.intValue()) {
                JasperPrintManager.printReport(jasperPrint, false);
            }
        } catch (JRException | IOException e) {
            e.printStackTrace();
            // Only Jasper and I/O errors are caught here. They are printed and passed to the
            // systemic error handler, so the constructor still returns normally.
            FabricaTratamentoErro.getTrataErroSistemico().trataErroSistemico(e);
        }
    }
}
