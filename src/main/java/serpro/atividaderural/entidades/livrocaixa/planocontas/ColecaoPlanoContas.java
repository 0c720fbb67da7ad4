/*
 * Keeps a collection of chart-of-accounts items and mirrors each inserted item as a six-column
 * ElementoTabela row in planoDeContas. Rows stay in ascending order of the code read as an integer
 * with its dots stripped, the same order ItemPlanoContas.compareTo uses, while removal finds a row
 * by the exact code string. The remaining methods query recuperarLista(): lookups by code, prefix
 * or root digit, the position where a new code would keep that order, and the children of a given
 * account by level. Builders create the five root account types and the fixed sub-types under
 * roots 1 and 2.
 */
package serpro.atividaderural.entidades.livrocaixa.planocontas;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import serpro.atividaderural.entidades.livrocaixa.escrituracao.Conta;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.util.UtilitariosString;

public class ColecaoPlanoContas extends Colecao<ItemPlanoContas> implements Cloneable {

    /**
     * Accents are stripped and text upper-cased once, at class initialisation. Each entry's
     * position sets its code in getSubTipos100000, so inserting or reordering entries shifts the
     * codes of every entry after it.
     */
    private static String[] SUB_TIPOS_100000 =
        {UtilitariosString.removeAcentos("Produtos da Agricultura").toUpperCase(),
         UtilitariosString.removeAcentos("Subprodutos da Agricultura").toUpperCase(),
         UtilitariosString.removeAcentos("Produtos da Avicultura").toUpperCase(),
         UtilitariosString.removeAcentos("Subprodutos da Avicultura").toUpperCase(),
         UtilitariosString.removeAcentos("Produtos da Apicultura").toUpperCase(),
         UtilitariosString.removeAcentos("Subprodutos da Apicultura").toUpperCase(),
         UtilitariosString.removeAcentos("Produtos da Cunicultura").toUpperCase(),
         UtilitariosString.removeAcentos("Subprodutos da Cunicultura").toUpperCase(),
         UtilitariosString.removeAcentos("Produtos da Extração e Exploração Vegetal").toUpperCase(),
         UtilitariosString.removeAcentos("Subprodutos da Extração e Exploração Vegetal").toUpperCase(),
         UtilitariosString.removeAcentos("Produtos da Extração e Exploração Animal").toUpperCase(),
         UtilitariosString.removeAcentos("Subprodutos da Extração e Exploração Animal").toUpperCase(),
         UtilitariosString.removeAcentos("Produtos da Exploração Florestal").toUpperCase(),
         UtilitariosString.removeAcentos("Subprodutos da Exploração Florestal").toUpperCase(),
         UtilitariosString.removeAcentos("Produtos da Pecuária").toUpperCase(),
         UtilitariosString.removeAcentos("Subprodutos da Pecuária").toUpperCase(),
         UtilitariosString.removeAcentos("Produtos da Piscicultura").toUpperCase(),
         UtilitariosString.removeAcentos("Subprodutos da Piscicultura").toUpperCase(),
         UtilitariosString.removeAcentos("Produtos da Sericicultura").toUpperCase(),
         UtilitariosString.removeAcentos("Subprodutos da Sericicultura").toUpperCase(),
         UtilitariosString.removeAcentos("Produtos da Suinocultura").toUpperCase(),
         UtilitariosString.removeAcentos("Subprodutos da Suinocultura").toUpperCase(),
         UtilitariosString.removeAcentos("Produtos de Outras Culturas Animais").toUpperCase(),
         UtilitariosString.removeAcentos("Subprodutos das Culturas Animais").toUpperCase(),
         UtilitariosString.removeAcentos("Demais Receitas").toUpperCase()
        };

