package serpro.atividaderural.gui;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

/** 
 * Interface para definição de Tela.
 */
public interface PainelTela {

	/**
	 * Retorna o título do painel.
	 */
	public String getTituloPainel();

	/**
	 * Procedimentos a serem realizados antes da apresentação da Tela.
	 */
	void preExibir();

	/**
	 * Procedimentos a serem realizados após a apresentação da Tela.
	 */
	void posExibir();

	/**
	 * @return Indica se a tela possui mensagem.
	 */
	boolean isTelaComMensagem();

	/**
	 * @see #isTelaComMensagem()
	 * @return Mensagem da tela.
	 */
	String getMensagemTela();

	/**
	 * @return Indica se a tela possui o botão Voltar.
	 */
	boolean isTelaComVoltar();

	/**
	 * @return Indica se a tela possui o botão Cancelar.
	 */
	boolean isTelaComCancelar();

	/**
	 * @return Indica se a tela possui o botão Ajuda.
	 */
	boolean isTelaComAjuda();

	/**
	 * @return Indica se a tela possui o botão de impressão.
	 */
	boolean isTelaComImpressao();
	
	/**
	 * Executa a impressão do próprio painel.
	 */
	void executaImpressao();
	
	/**
	 * Executa a ação do botão Voltar.
	 */
	void executaVoltar();

	/**
	 * Executa a ação do botão Cancelar.
	 */
	void executaCancelar();

	/**
	 * Indica se a tela pode ser fechada.
	 * 
	 * @return True se a tela pode ser fechada
	 */
	boolean isPodeSair();
	
	/**
	 * @return Componente que recebe o foco ao apresentar a tela.
	 */
	JComponent getDefaultFocus();

	/**
	 * @return Ícone exibido no título do painel 
	 */
	ImageIcon getImagemTitulo();

	/**
	 * Dado o título da aba, define se a mesma está ativa ou não.
	 * 
	 * @param label Título da aba a ser manipulada
	 * @param ativa Indica se a aba deve ser ativada (true) ou inibida (false).
	 */
	void acionarAba(String label, boolean ativa);

	/**
	 * Inicializa os listeners da tela.
	 */
	void initListener();
	
	/**
	 * Interface methods are implicitly public, so the explicit modifier here and on
	 * getTituloPainel changes nothing. Every screen must still implement this method.
	 */
	public String getHelpID();
}
