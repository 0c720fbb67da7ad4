/*
 * Combo model holding a full list of ElementoTabela rows in dados and a filtered view in
 * dadosFiltrado, which the list model methods expose. updatePattern rebuilds the view from dados,
 * keeping rows whose column 1 text contains the pattern, or starts with it when matchStartOnly is
 * set, ignoring case unless caseSensitive and ignoring accents, then fires events for the size
 * change. The selection is a separate field, set from an item, from text that must equal a row's
 * column 1 text, or from a code in column 0; both lookups search only the visible rows.
 */
package serpro.atividaderural.gui.componente.autocomplete;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.MutableComboBoxModel;

import serpro.ppgd.negocio.ElementoTabela;

public class JAutoCompleteComboModel extends AbstractListModel 
implements MutableComboBoxModel {

    /**
     * Full list; updatePattern always rebuilds the visible rows from it.
     */
    protected ArrayList<ElementoTabela>  dados = new ArrayList<ElementoTabela>();
    /**
     * Visible rows; every index-based method reads or changes this list, not dados.
     */
    protected ArrayList<ElementoTabela>  dadosFiltrado;

    protected ElementoTabela itemSelecionado;

    protected boolean matchStartOnly;
    protected boolean caseSensitive;

    public JAutoCompleteComboModel() {
        dadosFiltrado = new ArrayList<ElementoTabela>();
        matchStartOnly = false;
        caseSensitive = false;
    }

    /**
     * Copies the array into both lists, then selects the first row.
     */
    public JAutoCompleteComboModel(ElementoTabela[] items) {
        this();
        setDados(items, dados);
        setDados(items, dadosFiltrado);
        selecionarPrimeiroElemento();
    }
    
    private void setDados(ElementoTabela[] items, ArrayList<ElementoTabela> lista) {
        lista.ensureCapacity(items.length);
        for (ElementoTabela et : items) {
            lista.add(et);
        }
    }

    public JAutoCompleteComboModel(List<ElementoTabela> items) {
        dados.addAll(items);
        dadosFiltrado = new ArrayList<ElementoTabela>();
        dadosFiltrado.addAll(items);
        selecionarPrimeiroElemento();
    }
    
    private void selecionarPrimeiroElemento() {
        // seleciona o primeiro item
        if (getSize() > 0) {
            // Sets the field directly, so no event fires; with no rows the selection stays null.
            itemSelecionado = (ElementoTabela) getElementAt(0);
        }
    }

    // implements javax.swing.ListModel
    public Object getElementAt(int index) {
        return dadosFiltrado.get(index);
    }

    // implements javax.swing.ListModel
    public int getSize() {
        return dadosFiltrado.size();
    }

    // implements javax.swing.MutableComboBoxModel
    public void addElement(Object item) {
        // Added to both lists, so it survives refiltering; the event reports the new last index.
        dados.add((ElementoTabela) item);
        dadosFiltrado.add((ElementoTabela) item);
        fireIntervalAdded(this, getSize() - 1, getSize() - 1);
    }

    // implements javax.swing.MutableComboBoxModel
    public void insertElementAt(Object item, int index) {
        // Only the visible list changes, so the item is absent after the next updatePattern.
        dadosFiltrado.add(index, (ElementoTabela) item);
        fireIntervalAdded(this, index, index);
    }

    // implements javax.swing.MutableComboBoxModel
    public void removeElement(Object item) {
        // Looked up by equals among visible rows only; an absent item is ignored, and since dados
        // keeps the item it returns at the next updatePattern.
        int index = dadosFiltrado.indexOf(item);
        if (index != -1) {
            removeElementAt(index);
        }
    }

    // implements javax.swing.MutableComboBoxModel
    public void removeElementAt(int index) {
        // If the selected row is removed, the selection moves to the next row when it is the
        // first, otherwise to the previous one: removing the selected index 2 selects index 1, and
        // removing the only row selects null.
        ElementoTabela item = (ElementoTabela) getElementAt(index);
        if (item == itemSelecionado) {
            if (index == 0) {
                setSelectedItem(getSize() == 1 ? null : getElementAt(index + 1));
            } else {
                setSelectedItem(getElementAt(index - 1));
            }
        }
        dadosFiltrado.remove(index);
        fireIntervalRemoved(this, index, index);
    }

    // implements javax.swing.ComboBoxModel
    public Object getSelectedItem() {
        return itemSelecionado;
    }

    // implements javax.swing.ComboBoxModel
    public void setSelectedItem(Object item) {
        // Text is resolved through getItemByPattern, so a string that equals no visible row's text
        // selects null.
        ElementoTabela novoItem;
        if (item instanceof String) {
            novoItem = getItemByPattern((String) item);
            
        } else {
            novoItem = (ElementoTabela) item;
            
        }
        // An event with indices -1 and -1, the Swing convention for a selection change, fires only
        // when the selection differs by equals.
        if ((itemSelecionado != null && !itemSelecionado.equals(novoItem))
                || (itemSelecionado == null && novoItem != null)) {
            itemSelecionado = novoItem;
            fireContentsChanged(this, -1, -1);
        }
    }
    
    public void setSelectedItemPorCodigo(String codigoStr) {
        // Each match is applied in turn, so the last matching row wins and one event fires per
        // match; no match leaves the selection as it was, and a null code throws
        // NullPointerException once a row is compared.
        for (ElementoTabela elemento : dadosFiltrado) {
            if (elemento.getConteudo(0).toLowerCase().equals(codigoStr.toLowerCase())) {
                itemSelecionado = elemento;
                fireContentsChanged(this, -1, -1);
            }
        }
    }

    public int indexOf(String anObject) {
        // Returns the position among the visible rows, not in dados.
        if (anObject == null || anObject.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < dadosFiltrado.size(); i++) {
            ElementoTabela item = dadosFiltrado.get(i);
            if (item.getConteudo(1).toLowerCase().equals(anObject.toLowerCase())) {
                return i;
            }
        }
        return -1;
    }


    // returns the first item whose text equals the given pattern, ignoring case
    public ElementoTabela getItemByPattern(String anObject) {
        // Null or empty text matches nothing, and only visible rows are searched.
        if (anObject == null || anObject.isEmpty()) {
            return null;
        }
        
        for (ElementoTabela item : dadosFiltrado) {
            if (item.getConteudo(1).toLowerCase().equals(anObject.toLowerCase())) {
                return item;
            }
        }
        return null;
    }

    public void updatePattern(String pattern) {
        // Events describe only the size change: going from 10 rows to 3 fires removal of 3 to 9
        // and a change of 0 to 2; from 3 to 10, addition of 3 to 9 and a change of 0 to 2; when
        // the size stays equal no event fires even if the rows differ.
        int startSize = getSize();
        dadosFiltrado.clear();
        if (pattern == null || pattern.isEmpty()) {
            dadosFiltrado.addAll(dados);
        } else {
            String pattern2 = caseSensitive ? pattern : pattern.toLowerCase();
            for (ElementoTabela item : dados) {
                if (buscar(item.getConteudo(1), pattern2)) {
                    dadosFiltrado.add(item);
                }
            }
        }
        int endSize = getSize();
        if (startSize < endSize) {
            fireIntervalAdded(this, startSize, endSize - 1);
            fireContentsChanged(this, 0, startSize - 1);
        } else if (startSize > endSize) {
            fireIntervalRemoved(this, endSize, startSize - 1);
            fireContentsChanged(this, 0, endSize - 1);
        }
    }

    protected boolean buscar(String object, String pattern) {
        // tratando case-sensitive
        String object2 = object;
        String pattern2 = pattern;
        if (!caseSensitive) {
            object2 = object2.toLowerCase();
            pattern2 = pattern2.toLowerCase();
        }

        // tratando acentos
        object2 = Normalizer.normalize(object2, Normalizer.Form.NFD);
        // NFD splits an accented letter into its base letter and a combining mark, which is then
        // removed, so "ação" matches "acao"; other non-ASCII characters are removed entirely.
        object2 = object2.replaceAll("[^\\p{ASCII}]", "");

        pattern2 = Normalizer.normalize(pattern2, Normalizer.Form.NFD);
        pattern2 = pattern2.replaceAll("[^\\p{ASCII}]", "");

        // buscando
        if (matchStartOnly) {
            return object2.startsWith(pattern2);
        } else {
            return object2.contains(pattern2);
        }
    }

    public boolean isMatchStartOnly() {
        return matchStartOnly;
    }

    public void setMatchStartOnly(boolean matchStartOnly) {
        this.matchStartOnly = matchStartOnly;
    }

    public boolean isCaseSensitive() {
        return caseSensitive;
    }

    public void setCaseSensitive(boolean caseSensitive) {
        this.caseSensitive = caseSensitive;
    }
}
