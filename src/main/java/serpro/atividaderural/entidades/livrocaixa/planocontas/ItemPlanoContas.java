/*
 * Holds one chart-of-accounts entry as six Alfa fields: the account code, two related codes, and
 * three titles. Ordering compares codes numerically, and isLeaf treats codes ending in "000" as
 * non-leaves.
 */
package serpro.atividaderural.entidades.livrocaixa.planocontas;

import serpro.atividaderural.entidades.livrocaixa.escrituracao.Conta;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.ValidadorDefault;

public class ItemPlanoContas extends ObjetoNegocio implements Cloneable, Comparable<ItemPlanoContas> {

    private Alfa codigo = new Alfa(this, "codigo");

    private Alfa subCodigo1 = new Alfa(this, "subCodigo1");

    private Alfa subCodigo2 = new Alfa(this, "subCodigo2");

    private Alfa titulo = new Alfa(this, "titulo");

    private Alfa subTitulo1 = new Alfa(this, "subTitulo1", 100);

    private Alfa subTitulo2 = new Alfa(this, "subTitulo2", 100);

    /**
     * Every instance, including each one made by clone, gets a ValidadorTexto at ERRO level on
     * subTitulo2.
     */
    public ItemPlanoContas() {
        super();
        getSubTitulo2().addValidador(new ValidadorTexto(this, ValidadorDefault.ERRO));
    }

    public Alfa getCodigo() {
        return codigo;
    }

    public Alfa getSubCodigo1() {
        return subCodigo1;
    }

    public Alfa getSubCodigo2() {
        return subCodigo2;
    }

    public Alfa getTitulo() {
        return titulo;
    }

    public Alfa getSubTitulo1() {
        return subTitulo1;
    }

    public Alfa getSubTitulo2() {
        return subTitulo2;
    }

    public boolean isCodigoPai(final String codigo) {
        if (codigo.equals(Conta.COD_TIPO_CONTA_100000) || codigo.equals(Conta.COD_TIPO_CONTA_200000) || codigo.equals(Conta.COD_TIPO_CONTA_300000) ||
            codigo.equals(Conta.COD_TIPO_CONTA_400000) || codigo.equals(Conta.COD_TIPO_CONTA_500000)) {
            return true;
        }
        return false;
    }

    /**
     * Emptiness depends on subCodigo2 alone; the other five fields are not checked.
     */
    public boolean isVazio() {
        return subCodigo2.isVazio();
    }

    /**
     * Only the code's ending matters: "1.01.000" is not a leaf, "1.01.001" is.
     */
    public boolean isLeaf() {
        if (codigo.asString().endsWith("000")) {
            return false;
        }
        return true;
    }

    /**
     * Builds a new instance through the constructor and fills its six fields with setConteudo from
     * this item's fields.
     */
    public Object clone() {
        ItemPlanoContas item = new ItemPlanoContas();
        item.getCodigo().setConteudo(this.getCodigo());
        item.getSubCodigo1().setConteudo(this.getSubCodigo1());
        item.getSubCodigo2().setConteudo(this.getSubCodigo2());
        item.getTitulo().setConteudo(this.getTitulo());
        item.getSubTitulo1().setConteudo(this.getSubTitulo1());
        item.getSubTitulo2().setConteudo(this.getSubTitulo2());
        return item;
    }

    /**
     * Compares codes as integers with dots removed: "1.02.000" (102000) against "1.10.000"
     * (110000) gives -1. A non-numeric or empty code throws NumberFormatException.
     */
    @Override
    public int compareTo(final ItemPlanoContas o) {
        if (Integer.valueOf(this.getCodigo().asString().replaceAll("\\.", "")).intValue() < 
            Integer.valueOf(o.getCodigo().asString().replaceAll("\\.", "")).intValue()) {
            return -1;
        } else if (Integer.valueOf(this.getCodigo().asString().replaceAll("\\.", "")).intValue() > 
        Integer.valueOf(o.getCodigo().asString().replaceAll("\\.", "")).intValue()) {
            return 1;
        } else {
            return 0;
        }
    }

}