    /**
     * Same scheme as SUB_TIPOS_100000, read by getSubTipos200000 to build codes "2.01.000" through
     * "2.35.000". Position again fixes the code, so reordering or inserting entries renumbers the
     * ones after.
     */
    private static String[] SUB_TIPOS_200000 =
        {UtilitariosString.removeAcentos("Produtos da Agricultura-Custos e Despesas").toUpperCase(),
         UtilitariosString.removeAcentos("Subprodutos Agrícolas-Custos e Despesas").toUpperCase(),
         UtilitariosString.removeAcentos("Agricultura-Investimentos").toUpperCase(),
         UtilitariosString.removeAcentos("Produtos da Avicultura-Custos e Despesas").toUpperCase(),
         UtilitariosString.removeAcentos("Subprodutos da Avicultura-Custos e Despesas").toUpperCase(),
         UtilitariosString.removeAcentos("Avicultura-Investimentos").toUpperCase(),
         UtilitariosString.removeAcentos("Produtos da Apicultura-Custos e Despesas").toUpperCase(),
         UtilitariosString.removeAcentos("Subprodutos da Apicultura-Custos e Despesas").toUpperCase(),
         UtilitariosString.removeAcentos("Apicultura-Investimentos").toUpperCase(),
         UtilitariosString.removeAcentos("Produtos da Cunicultura-Custos e Despesas").toUpperCase(),
         UtilitariosString.removeAcentos("Subprodutos da Cunicultura-Custos e Despesas").toUpperCase(),
         UtilitariosString.removeAcentos("Cunicultura-Investimentos").toUpperCase(),
         UtilitariosString.removeAcentos("Produtos da Extração e Exploração Vegetal-Custos e Despesas").toUpperCase(),
         UtilitariosString.removeAcentos("Subprodutos da Extração e Exploração Vegetal-Custos e Despesas").toUpperCase(),
         UtilitariosString.removeAcentos("Extração e Exploração Vegetal-Investimentos").toUpperCase(),
         UtilitariosString.removeAcentos("Produtos da Extração e Exploração Animal-Custos e Despesas").toUpperCase(),
         UtilitariosString.removeAcentos("Subprodutos da Extração e Exploração Animal-Custos e Despesas").toUpperCase(),
         UtilitariosString.removeAcentos("Extração e Exploração Animal-Investimentos").toUpperCase(),
         UtilitariosString.removeAcentos("Produtos da Exploração Florestal-Custos e Despesas").toUpperCase(),
         UtilitariosString.removeAcentos("Exploração Florestal-Investimentos").toUpperCase(),
         UtilitariosString.removeAcentos("Produtos da Pecuária-Custos e Despesas").toUpperCase(),
         UtilitariosString.removeAcentos("Subprodutos da Pecuária-Custos e Despesas").toUpperCase(),
         UtilitariosString.removeAcentos("Pecuária-Investimentos").toUpperCase(),
         UtilitariosString.removeAcentos("Produtos da Piscicultura-Custos e Despesas").toUpperCase(),
         UtilitariosString.removeAcentos("Subprodutos da Piscicultura-Custos e Despesas").toUpperCase(),
         UtilitariosString.removeAcentos("Piscicultura-Investimentos").toUpperCase(),
         UtilitariosString.removeAcentos("Produtos da Sericicultura-Custos e Despesas").toUpperCase(),
         UtilitariosString.removeAcentos("Subprodutos da Sericicultura-Custos e Despesas").toUpperCase(),
         UtilitariosString.removeAcentos("Sericicultura-Investimentos").toUpperCase(),
         UtilitariosString.removeAcentos("Produtos da Suinocultura-Custos e Despesas").toUpperCase(),
         UtilitariosString.removeAcentos("Subprodutos da Suinocultura-Custos e Despesas").toUpperCase(),
         UtilitariosString.removeAcentos("Suinocultura-Investimentos").toUpperCase(),
         UtilitariosString.removeAcentos("Produtos de Outras Culturas Animais-Custos e Despesas").toUpperCase(),
         UtilitariosString.removeAcentos("Subprodutos de Outras Culturas Animais-Custos e Despesas").toUpperCase(),
         UtilitariosString.removeAcentos("Outras Culturas Animais-Investimentos").toUpperCase()
        };

