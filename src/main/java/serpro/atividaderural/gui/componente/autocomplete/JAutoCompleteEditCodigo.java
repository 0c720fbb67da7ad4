package serpro.atividaderural.gui.componente.autocomplete;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.util.List;

import javax.swing.JComponent;

import serpro.ppgd.gui.xbeans.JButtonMensagem;
import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.gui.xbeans.PainelBotao;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.Informacao;

/**
 * COMPONENTE AUTOCOMPLETE PARA COMBO COM CAMPO TIPO CODIGO
 * 
 * @see JAutoCompleteComboBox
 * @see Codigo
 */
public class JAutoCompleteEditCodigo extends JEditCampo implements ActionListener {
	/**
	 * Componente combo box.
	 */
	protected JAutoCompleteComboBox combo;
	
	/**
	 * Construtor.
	 */
	public JAutoCompleteEditCodigo() {
		// The no-arg constructor fills the combo from the new Codigo's own table. The other
		// constructors do not, and get their list through "ComboReiniciado".
		super(new Codigo("C\u00f3digo"));
		aplicaItens(((Codigo)campo).getColecaoElementoTabela());
		inicio();
	}

	/**
	 * Construtor.
	 * 
	 * @param _negocio
	 */
	public JAutoCompleteEditCodigo(Informacao _negocio) {
		// No items are loaded here; the list arrives when "ComboReiniciado" triggers
		// informacaoModificada.
		super(_negocio);
		inicio();
	}

	/**
	 * Construtor.
	 * 
	 * @param _negocio
	 * @param tituloBorda
	 */
	public JAutoCompleteEditCodigo(Informacao _negocio, String tituloBorda) {
		super(_negocio,tituloBorda);
		inicio();
	}

	/**
	 * Retorna baseline.
	 */
	@Override
	public int getBaseline(int width, int height) {
		// combo is still null before buildComponente, so -1 stands for no baseline.
		if (combo != null) return combo.getBaseline(width, height);
		return -1;
	}

	/**
	 * Retorna comportamento de redimensionamento do campo em baseline.
	 */
	@Override
	public Component.BaselineResizeBehavior getBaselineResizeBehavior() {
		if (combo != null) 
			return combo.getBaselineResizeBehavior();
		else
			return Component.BaselineResizeBehavior.OTHER;
	}

	/**
	 * Método de inicialização de atributos de instância.
	 */
	private void inicio() {
		// action listener no combo para que actionPerformed seja chamado
		combo.addActionListener(this);
		// Two focus listeners share the text component: CodigoFocusListener resolves and validates
		// the typed text.
		combo.getTextComponent().addFocusListener(new CodigoFocusListener(this));
		combo.getTextComponent().addFocusListener(new CaretResetOnFocus(this));
		getInformacao().getObservadores().addPropertyChangeListener("ComboReiniciado",this);
	}

	/**
	 * Atualiza o conteúdo do campo com o código do item selecionado no combo.
	 * 
	 * Sem item selecionado, o campo é limpo se o texto estiver vazio; caso contrário
	 * recebe "-1", indicando uma entrada que não pertence à lista.
	 */
	public void setaCampo() {
		ElementoTabela elemento = (ElementoTabela) combo.getSelectedItem();
		if (elemento != null) {
			//altera conteúdo do campo
			campo.setConteudo(elemento.getConteudo(0));
		} else {
			//se o texto estiver vazio limpa o campo, caso contrário marca a seleção como inválida (-1)
			if (combo.getTextComponent().getText().isEmpty())
				campo.setConteudo("");
			else
				campo.setConteudo("-1");
		}
	}

	/**
	 * Constrói o componente de interação.
	 */
	protected void buildComponente() {
		// remove possíveis componentes anteriores 
		this.removeAll();

		setLayout(new BorderLayout());
		// cria combo box, se ainda não foi criado na superclasse
		if (combo == null) {
			combo = new JAutoCompleteComboBox();
		}
		// adiciona o  combo na posição  Center do border layout
		add(combo, BorderLayout.CENTER);

		// adiciona o botão de mensagem, se houver
		JButtonMensagem button = getButtonMensagem();
		if (button != null) {
			add(new PainelBotao(button), BorderLayout.EAST);		
		}
	}

	/**
	 * Retorna o componente editor.
	 */
	@Override
	public JComponent getComponenteEditor() {
		return combo;
	}

	/**
	 * Retorna o componente que recebe o foco.
	 */
	@Override
	public JComponent getComponenteFoco() {
		return this.combo;
	}

	/**
	 * Atualiza o componente de acordo com valor do atributo habilitado.
	 */
	protected void habilitadoPropertyChange(boolean aFlag) {
		combo.setEnabled(aFlag);
	}

	/**
	 * Método verifica se a combobox foi reiniciada
	 */
	public void implementacaoPropertyChange(java.beans.PropertyChangeEvent evt) {
		if (evt.getPropertyName() != null && evt.getPropertyName().equals("ComboReiniciado")) {
			// For Codigo a restart reloads the whole list, not only the selection.
			informacaoModificada();
		}
	}

	/**
	 * Método que altera a informação contida no componente combobox
	 */
	protected void informacaoModificada() {
		// The list always comes from the Codigo itself, so the combo mirrors its current table.
		aplicaItens(((Codigo) campo).getColecaoElementoTabela());
	}
	
	private void aplicaItens(List<ElementoTabela> itens) {
		// A null table leaves the previous model and selection in place.
		if (itens != null) {
			// seta lista com dados de preenchimento		
			combo.setModel(new JAutoCompleteComboModel(itens));
			
			// O elemento selecionado é o que o campo tem, e não o que está no combo.
			combo.setSelectedItem(((Codigo) campo).getElementoTabela());
		}
	}

	protected void readOnlyPropertyChange(boolean aFlag) {
		combo.setEnabled(!aFlag);
	}

	/**
	 * Seta estilo da fonte.
	 */
	public void setEstiloFonte(int estilo) {
		Font font  = combo.getFont();
		Font newFont = font.deriveFont(estilo);
		combo.setFont(newFont);
	}

	public void setIncrementoTamanhoFonte(int incremento) {
		this.incrementoTamanhoFonte = incremento;

		Font font  = combo.getFont();

		// The base size is taken once, so increments replace rather than add: base 12, increment 2
		// then 4 gives 14 then 16.
		if (tamanhoOriginal == -1)
			tamanhoOriginal = font.getSize2D();

		Font newFont = font.deriveFont(tamanhoOriginal + incremento);		
		combo.setFont(newFont);
	}

	public int getIncrementoTamanhoFonte() {
		return incrementoTamanhoFonte;
	}


	public void conteudoPropertyChange(PropertyChangeEvent evt) {
		// não utilizado
	}


	/**
	 * Atualiza conteúdo do campo quando não há validadores impeditivos.
	 */
	@Override
	public void actionPerformed(ActionEvent evt) {
		// Impeditive validators defer writing the field to the focus listener, which checks the
		// element first.
		if (!getInformacao().getListaValidadoresImpeditivos().isEmpty()) 
			return;
		//atualiza "conteúdo" do campo pelo seu "contexto"
		setaCampo();
	}
	
}
