package serpro.atividaderural.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Properties;

import javax.swing.JOptionPane;

import serpro.atividaderural.txt.CarregadorRegistros;
import serpro.atividaderural.txt.DocumentoCopiaSeguranca;
import serpro.ppgd.formatosexternos.txt.DocumentoTXT;
import serpro.ppgd.formatosexternos.txt.RegistroTxt;
import serpro.ppgd.gui.NavegadorHtml;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

/**
 * Métodos utilitários para a aplicação
 */
public final class AplicacaoUtil {

    // Modo em que a aplicação está sendo executada
    private static int modo = 0;
    
    // Caminho a partir do qual os dados da aplicação serão salvos e recuperados
    public static String pathDados;
    /**
     * Only the non-JWS branch of the static block assigns this, so it stays null when ppgd.jws is
     * "true".
     */
    public static String pastaTmp;

    /**
     * Filled on first use by its getter; null means not loaded yet, so a null result from the
     * loader is requested again on the next call.
     */
    private static List estados = null;

    private static List representacoes = null;

    private static List paises = null;

    /**
     * Retorna a lista de registros, carregando-a na primeira chamada
     * 
     * @return lista de registros
     */
    public static List getEstados() {
        // Inicializa a primeira vez em que é chamada
        if (estados == null) {
            estados = CarregadorRegistros.getEstados();
        }
        return estados;
    }

    /**
     * Retorna a lista de registros, carregando-a na primeira chamada
     * 
     * @return lista de registros
     */
    public static List getRepresentacoes() {
        // Inicializa a primeira vez em que é chamada
        if (representacoes == null) {
            representacoes = CarregadorRegistros.getRepresentacoes();
        }
        return representacoes;
    }

    /**
     * Retorna a lista de registros, carregando-a na primeira chamada
     * 
     * @return lista de registros
     */
    public static List getPaises() {
        // Inicializa a primeira vez em que é chamada
        if (paises == null) {
            paises = CarregadorRegistros.getPaises();
        }
        return paises;
    }

    /**
     * @param novoModo novo modo em que a aplicação será carregada
     */
    public static void setModo(final int novoModo) {
        modo = novoModo;
    }

    /**
     * @return modo em que a aplicação está sendo executada
     */
    public static int getModo() {
        return modo;
    }

    /**
     * Layout example: prefixo "P", identificador "123", sufixo "_2" gives
     * "P-AtividadeRural-E-E-imagem-123_2.pdf", where E is EXERCICIO. The sufixo is appended with
     * no separator, and a null prefixo drops the prefix and its dash.
     */
    public static String montarNomePdf(final String prefixo, final String identificador, final String sufixo) {
        final StringBuilder nome = new StringBuilder();

        if (prefixo != null) {
            nome.append(prefixo);
            nome.append("-");
        }

        nome.append("AtividadeRural-");
        nome.append(ConstantesGlobais.EXERCICIO);
        nome.append("-");
        nome.append(ConstantesGlobais.EXERCICIO);
        nome.append("-");
        nome.append("imagem");
        nome.append("-");
        nome.append(identificador);

        if (sufixo != null) {
            nome.append(sufixo);
        }

        nome.append(".pdf");

        return nome.toString();
    }

    private static String ultimoArquivo = null;