    /**
     * Column order 0..5 is codigo, subCodigo1, subCodigo2, titulo, subTitulo1, subTitulo2. Column
     * 0 is the key that ordering and obterIndiceItemPlanoContas depend on.
     */
    public void objetoInserido(final ItemPlanoContas item) {
        final ElementoTabela elemento = new ElementoTabela();
        elemento.setConteudo(0, item.getCodigo().asString());
        elemento.setConteudo(1, item.getSubCodigo1().asString());
        elemento.setConteudo(2, item.getSubCodigo2().asString());
        elemento.setConteudo(3, item.getTitulo().asString());
        elemento.setConteudo(4, item.getSubTitulo1().asString());
        elemento.setConteudo(5, item.getSubTitulo2().asString());

        // Linear scan for the first row whose numeric code is strictly greater. Example: rows
        // 100000 and 102000 with the item "1.01.000" (101000) stop at pos 1. An equal code does
        // not stop the scan, so duplicates land after existing ones.
        Iterator i = getPlanoDeContas().iterator();
        int pos = 0;
        while (i.hasNext()) {
            ElementoTabela el = (ElementoTabela)i.next();
            String atual = el.getConteudo(0).replaceAll("\\.", "");
            String trazido = item.getCodigo().asString().replaceAll("\\.", "");
            // Both sides must parse as int once dots are removed; an empty or non-numeric code
            // makes Integer.valueOf throw NumberFormatException before anything is added.
            if (Integer.valueOf(atual).intValue() > Integer.valueOf(trazido).intValue()) {
                break;
            }
            pos++;
        }
        // If no row is greater, pos equals the list size and the row is appended.
        getPlanoDeContas().add(pos, elemento);
    }

    /**
     * The row to drop is located by an exact match of the code string in column 0, with no dot
     * stripping, so the string must equal what was stored at insertion.
     */
    public void objetoARemover(final Object item) {
    	ItemPlanoContas ipc = (ItemPlanoContas)item;
    	System.out.println("Tamanho: " + this.getPlanoDeContas().size());
    	System.out.println("Codigo: " + ipc.getCodigo().asString());
    	System.out.println("Descricao: " + ipc.getSubTitulo2().asString());
    	System.out.println("Indice: " + obterIndiceItemPlanoContas(ipc.getCodigo().asString()));
        // obterIndiceItemPlanoContas returns -1 when no row matches, and ArrayList.remove(int)
        // throws for -1, so the item must already have a row here.
        this.getPlanoDeContas().remove(obterIndiceItemPlanoContas(((ItemPlanoContas)item).getCodigo().asString()));
    }

    /**
     * Rows built by objetoInserido, in ascending numeric-code order; the getter hands out this
     * same list, so outside changes affect the ordering the other methods rely on.
     */
    private ArrayList<ElementoTabela> planoDeContas = new ArrayList<ElementoTabela>();

    public ArrayList<ElementoTabela> getPlanoDeContas() {
        return planoDeContas;
    }

