/* Substituto do serpro.ppgd.gui.xbeans.JEditCampo da plataforma PPGD: editor (painel) ligado a uma Informacao. Exibe
   o conteúdo dela, acompanha os seus eventos (conteúdo, "readOnly", "habilitado" e outros, como "ComboReiniciado")
   chamando os ganchos que cada editor implementa, valida o campo e mostra o resultado no botão de mensagem. */
package serpro.ppgd.gui.xbeans;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import serpro.ppgd.gui.pendencia.MapeamentoInformacaoEditCampo;
import serpro.ppgd.gui.xbeans.editors.PPGDFormattedTextField;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.RetornosValidacoes;
import serpro.ppgd.negocio.ValidadorDefault;

public abstract class JEditCampo extends JPanel implements PropertyChangeListener {

	/** Cor de fundo do componente com foco, quando a identificação de foco está ligada. */
	private static final Color COR_FOCO = new Color(255, 255, 200);

	/** Informação editada. */
	public Informacao campo;

	/** Tamanho original da fonte (-1 enquanto não medido) e incremento aplicado a ele. */
	protected float tamanhoOriginal = -1;
	protected int incrementoTamanhoFonte;

	private final JButtonMensagem buttonMensagem = new JButtonMensagem();
	private boolean observadorAtivo = true;
	private boolean vinculando;
	private boolean identificacaoFoco;
	private Color fundoSemFoco;

	public JEditCampo(Informacao campo) {
		this(campo, null);
	}

