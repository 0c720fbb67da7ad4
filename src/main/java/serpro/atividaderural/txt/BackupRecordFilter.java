/*
 * Object-to-record converter used when writing backups; its hook rejects a type 07 record from a
 * rural activity declaration whose country is anything but 105.
 */
package serpro.atividaderural.txt;

import serpro.atividaderural.entidades.DeclaracaoAtividadeRural;
import serpro.ppgd.formatosexternos.txt.ConversorObjetoParaRegistros;
import serpro.ppgd.formatosexternos.txt.DocumentoTXT;
import serpro.ppgd.formatosexternos.txt.RegistroTxt;
import serpro.ppgd.negocio.ObjetoNegocio;

final class BackupRecordFilter extends ConversorObjetoParaRegistros {
    BackupRecordFilter(BackupWriter writer) {}

    /**
     * Every other record yields true, including a 07 record from an object that is not a
     * declaration.
     */
    protected final boolean antesDeSetarRegistro(ObjetoNegocio obj, RegistroTxt reg, DocumentoTXT doc) {
        if ((reg.getTipo().equals("07")) && (obj instanceof DeclaracaoAtividadeRural)
                && (!((DeclaracaoAtividadeRural) obj).getIdentificadorDeclaracao().getPais().getConteudoAtual(0)
                        .equals("105"))) {
            return false;
        }

        return true;
    }
}