    /**
     * Each call returns five fresh items, ordered 100000 to 500000. Every item carries its root
     * code in all three code fields and its root title in all three title fields.
     */
    public List getTiposContaRaiz() {
        List tipos = new Vector();
        ItemPlanoContas tipo100000 = new ItemPlanoContas();
        tipo100000.getCodigo().setConteudo(Conta.COD_TIPO_CONTA_100000);
        tipo100000.getSubCodigo1().setConteudo(Conta.COD_TIPO_CONTA_100000);
        tipo100000.getSubCodigo2().setConteudo(Conta.COD_TIPO_CONTA_100000);
        tipo100000.getTitulo().setConteudo(Conta.TIT_TIPO_CONTA_100000);
        tipo100000.getSubTitulo1().setConteudo(Conta.TIT_TIPO_CONTA_100000);
        tipo100000.getSubTitulo2().setConteudo(Conta.TIT_TIPO_CONTA_100000);
        ItemPlanoContas tipo200000 = new ItemPlanoContas();
        tipo200000.getCodigo().setConteudo(Conta.COD_TIPO_CONTA_200000);
        tipo200000.getSubCodigo1().setConteudo(Conta.COD_TIPO_CONTA_200000);
        tipo200000.getSubCodigo2().setConteudo(Conta.COD_TIPO_CONTA_200000);
        tipo200000.getTitulo().setConteudo(Conta.TIT_TIPO_CONTA_200000);
        tipo200000.getSubTitulo1().setConteudo(Conta.TIT_TIPO_CONTA_200000);
        tipo200000.getSubTitulo2().setConteudo(Conta.TIT_TIPO_CONTA_200000);
        ItemPlanoContas tipo300000 = new ItemPlanoContas();
        tipo300000.getCodigo().setConteudo(Conta.COD_TIPO_CONTA_300000);
        tipo300000.getSubCodigo1().setConteudo(Conta.COD_TIPO_CONTA_300000);
        tipo300000.getSubCodigo2().setConteudo(Conta.COD_TIPO_CONTA_300000);
        tipo300000.getTitulo().setConteudo(Conta.TIT_TIPO_CONTA_300000);
        tipo300000.getSubTitulo1().setConteudo(Conta.TIT_TIPO_CONTA_300000);
        tipo300000.getSubTitulo2().setConteudo(Conta.TIT_TIPO_CONTA_300000);
        ItemPlanoContas tipo400000 = new ItemPlanoContas();
        tipo400000.getCodigo().setConteudo(Conta.COD_TIPO_CONTA_400000);
        tipo400000.getSubCodigo1().setConteudo(Conta.COD_TIPO_CONTA_400000);
        tipo400000.getSubCodigo2().setConteudo(Conta.COD_TIPO_CONTA_400000);
        tipo400000.getTitulo().setConteudo(Conta.TIT_TIPO_CONTA_400000);
        tipo400000.getSubTitulo1().setConteudo(Conta.TIT_TIPO_CONTA_400000);
        tipo400000.getSubTitulo2().setConteudo(Conta.TIT_TIPO_CONTA_400000);
        ItemPlanoContas tipo500000 = new ItemPlanoContas();
        tipo500000.getCodigo().setConteudo(Conta.COD_TIPO_CONTA_500000);
        tipo500000.getSubCodigo1().setConteudo(Conta.COD_TIPO_CONTA_500000);
        tipo500000.getSubCodigo2().setConteudo(Conta.COD_TIPO_CONTA_500000);
        tipo500000.getTitulo().setConteudo(Conta.TIT_TIPO_CONTA_500000);
        tipo500000.getSubTitulo1().setConteudo(Conta.TIT_TIPO_CONTA_500000);
        tipo500000.getSubTitulo2().setConteudo(Conta.TIT_TIPO_CONTA_500000);

        tipos.add(tipo100000);
        tipos.add(tipo200000);
        tipos.add(tipo300000);
        tipos.add(tipo400000);
        tipos.add(tipo500000);

        return tipos;
    }

    /**
     * Results are built by scanning recuperarLista() backwards and inserting at index 0, which
     * leaves them in list order. Roots 1 and 2 branch on nivelConta; any other level returns an
     * empty list. Other roots ignore nivelConta and take leaves with the same parent prefix.
     */
    public List getSubTipos(final ItemPlanoContas contaPrincipal, final int nivelConta) {
        List subTipos = new Vector();
        // Parent prefix is the formatted code up to its last dot, e.g. "2.05.000" gives "2.05". A
        // code with no dot makes lastIndexOf return -1 and substring throw. The same holds for
        // every item scanned, through codigoPaiAtual.
        final String codigoPai =
            contaPrincipal.getCodigo().getConteudoFormatado().substring(0,
                                                                        contaPrincipal.getCodigo().getConteudoFormatado().lastIndexOf("."));
        String ultimaConta = "";
        for (int j = recuperarLista().size() - 1; j >= 0; j--) {
            ItemPlanoContas conta = recuperarLista().get(j);
            String codigoPaiAtual =
                conta.getCodigo().getConteudoFormatado().substring(0,
                                                                   conta.getCodigo().getConteudoFormatado().lastIndexOf("."));
            // Only the first character of the principal's formatted code picks the branch.
            if (contaPrincipal.getCodigo().getConteudoFormatado().startsWith("1") ||
                contaPrincipal.getCodigo().getConteudoFormatado().startsWith("2")) {
                switch (nivelConta) {
                case 1:
                    // Level 1 keeps items with the same leading digit and drops those whose
                    // subCodigo1 equals the one just kept. Only consecutive runs are collapsed, so
                    // the same subCodigo1 reappearing later in the list is listed again.
                    if (conta.getCodigo().getConteudoFormatado().substring(0, 1).equals(contaPrincipal.getCodigo().getConteudoFormatado().substring(0,
                                                                                                                                                   1)) &&
                        !ultimaConta.equals(conta.getSubCodigo1().asString())) {
                        ultimaConta = conta.getSubCodigo1().asString();

                        // The clone is relabelled as its level-1 group: code becomes subCodigo1
                        // and subTitulo2 takes subTitulo1, leaving the stored item unchanged.
                        ItemPlanoContas itemSubNivel1 = (ItemPlanoContas)conta.clone();
                        itemSubNivel1.getCodigo().setConteudo(conta.getSubCodigo1());
                        itemSubNivel1.getSubTitulo2().setConteudo(conta.getSubTitulo1());
                        subTipos.add(0, itemSubNivel1);
                    }
                    break;
                case 2:
                    // Level 2 matches with startsWith on asString(), while the prefix came from
                    // getConteudoFormatado(). The principal itself, e.g. "2.05.000" for prefix
                    // "2.05", also matches.
                    if (conta.getCodigo().asString().startsWith(codigoPai)) {
                        subTipos.add(0, (ItemPlanoContas)conta.clone());
                    }
                    break;
                default:
                }
            } else {
                // Here the stored items themselves are returned, not clones, so edits to the
                // result change the collection. isLeaf excludes codes ending in "000".
                if (conta.isLeaf() && codigoPai.equals(codigoPaiAtual)) {
                    subTipos.add(0, conta);
                }
            }
        }
        return subTipos;
    }