	public JEditCampo(Informacao campo, String tituloBorda) {
		setOpaque(false);
		if (tituloBorda != null) {
			setBorder(BorderFactory.createTitledBorder(tituloBorda));
		}
		buildComponente();
		JComponent foco = getComponenteFoco();
		if (foco != null) {
			foco.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e) {
					setIdentificacaoFoco(true);
				}

				@Override
				public void focusLost(FocusEvent e) {
					setIdentificacaoFoco(false);
				}
			});
		}
		setInformacao(campo);
	}

	// ---- ganchos de cada editor

	/** Monta os componentes do editor (chamado pelo construtor, antes da ligação com a informação). */
	protected abstract void buildComponente();

	public abstract JComponent getComponenteEditor();

	public abstract JComponent getComponenteFoco();

	/** Exibe o conteúdo atual da informação. */
	protected abstract void informacaoModificada();

	/** O conteúdo da informação mudou (já exibido por informacaoModificada). */
	public abstract void conteudoPropertyChange(PropertyChangeEvent evt);

	/** Outros eventos da informação (p.ex. "ComboReiniciado"). */
	public abstract void implementacaoPropertyChange(PropertyChangeEvent evt);

	protected abstract void readOnlyPropertyChange(boolean readOnly);

	protected abstract void habilitadoPropertyChange(boolean habilitado);

	// ---- ligação com a informação

	public Informacao getInformacao() {
		return campo;
	}

	/** Liga o editor a outra informação: passa a exibi-la e a acompanhar os seus eventos. */
	public void setInformacao(Informacao novo) {
		vinculando = true;
		try {
			if (campo != null) {
				campo.getObservadores().removePropertyChangeListener(this);
				MapeamentoInformacaoEditCampo.desassocia(campo, this);
			}
			campo = novo;
			if (getComponenteEditor() instanceof PPGDFormattedTextField) {
				((PPGDFormattedTextField) getComponenteEditor()).setInformacao(novo);
			}
			buttonMensagem.setRetorno(null);
			if (novo != null) {
				novo.getObservadores().addPropertyChangeListener(this);
				MapeamentoInformacaoEditCampo.associa(novo, this);
				informacaoModificada();
				aplicaEstadoEdicao();
			}
		} finally {
			vinculando = false;
		}
	}

	/** Eventos da informação, levados à thread de eventos. */
	public void propertyChange(final PropertyChangeEvent evt) {
		if (!observadorAtivo) {
			return;
		}
		if (EventQueue.isDispatchThread()) {
			trataEvento(evt);
		} else {
			EventQueue.invokeLater(new Runnable() {
				public void run() {
					trataEvento(evt);
				}
			});
		}
	}

	private void trataEvento(PropertyChangeEvent evt) {
		if (campo == null || evt.getSource() != campo) {
			return;
		}
		String nome = evt.getPropertyName();
		if ("readOnly".equals(nome) || "habilitado".equals(nome)) {
			aplicaEstadoEdicao();
		} else if (nome != null && nome.equals(campo.getNomeCampo())) {
			informacaoModificada();
			conteudoPropertyChange(evt);
		} else {
			implementacaoPropertyChange(evt);
		}
	}

	/** Aplica ao editor os estados habilitado e somente leitura da informação. */
	private void aplicaEstadoEdicao() {
		if (campo.isHabilitado()) {
			habilitadoPropertyChange(true);
			readOnlyPropertyChange(campo.isReadOnly());
		} else {
			readOnlyPropertyChange(campo.isReadOnly());
			habilitadoPropertyChange(false);
		}
	}

	/** Com false, o editor deixa de acompanhar os eventos da informação (p.ex. enquanto ele mesmo a altera). */
	public void setObservadorAtivo(boolean ativo) {
		observadorAtivo = ativo;
	}

	/** Se o tratamento da perda de foco (gravar o conteúdo e validar) deve ser feito agora. */
	public boolean isFocusLostAtivo() {
		return !vinculando && campo != null && campo.isHabilitado() && !campo.isReadOnly() && isEnabled();
	}

	// ---- validação

	/** Valida a informação e mostra o resultado no botão de mensagem; devolve true quando não há erro. */
	public boolean chamaValidacao() {
		if (campo == null) {
			return true;
		}
		RetornosValidacoes retornos = campo.validar();
		buttonMensagem.setRetorno(retornos.getPrimeiroRetornoValidacaoMaisSevero());
		return !retornos.temErro();
	}

	/**
	 * Verifica se o elemento pode ser aceito pelos validadores impeditivos da informação, sem alterá-la. Se não puder,
	 * avisa o usuário e volta a exibir o conteúdo atual.
	 */
	public boolean verificaValidacoesImpeditivas(ElementoTabela elemento) {
		List impeditivos = campo.getListaValidadoresImpeditivos();
		if (impeditivos.isEmpty()) {
			return true;
		}
		String atual = campo.naoFormatado();
		String candidato = elemento == null ? "" : elemento.getConteudo(0);
		RetornoValidacao recusa = null;
		boolean observadores = campo.isObservadoresAtivos();
		campo.setObservadoresAtivos(false);
		try {
			campo.setConteudo(candidato);
			for (Object v : impeditivos) {
				RetornoValidacao r = ((ValidadorDefault) v).validar();
				if (r != null && r.getSeveridade() >= ValidadorDefault.IMPEDITIVO) {
					recusa = r;
					break;
				}
			}
		} finally {
			campo.setConteudo(atual);
			campo.setObservadoresAtivos(observadores);
		}
		if (recusa == null) {
			return true;
		}
		JOptionPane.showMessageDialog(SwingUtilities.getWindowAncestor(this), recusa.getMensagemValidacao(), "Aviso",
				JOptionPane.WARNING_MESSAGE);
		informacaoModificada();
		return false;
	}

	public JButtonMensagem getButtonMensagem() {
		return buttonMensagem;
	}

	// ---- rótulo e foco

	/** O rótulo ligado a este editor (JLabel.setLabelFor no editor ou no seu componente). */
	public JLabel getRotulo() {
		Object rotulo = getClientProperty("labeledBy");
		if (rotulo == null && getComponenteEditor() != null) {
			rotulo = getComponenteEditor().getClientProperty("labeledBy");
		}
		if (rotulo == null && getComponenteFoco() != null) {
			rotulo = getComponenteFoco().getClientProperty("labeledBy");
		}
		return rotulo instanceof JLabel ? (JLabel) rotulo : null;
	}

	/** Põe o foco no componente de edição; com selecionaConteudo, o texto fica selecionado. */
	public void setaFoco(boolean selecionaConteudo) {
		JComponent foco = getComponenteFoco();
		if (foco == null) {
			return;
		}
		foco.requestFocusInWindow();
		if (selecionaConteudo && foco instanceof JTextComponent) {
			((JTextComponent) foco).selectAll();
		}
	}

	/** Destaca (ou não) o componente de edição com a cor de foco. */
	public void setIdentificacaoFoco(boolean identifica) {
		JComponent foco = getComponenteFoco();
		if (foco == null || identifica == identificacaoFoco) {
			return;
		}
		identificacaoFoco = identifica;
		if (identifica) {
			fundoSemFoco = foco.getBackground();
			foco.setBackground(COR_FOCO);
		} else {
			foco.setBackground(fundoSemFoco);
		}
	}
}
