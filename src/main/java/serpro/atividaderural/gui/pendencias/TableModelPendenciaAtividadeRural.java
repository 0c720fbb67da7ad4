/*
 * Maps each pending-item row onto two columns. Column 0 gives an error or warning icon chosen by
 * the row's severity, and column 1 gives the LinhaPendencia itself for the field renderer.
 * getColumnClass reports matching classes, so the table picks the registered renderers.
 */
package serpro.atividaderural.gui.pendencias;

import java.util.List;

import javax.swing.ImageIcon;

import serpro.ppgd.gui.pendencia.LinhaPendencia;
import serpro.ppgd.gui.pendencia.TableModelPendencia;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

/**
 * Configura a exibicao da tabela de pendencias
 */
public class TableModelPendenciaAtividadeRural extends TableModelPendencia {

    /**
     * The icons are loaded once from the classpath and shared by all model instances.
     */
    protected static final ImageIcon ICO_ERRO_EXTENDIDO = new ImageIcon(UtilitariosArquivo.localizaArquivoEmClasspath("/icones/png14px/erro.png"));

    protected static final ImageIcon ICO_AVISO_EXTENDIDO = new ImageIcon(UtilitariosArquivo.localizaArquivoEmClasspath("/icones/png14px/atencao.png"));

    public TableModelPendenciaAtividadeRural(final String[] nomeCampos, final int tamanhoMaximoLinha, final int[] larguraColunas, final List dados) {
        super(nomeCampos, tamanhoMaximoLinha, larguraColunas, dados);
    }

    /**
     * Returns null when the row is missing, for columns past 1, and in column 0 for any severity
     * other than ERRO and AVISO.
     */
    public Object getValueAt(final int rowIndex, final int columnIndex) {
        Object object = null;
        LinhaPendencia linha = getLinhaPendenciaAt(rowIndex);
        if (linha != null) {
            switch(columnIndex) {
            case 0:
                if (linha.getSeveridade() == ValidadorDefault.ERRO) {
                    object = ICO_ERRO_EXTENDIDO;
                } else if(linha.getSeveridade() == ValidadorDefault.AVISO) {
                    object = ICO_AVISO_EXTENDIDO;
                }
                break;
            case 1:
                object = linha;
                break;
            default:
                break;
            }
        }
        return object;
    }

    public Class<?> getColumnClass(final int columnIndex) {
        if (columnIndex == 0) {
            return ImageIcon.class;
        } else if (columnIndex == 1) {
            return LinhaPendencia.class;
        }
        // Any column other than 0 and 1 is reported as String.
        return String.class;
    }
}