    /**
     * Each item is replaced by a new ItemPlanoContas from ItemPlanoContas.clone and added straight
     * to the new collection's recuperarLista().
     */
    public Object clone() throws CloneNotSupportedException {
        ColecaoPlanoContas colecao = new ColecaoPlanoContas();
        for (ItemPlanoContas source : recuperarLista()) {
            ItemPlanoContas conta = (ItemPlanoContas)source.clone();
            colecao.recuperarLista().add(conta);
        }
        return colecao;
    }

    /**
     * Returns the position of the first row whose column 0 equals codigoItem exactly, or -1 if
     * none does.
     */
    public int obterIndiceItemPlanoContas(final String codigoItem) {
        int index = -1;
        int i = 0;
        for (final ElementoTabela elemento : getPlanoDeContas()) {
            if (elemento.getConteudo(0).equals(codigoItem)) {
                index = i;
                break;
            }
            i++;
        }
        return index;
    }
    
    /**
     * Returns where an item with codigoItem would go to keep recuperarLista() in ascending numeric
     * order. Example: codes 100000, 101000 and 201000 with "1.02.000" (102000) give 2. Both codes
     * must be numeric once dots are removed.
     */
    public int obterProximoIndiceDisponivelItemPlanoContas(final String codigoItem) {
        Iterator it = recuperarLista().iterator();
        int index = -1;
        int i = 0;
        while (it.hasNext()) {
            ItemPlanoContas ipc = (ItemPlanoContas)it.next();
            String atual = ipc.getCodigo().asString().replaceAll("\\.", "");
            String trazido = codigoItem.replaceAll("\\.", "");
            if (Integer.valueOf(atual).intValue() > Integer.valueOf(trazido).intValue()) {
                index = i;
                break;
            }
            i++;
        }
        // With no greater code, i has reached the list size, so an empty list gives 0 and a code
        // above all others gives an append position.
        return (index == -1 ? i : index);
    }
    
    /**
     * Same search as the single-argument form, over the given list instead of recuperarLista().
     */
    public int obterProximoIndiceDisponivelItemPlanoContas(final String codigoItem, final List<ItemPlanoContas> lista) {
        Iterator it = lista.iterator();
        int index = -1;
        int i = 0;
        while (it.hasNext()) {
            ItemPlanoContas ipc = (ItemPlanoContas)it.next();
            String atual = ipc.getCodigo().asString().replaceAll("\\.", "");
            String trazido = codigoItem.replaceAll("\\.", "");
            if (Integer.valueOf(atual).intValue() > Integer.valueOf(trazido).intValue()) {
                index = i;
                break;
            }
            i++;
        }
        return (index == -1 ? i : index);
    }

    /**
     * Exact comparison of asString() with codigo, so "1.01.000" and "101000" do not match; returns
     * the stored item itself, or null when nothing matches.
     */
    public ItemPlanoContas obterItemPlanoContasPorCodigo(final String codigo) {
        Iterator i = recuperarLista().iterator();
        while (i.hasNext()) {
            ItemPlanoContas itemConta = (ItemPlanoContas)i.next();
            if (itemConta.getCodigo().asString().equals(codigo)) {
                return itemConta;
            }
        }
        return null;
    }