    /**
     * Recebe um vetor de bytes contendo o conteúdo de um arquivo PDF e o grava
     * em disco com o nome passado como parâmetro.
     * Se tiver sucesso tenta abri-lo; em caso de erro exibe uma mensagem.
     * @param conteudo vetor de bytes que contém o pdf
     * @param nomeArquivo nome do arquivo em que será salvo o pdf
     */
    public static void gravarEAbrirPdf(final byte[] conteudo, final String nomeArquivo) {
        try {
            ultimoArquivo = null;

            // diretorio base
            String pathAplicacao = null;

            // On Linux and Mac the file goes under the user path, elsewhere under the application
            // path. The name is concatenated directly, so the base path must already end with a
            // separator.
            if (FabricaUtilitarios.isLinux() || FabricaUtilitarios.isMac()) {
                pathAplicacao = UtilitariosArquivo.getPathUsuario();
            } else {
                pathAplicacao = UtilitariosArquivo.getPathAplicacao();
            }

            final String caminho = pathAplicacao + nomeArquivo;
            // An existing file with the same name is overwritten. If that file is locked, for
            // example open in a viewer, this throws and the dialog below is shown.
            final FileOutputStream saida = new FileOutputStream(caminho);
            saida.write(conteudo);

            saida.close();

            final String urlPagina = "file://" + caminho;

            NavegadorHtml.executarNavegador(urlPagina);
        } catch (final Exception e) {
            System.err.println(e.getMessage());

            JOptionPane.showMessageDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(),
                    "Erro ao gerar o PDF, verifique se um PDF gerado anteriormente encontra-se aberto.", "Erro",
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Example: EXERCICIO 2020 gives "AR2020.INI".
     */
    private final static String nomeArquivoIni = 
        "AR" + ConstantesGlobais.EXERCICIO + ".INI";

    /**
     * Lê o arquivo de cópia de segurança do ano anterior e verifica o seu
     * código de hash
     *
     * @param arquivo arquivo de cópia de segurança
     * @return false se ocorrer algum erro na leitura ou na verificação
     */
    public static boolean validarCopiaSeguranca(final File arquivo) {
        // Any exception gives false, including a file with no "99" record. The validarCrc result
        // is not used, so a mismatch only counts if it throws.
        try {
            final DocumentoTXT doc = new DocumentoCopiaSeguranca(
                    "ARQ_COPIA_SEG_ANO_ANTERIOR", arquivo.getAbsolutePath());

            doc.ler();

            // Only the first "99" record's HASHCODE is checked.
            final RegistroTxt reg = (RegistroTxt) doc.getRegistrosTxt("99").get(0);
            final String hashCode = reg.fieldByName("HASHCODE").asString();

            DocumentoCopiaSeguranca.validarCrc(doc.arquivo(), hashCode);

            return true;
        } catch (final Exception e) {
            return false;
        }
    }

    /**
     * Returns false if the path does not exist, since File.delete fails then.
     */
    public static boolean excluirDiretorio(final String caminho) {
        return excluirRecursivo(new File(caminho));
    }

    /**
     * Children are removed before their directory, because File.delete fails on a non-empty
     * directory. It stops at the first failure, which can leave part of the tree deleted.
     */
    private static boolean excluirRecursivo(final File file) {
        if (file.isDirectory()) {
            final String[] nomes = file.list();

            for (int x = 0; x < nomes.length; x++) {
                if (!excluirRecursivo(new File(file, nomes[x]))) {
                    return false;
                }
            }
        }

        return file.delete();
    }

    static {
        String isJWS = null;

        // JWS mode needs ppgd.jws to be exactly "true" after trimming; the comparison is
        // case-sensitive.
        if ((isJWS = System.getProperty("ppgd.jws")) != null && isJWS.trim().equals("true")) {
            pathDados = System.getProperty("user.home") + "/AtividadeRural" + ConstantesGlobais.EXERCICIO
                + "/aplicacao/dados";
        } else {

            // diretorio base
            final String pathAplicacao = UtilitariosArquivo.getPathAplicacao();

            String caminhoIni = null;

            if (FabricaUtilitarios.isMac()) {
                // On Mac the INI is read from one directory above the application path.
                caminhoIni = pathAplicacao + "../" + nomeArquivoIni;
            } else {
                caminhoIni = pathAplicacao + nomeArquivoIni;
            }

            // A missing INI is not an error: the data path then comes only from getPathDados.
            if (new File(caminhoIni).exists()) {
                try (final FileInputStream entrada = new FileInputStream(caminhoIni)) {
                    final Properties props = new Properties();

                    props.load(entrada);

                    final String diretorioDados = (String) props.get("aplicacao.diretorio.dados");

                    if (props.containsKey("aplicacao.acessibilidade.habilitado")) {
                        new Boolean(props.getProperty("aplicacao.acessibilidade.habilitado")).booleanValue();
                    }

                    // A blank or missing diretorio leaves the property untouched. It is set before
                    // getPathDados is called below.
                    if (diretorioDados != null && !diretorioDados.trim().equals("")) {
                        FabricaUtilitarios.getProperties().setProperty("aplicacao.diretorio.dados", diretorioDados);
                    }
                } catch (final IOException e) {
                    e.printStackTrace();
                }
            }

            pathDados = UtilitariosArquivo.getPathDados();

            // Example: pathDados "/d" on Linux gives "/d/tmp".
            pastaTmp = pathDados + java.lang.System.getProperty("file.separator") + "tmp";
        }
    }
}
