/*
 * Keeps the list of declaration identifiers and answers lookups by CPF plus country code, either
 * as one joined string or as two separate strings. It also removes entries, one at a time or in
 * bulk. Matching always uses both CPF and country, which agrees with
 * IdDeclaracaoAtividadeRural.equals, so List.remove finds entries by those two fields.
 */
package serpro.atividaderural.entidades;

import java.util.Iterator;
import java.util.List;

import serpro.ppgd.negocio.Colecao;

public class ColecaoIdDeclaracaoAtividadeRural extends Colecao<IdDeclaracaoAtividadeRural> {
    
    public IdDeclaracaoAtividadeRural getIdentificadorDeclaracao(String cpfPais) {
        IdDeclaracaoAtividadeRural chaveUsuario = new IdDeclaracaoAtividadeRural();

        // The key must hold at least 14 characters: the first 11 are the CPF and the next 3 are
        // the country code. For example, "12345678901105" gives CPF "12345678901" and country
        // "105". A shorter string throws StringIndexOutOfBoundsException.
        chaveUsuario.getCpf().setConteudo(cpfPais.substring(0, 11));
        chaveUsuario.getPais().setConteudo(cpfPais.substring(11, 14));
        List l = recuperarLista();
        int i = -1;
        boolean achou = false;
        for (IdDeclaracaoAtividadeRural idDeclaracaoAtividadeRural : (List<IdDeclaracaoAtividadeRural>)l) {
            i++;
            if (idDeclaracaoAtividadeRural.getCpf().asString().equals(chaveUsuario.getCpf().asString())
                    && idDeclaracaoAtividadeRural.getPais().asString().equals(chaveUsuario.getPais().asString())) {
                achou = true;
                break;
            }
        }
        // i holds the index of the first match, so the stored object is returned rather than the
        // probe key. Null means there is no match.
        if (achou && (i >= 0)){
            return (IdDeclaracaoAtividadeRural) l.get(i);
        }
        return null;
    }

    /**
     * Scans from the end and stops at the first match. The CPF is compared through asString, but
     * the country is compared unformatted.
     */
    public boolean existeCPFPaisCadastrado(String cpf, String pais) {
        for (int i = recuperarLista().size() - 1; i >= 0; i--) {
            IdDeclaracaoAtividadeRural declaracao = recuperarLista().get(i);

            if (declaracao.getCpf().asString().equals(cpf)
                    && declaracao.getPais().naoFormatado().equals(pais)) {
                return true;
            }
        }
        return false;
    }

    public boolean existeContribuinteCadastrado(String cpf, String pais) {
        // Same scan, but it reads itens() and compares both CPF and country unformatted.
        for (int i = itens().size() - 1; i >= 0; i--) {
            IdDeclaracaoAtividadeRural declaracao = itens().get(i);

            if (declaracao.getCpf().naoFormatado().equals(cpf)
                    && declaracao.getPais().naoFormatado().equals(pais)) {
                return true;
            }
        }
        return false;
    }

    public void removeCPF(IdDeclaracaoAtividadeRural cpf) {
        recuperarLista().remove(cpf);
    }

    /**
     * Each element is removed by equals, so only the first entry with the same CPF and country
     * goes.
     */
    public void removeCPF(List cpfs) {
        for (Iterator iter = cpfs.iterator(); iter.hasNext();) {
            Object cpf = iter.next();

            recuperarLista().remove(cpf);
        }
    }
}