    /**
     * Plain startsWith on the code string, so "1.0" matches "1.01.000" and "1.02.000", and an
     * empty codigo matches every item. The list holds the stored items, not copies.
     */
    public ArrayList<ItemPlanoContas> obterItensComMesmoPrefixo(final String codigo) {
        ArrayList<ItemPlanoContas> itens = new ArrayList<ItemPlanoContas>();
        for (ItemPlanoContas item : this.recuperarLista()) {
            if (item.getCodigo().asString().startsWith(codigo)) {
                itens.add(item);
            }
        }
        return itens;
    }

    /**
     * Matches on the first character of each item's subCodigo2, not its codigo.
     */
    public ArrayList<ItemPlanoContas> obterItensComMesmoTipoDeContaRaiz(final String codigo) {
        ArrayList<ItemPlanoContas> itens = new ArrayList<ItemPlanoContas>();
        // An empty codigo, or an item whose subCodigo2 is empty, makes substring(0, 1) throw.
        final String codigoRaiz = codigo.substring(0, 1);
        for (final ItemPlanoContas item : this.recuperarLista()) {
            String codigoSubRaiz = item.getSubCodigo2().asString().substring(0, 1);
            if (codigoSubRaiz.equals(codigoRaiz)) {
                itens.add(item);
            }
        }
        return itens;
    }

    /**
     * Despite the parameter name, the test is full equality with the formatted subCodigo2, not a
     * prefix match. The new collection holds the same item objects, not clones.
     */
    public ColecaoPlanoContas obterColecaoComItensCodigoEspecifico(final String prefixoTipoConta) {
        ColecaoPlanoContas colecaoPlanoContas = new ColecaoPlanoContas();
        for (ItemPlanoContas itemPlanoContas : recuperarLista()) {
            if (itemPlanoContas.getSubCodigo2().getConteudoFormatado().equals(prefixoTipoConta)) {
                colecaoPlanoContas.recuperarLista().add(itemPlanoContas);
            }
        }
        return colecaoPlanoContas;
    }

    /**
     * Builds one item per SUB_TIPOS_100000 entry, each under root 100000 with that entry as both
     * subtitles.
     */
    public List<ItemPlanoContas> getSubTipos100000() {
        List<ItemPlanoContas> tipos = new ArrayList<ItemPlanoContas>();

        for (int j = 0; j < SUB_TIPOS_100000.length; j++) {
            // Zero-padding gives two digits while the array has at most 99 entries: j = 0 yields
            // "01" and code "1.01.000"; j = 24 yields "1.25.000".
            String i = String.valueOf(j + 1);
            if (i.length() == 1) {
                i = "0" + i;
            }

            final String codigo = "1." + i + ".000";
            ItemPlanoContas pc = new ItemPlanoContas();
            pc.getCodigo().setConteudo(codigo);
            pc.getSubCodigo1().setConteudo(codigo);
            pc.getSubCodigo2().setConteudo(Conta.COD_TIPO_CONTA_100000);
            pc.getTitulo().setConteudo(Conta.TIT_TIPO_CONTA_100000);
            pc.getSubTitulo1().setConteudo(SUB_TIPOS_100000[j]);
            pc.getSubTitulo2().setConteudo(SUB_TIPOS_100000[j]);

            tipos.add(pc);
        }

        return tipos;
    }

    /**
     * Mirror of getSubTipos100000 under root 200000, producing codes "2.01.000" to "2.35.000".
     */
    public List<ItemPlanoContas> getSubTipos200000() {
        List<ItemPlanoContas> tipos = new ArrayList<ItemPlanoContas>();

        for (int j = 0; j < SUB_TIPOS_200000.length; j++) {
            String i = String.valueOf(j + 1);
            if (i.length() == 1) {
                i = "0" + i;
            }
            final String codigo = "2." + i + ".000";
            ItemPlanoContas pc = new ItemPlanoContas();
            pc.getCodigo().setConteudo(codigo);
            pc.getSubCodigo1().setConteudo(codigo);
            pc.getSubCodigo2().setConteudo(Conta.COD_TIPO_CONTA_200000);
            pc.getTitulo().setConteudo(Conta.TIT_TIPO_CONTA_200000);
            pc.getSubTitulo1().setConteudo(SUB_TIPOS_200000[j]);
            pc.getSubTitulo2().setConteudo(SUB_TIPOS_200000[j]);

            tipos.add(pc);
        }

        return tipos;
    }

}
