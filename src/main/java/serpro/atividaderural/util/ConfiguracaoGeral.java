/*
 * Settings computed once when the class loads: a test-mode flag read from the platform properties
 * and an empty border with five-pixel left and right insets.
 */
package serpro.atividaderural.util;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Valor;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * Algumas configurações gerais
 */
public final class ConfiguracaoGeral {

    private static String padraoNomeArquivo;

    public final static boolean modoTeste;

    /**
     * Borda vazia, usada para fazer "recuos" em campos com bordas
     */
    public final static Border bordaVazia;

    static {
        new StringBuilder("IRPF").append(ConstantesGlobais.EXERCICIO_ANTERIOR).append("_PATH_GRAVADAS");

        // Matches eleven digits, then -ARURAL-, the exercise, the base year and ORIGI or RETIF in
        // all upper or all lower case.
        padraoNomeArquivo 
            = "\\d{11}-ARURAL-" + ConstantesGlobais.EXERCICIO + "-" + ConstantesGlobais.ANO_BASE + "-(ORIGI|RETIF|origi|retif)";
        new StringBuilder(padraoNomeArquivo).append(".(DEC|dec)");
        new StringBuilder(padraoNomeArquivo).append(".(REC|rec)");

        // equalsIgnoreCase returns false for a null property, so test mode is off when
        // versao_testes is absent.
        modoTeste = 
            "true".equalsIgnoreCase(FabricaUtilitarios.getProperties().getProperty("versao_testes")) ;

        new Valor("40000,00");
        new Valor("300000,00");

        bordaVazia = BorderFactory.createEmptyBorder(0, 5, 0, 5);
    }
}
