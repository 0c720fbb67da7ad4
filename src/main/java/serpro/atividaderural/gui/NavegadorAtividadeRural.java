package serpro.atividaderural.gui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import classes.CabecalhoListener;
import classes.DemonstrativoListener;
import serpro.atividaderural.AtividadeRuralFacade;
import serpro.atividaderural.entidades.DeclaracaoAtividadeRural;
import serpro.atividaderural.entidades.IdDeclaracaoAtividadeRural;
import serpro.atividaderural.exception.AplicacaoException;
import serpro.atividaderural.gui.util.SwingDialogs;
import serpro.atividaderural.util.AplicacaoUtil;
import serpro.ppgd.gui.pendencia.MapeamentoInformacaoEditCampo;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.PainelCacher;
import serpro.ppgd.infraestrutura.util.ProcessoSwing;
import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.negocio.util.LogPPGD;
import serpro.ppgd.persistenciagenerica.BackupInexistenteException;
import serpro.ppgd.persistenciagenerica.HashInvalidoException;
import serpro.ppgd.persistenciagenerica.RepositorioXMLDefault;

/**
 * Responsavel pela navegabilidade entre os paineis do AtividadeRural. Dispoe
 * operacoes basicas para abertura, salvamento, cancelamento de declaracoes, e
 * inicia o sistema.
 */
public final class NavegadorAtividadeRural {

	/**
	 * Instancia a declaracao aberta
	 */
	static DeclaracaoAtividadeRural declaracaoAberta = null;

	/**
	 * Null before the first display and after a declaration is closed. While it is null,
	 * trocaPainel shows any panel without asking to leave.
	 */
	static PainelTela painelAtual = null;

	/**
	 * Cacheia os listeners para os eventos ocorridos em demonstrativos de
	 * declaracoes.
	 */
	private static List<DemonstrativoListener> demonstrativosListeners = null;

	/**
	 * Cacheia listeners para eventos ocorridos em cabecalhos de declaracoes
	 */
	static List<CabecalhoListener> cabecalhoListeners = null;

	/**
	 * Cacheia os containers principais das declaracoes
	 */
	static List<Object> containersPrincipais = null;

	/**
	 * Cacheia os containers ativos
	 */
	static List<Object> containersAtivos = null;

	/**
	 * Notifica todos os demonstrativos abertos.
	 */
	static void notificaDemonstrativoAberto() {
		if (demonstrativosListeners != null) {
			for (DemonstrativoListener ouvinte : demonstrativosListeners) {
				ouvinte.demonstrativoAberto();
			}
		}
	}

	/**
	 * Notifica que o demonstrativo estah fechado.
	 */
	private static void notificaDemonstrativoFechado() {
		if (demonstrativosListeners != null) {
			for (DemonstrativoListener ouvinte : demonstrativosListeners) {
				ouvinte.demonstrativoFechado();
			}
		}
	}

	/**
	 * Notifica que o numero de demonstrativos foi alterado.
	 */
	private static void notificaNumeroDemonstrativosAlterado() {
		if (demonstrativosListeners != null) {
			for (DemonstrativoListener ouvinte : demonstrativosListeners) {
				ouvinte.mudouNumeroDemonstrativos();
			}
		}
	}

	/**
	 * Adciona um listener aos demonstrativos.
	 * 
	 * @param cara
	 *            {@link DemonstrativoListener} o novo listener.
	 */
	public static void registraDemonstrativoListener(DemonstrativoListener cara) {
		if (demonstrativosListeners == null) {
			demonstrativosListeners = new ArrayList<DemonstrativoListener>();
		}

		// There is no duplicate check: registering the same listener twice makes it notified
		// twice.
		demonstrativosListeners.add(cara);
	}

	/**
	 * Remove um listener de demonstrativo.
	 * 
	 * @param cara
	 *            {@link DemonstrativoListener} o listener desejado.
	 */
	private static void removeDemonstrativoListener(DemonstrativoListener cara) {
		if (demonstrativosListeners != null) {
			demonstrativosListeners.remove(cara);
			// An emptied list goes back to null, which is the state every notifier checks for.
			if (demonstrativosListeners.isEmpty()) {
				demonstrativosListeners = null;
			}
		}
	}

	/**
	 * Realiza as atualizacoes necessarias no painel inicial.
	 */
	public static void atualizaPainelInicial() {

		// Open/closed state is notified first, then the count change, and only then is the welcome
		// panel shown.
		if (temDeclaracaoAberta()) {
			notificaDemonstrativoAberto();
		} else {
			notificaDemonstrativoFechado();
		}
		notificaNumeroDemonstrativosAlterado();

		AtividadeRuralBemVindos bemVindos = 
			(AtividadeRuralBemVindos)PainelCacher.getInstancia().obtemUrgentemente(PainelClassNames.bemVindosClassName);

		registraDemonstrativoListener(bemVindos);

		trocaPainel(bemVindos);
	}


	/**
	 * Retorna a declaracao que estah aberta.
	 * 
	 * @return {@link DeclaracaoAtividadeRural} declaracao.
	 */
	public static DeclaracaoAtividadeRural getDeclaracao() {
		return declaracaoAberta;
	}

	/**
	 * Retorna o painel atual.
	 * 
	 * @return {@link PainelTela} Painel atual ativo
	 */
	public static PainelTela getPainelAtivo() {
		return painelAtual;
	}

	/**
	 * Trata um erro ocorrido
	 * 
	 * @param e
	 *            exceção ocorrida.
	 */
	public static void tratarErro(Exception e) {
		// An AplicacaoException goes to a dialog, and a corrupted file offers to restore its
		// backup. Anything else is only logged.
		if (e instanceof AplicacaoException) {
			SwingDialogs.showException(e);
		} else
		if (e instanceof HashInvalidoException) {
			HashInvalidoException ie = (HashInvalidoException) e;
			FabricaUtilitarios.printStackEmDesenvolvimento(e);
			int opcao = JOptionPane
					.showConfirmDialog(
							null,
							"Foi detectado que o arquivo desta declaração está corrompido. "
									+ "\nGostaria que o sistema restaurasse um backup deste arquivo?",
							"Erro ao Abrir", JOptionPane.YES_NO_OPTION,
							JOptionPane.ERROR_MESSAGE);
			// Answering No leaves the file unchanged and shows nothing further.
			if (opcao == JOptionPane.YES_OPTION) {
				try {
					AtividadeRuralFacade.getInstancia().restaurarBackup(
							ie.getPathArquivo());
					JOptionPane.showMessageDialog(null,
							"Declaração restaurada do backup com sucesso.","Backup Restaurado" , 
							javax.swing.JOptionPane.INFORMATION_MESSAGE);
				} catch (BackupInexistenteException e1) {
					JOptionPane
							.showMessageDialog(
									null,
									"Ocorreu um erro ao restaurar o backup. "
											+ "\nNão foi possível localizar o arquivo de backup em: "
											+ e1.getArquivoBkp(), "Erro ao Restaurar Backup",
									JOptionPane.ERROR_MESSAGE);
				}
			}
		} else {
			LogPPGD.erro(e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Abre um painel especifico, baseando-se no nome de sua classe.
	 * 
	 * @param name
	 *            nome especificacao do painel
	 */
	public static boolean abrePainelPorClasse(String name) {
		JPanel panel;
		boolean trocou = false;
		try {

			// Uses the cached instance first, otherwise builds a new one with the no-arg
			// constructor. Any failure, including a class that is not a PainelTela, is reported
			// and the method returns false.
			panel = PainelCacher.getInstancia().obtemUrgentemente(name);

			if (panel == null) {
				Class<?> classe = Class.forName(name);
				panel = (JPanel) classe.newInstance();
			}

			trocou = trocaPainel((PainelTela) panel);

		} catch (Exception e) {
			tratarErro(e);
		}

		return trocou;
	}
	
	/**
	 * Troca o painel atual pelo painel alvo
	 * 
	 * @param alvo
	 *            {@link PainelTela} novo painel
	 */
	public static boolean trocaPainel(PainelTela alvo) {

		PainelTela pa = painelAtual;
		// Enter-key focus handling is added before any check, so it is added even when the panel
		// is not shown.
		SwingDialogs.addEnterFocusKey((JPanel) alvo);
		
		// On first display there is no current panel to ask before leaving.
		if (pa == null) {
			try {
				exibePainel(alvo);
				return true;
			} catch (Exception e) {
				tratarErro(e);
			}

			return false;
		} else if (!painelAtual.getClass().getName().equals(alvo.getClass().getName()) && 
				pa.isPodeSair()) {

			// Reached only when the target is a different class and the current panel allows
			// leaving. The same class or a refused exit returns false.
			try {
				if (alvo instanceof PainelPrincipalAb) {
					PainelPrincipalAb painel = (PainelPrincipalAb) alvo;
					AtividadeRuralTableModelAb tableModel = 
						(AtividadeRuralTableModelAb) painel.getTabela().getModel();
					
					// Para cada visualizacao de painel, solicitar um refresh para 
					// atualizar as informacoes da tabela.
					tableModel.refresh();
				}
				
				exibePainel(alvo);
				return true;
			} catch (Exception e) {
				tratarErro(e);
			}
		}
		
		return false;
	}

	/**
	 * Exibe o painel passando como argumento, ajustando branding e etc.
	 * 
	 * @param alvo
	 *            {@link PainelTela} novo painel
	 */
	private static void exibePainel(PainelTela alvo) {
		
		// preExibir runs first, then the open declaration is saved, so every panel change saves it
		// before the body switches.
		alvo.preExibir();
				
		PainelContainer container = getPainelContainer();
		salvaDeclaracaoAtual();

		ImageIcon icone = alvo.getImagemTitulo();

		// Without an icon, the container keeps the previous title image.
		if (icone != null) {
			container.setImagem(icone);
		}

		container.mudaCorpoPainelPrincipal(alvo);

		// Set before the platform redisplays and before posExibir runs.
		painelAtual = alvo;

		PlataformaPPGD.getPlataforma().mudaPainelExibido(container);
		
		JComponent focus = alvo.getDefaultFocus();

		// Focus is not requested when the mode is 1.
		if (focus != null && AplicacaoUtil.getModo() != 1) {
			focus.requestFocusInWindow();
		}

		// Sem lancamentos escriturados, informa a janela principal que nao
		// existem registros de escrituracao.
		if (declaracaoAberta != null) {
			// Only the false case is signalled here; this method never sets it back to true.
			if (declaracaoAberta.getEscrituracao()
					.getQuantidadeTotalLancamentos() <= 0) {
				getJanelaPrincipal().existeRegistroDeEscrituracao(false);
			}
		}
		
		alvo.posExibir();
	}

	/**
	 * Retorna o container do painel.
	 * 
	 * @return {@link PainelContainer} container criado para o painel.
	 */
	static PainelContainer getPainelContainer() {
		return (PainelContainer) PainelCacher.getInstancia()
				.obtemUrgentemente(PainelContainer.class.getName());
	}

	/**
	 * Pega a janela principal da aplicacao
	 * 
	 * @return {@link JanelaPrincipalAtividadeRural} janela principal.
	 */
	public static JanelaPrincipalAtividadeRural getJanelaPrincipal() {
		return (JanelaPrincipalAtividadeRural) PlataformaPPGD.getPlataforma()
				.getJanelaPrincipal();
	}

	/**
	 * Fecha a declaracao atual aberta.
	 */
	public static void fechaDeclaracao() {
		try {
			// Without an open declaration, nothing happens.
			if (!temDeclaracaoAberta()) {
				return;
			}

			boolean salvou = true;

			// Any listener returning false cancels the close, and the listeners after it are not
			// asked.
			if (demonstrativosListeners != null) {
				for (DemonstrativoListener ouvinte : demonstrativosListeners) {
					if (!ouvinte.demonstrativoVaiFechar()) {
						salvou = false;
						break;
					}
				}
			}

			if (!salvou) {
				return;
			}

			// salva tudo.
			DeclaracaoAtividadeRural declaracao = NavegadorAtividadeRural.declaracaoAberta;

			// Order matters: sync the identification, save, then back up the saved state.
			AtividadeRuralFacade.getInstancia().sincronizarIdentificacaoContribuinte(declaracao);
			AtividadeRuralFacade.getInstancia().salvarDeclaracao(declaracao);
			AtividadeRuralFacade.getInstancia().fazerBackup(
					AtividadeRuralFacade.getInstancia().getIdDeclaracaoAberto());

			// libera o observador do container da declaracao
			declaracao.removeObservadores(new Class[] { JPanel.class });

			// libera o listener
			PainelContainer c = getPainelContainer();

			// Removes the container from each registry that abreDeclaracao added it to.
			// cabecalhoListeners may stay as an empty list, and the notifiers handle both empty
			// and null.
			if (containersPrincipais != null) {
				containersPrincipais.remove(c);
				if (containersPrincipais.isEmpty()) {
					containersPrincipais = null;
				}
			}

			if (cabecalhoListeners != null) {
				cabecalhoListeners.remove(c);
			}

			if (containersAtivos != null) {
				containersAtivos.remove(c);

				if (containersAtivos.isEmpty()) {
					containersAtivos = null;
				}
			}

			// Undoes the registration made in abreDeclaracao.
			removeDemonstrativoListener(c.getHoraSalvamentoPanel1());

			// libera cacher
			PainelCacher.getInstancia().encerra();

			// With painelAtual cleared, the welcome panel is shown below without asking the old
			// panel to leave.
			painelAtual = null;
			declaracaoAberta = null;

			MapeamentoInformacaoEditCampo.limpaAssociacoes();
			AtividadeRuralFacade.limpaCacheDeclaracoes();
			
			// Listeners are notified only after the state is cleared, so temDeclaracaoAberta is
			// false for them.
			notificaDemonstrativoFechado();
			System.gc();
			AtividadeRuralBemVindos bemVindos = 
				(AtividadeRuralBemVindos)PainelCacher.getInstancia().obtemUrgentemente(PainelClassNames.bemVindosClassName);
			
			registraDemonstrativoListener(bemVindos);
			trocaPainel(bemVindos);
		} catch (Exception e) {
			tratarErro(e);
		}
	}

	/**
	 * Abre, em processo Swing, a declaracao que o usuario deseja pelo seu id.
	 * 
	 * @param id
	 *            {@link IdDeclaracaoAtividadeRural} id da declaracao.
	 */
	public static void abreDeclaracaoEmSwing(IdDeclaracaoAtividadeRural id,
			boolean apenas) {
		// The open runs through ProcessoSwing as an OpenDeclaracaoTask.
		ProcessoSwing.executa(new OpenDeclaracaoTask(id));
	}
	
	/**
	 * Informa se houve uma declaracao aberta.
	 * 
	 * @return boolean true caso haja alguma, false contrario.
	 */
	public static boolean temDeclaracaoAberta() {
		return declaracaoAberta != null;
	}

	/**
	 * Salva a declaracao atual aberta.
	 */
	public static void salvaDeclaracaoAtual() {
		// Does nothing without an open declaration. It is also called on every panel change.
		if (declaracaoAberta != null) {
			DeclaracaoAtividadeRural declaracao = NavegadorAtividadeRural.declaracaoAberta;
			AtividadeRuralFacade.getInstancia().sincronizarIdentificacaoContribuinte(declaracao);
			AtividadeRuralFacade.getInstancia().salvarDeclaracao(declaracao);
			if (demonstrativosListeners != null) {
				for (DemonstrativoListener ouvinte : demonstrativosListeners) {
					ouvinte.demonstrativoSalvo();
				}
			}
			
			notificaNumeroDemonstrativosAlterado();
		}
	}

	/**
	 * Exclui as declaracoes especificadas como parametro.
	 */
	public static void excluiDeclaracoes(List<IdDeclaracaoAtividadeRural> idDeclaracoes) {
		try {
			// A failure stops the loop: earlier deletions stay done and the count notification is
			// skipped.
			for (IdDeclaracaoAtividadeRural idDeclaracao : idDeclaracoes) {
				AtividadeRuralFacade.excluirDeclaracao(idDeclaracao);
			}
			notificaNumeroDemonstrativosAlterado();
		} catch (Exception e) {
			tratarErro(e);
		}
	}

	/**
	 * Informa se hah alguma declaracao salva.
	 * 
	 * @return boolean true se houver, false contrario.
	 */
	public static boolean temDeclaracoesSalvas() {
		try {
			// Errors are reported and treated as if no declaration were saved.
			return AtividadeRuralFacade.getInstancia().existeDeclaracoes();
		} catch (Exception e) {
			tratarErro(e);
		}
		return false;
	}

	/**
	 * Passes the new header value to each registered CabecalhoListener. A failure is reported and
	 * the remaining listeners are skipped.
	 */
	public static void alteraCabecalho(String valor) {
		try {
			if (cabecalhoListeners != null) {
				for (CabecalhoListener ouvinte : cabecalhoListeners) {
					ouvinte.cabecalhoAlterado(valor);
				}
			}
		} catch (Exception e) {
			tratarErro(e);
		}
	}

	/**
	 * Atualiza todos os demonstrativos, notificando-os que deve ser realizada
	 * uma atualizacao.
	 */
	public static void atualizaDemonstrativos() {
		try {
			notificaNumeroDemonstrativosAlterado();
		} catch (Exception e) {
			tratarErro(e);
		}
	}

	/**
	 * Abre a declaracao informada e exibe o painel de identificacao.
	 * 
	 * @param id
	 *            {@link IdDeclaracaoAtividadeRural} id da declaracao.
	 */
	static void abreDeclaracao(IdDeclaracaoAtividadeRural id) {
		final IdDeclaracaoAtividadeRural idAberto = id;
		try {

			// Limpa o cache de declaracoes antes de abrir uma outra declaracao.
			AtividadeRuralFacade.limpaCacheDeclaracoes();

			// Associa o container de paineis aos listeners de notificacao
			PainelContainer painelContainer = getPainelContainer();

			// These registrations are undone by fechaDeclaracao.
			registraDemonstrativoListener(
					painelContainer.getHoraSalvamentoPanel1());
			if (cabecalhoListeners == null) {
				cabecalhoListeners = new ArrayList<CabecalhoListener>();
			}
			cabecalhoListeners.add(painelContainer);
			
		    // Adiciona o container de paineis as lista de containers de paineis.
			if (containersPrincipais == null) {
				containersPrincipais = new ArrayList<Object>();
			}
			containersPrincipais.add(painelContainer);
			if (containersAtivos == null) {
				containersAtivos = new ArrayList<Object>();
			}
			containersAtivos.add(painelContainer);
			AtividadeRuralBemVindos bemVindos = 
				(AtividadeRuralBemVindos)PainelCacher.getInstancia().obtemUrgentemente(PainelClassNames.bemVindosClassName);
						
			// The welcome panel stops receiving notifications while a declaration is open.
			removeDemonstrativoListener(bemVindos);
			
			AtividadeRuralFacade.abreDeclaracao(idAberto);
			
			// The main window is disabled while loading and re-enabled on both success and
			// failure.
			PlataformaPPGD.getPlataforma().getJanelaPrincipal().setEnabled(false);
			
			declaracaoAberta = AtividadeRuralFacade.getInstancia().getDeclaracao();

			// If the loaded plan of accounts is empty, the declaration is filled again from the
			// XML file at the id's path.
			if (AtividadeRuralFacade.getInstancia().getDeclaracao()
					.getEscrituracao()
					.getColecaoPlanoContas().recuperarLista().isEmpty()) {

				RepositorioXMLDefault repositorioUtilHome = new RepositorioXMLDefault();
				repositorioUtilHome.preencheObjeto(AtividadeRuralFacade.getInstancia().getDeclaracao(), idAberto.getPathArquivo(), true);
			}

			AtividadeRuralFacade.getInstancia().getDeclaracao()
					.getEscrituracao().obterPlanoDeContasUtilizado();

			// Exibe o painel de identificacao
			boolean trocou = abrePainelPorClasse(PainelClassNames.identificacaoClassName);

			if (trocou) {
				getJanelaPrincipal().setLastAccessedItem(PainelClassNames.identificacaoClassName);
			}
			notificaDemonstrativoAberto();		

			PlataformaPPGD.getPlataforma().getJanelaPrincipal().setEnabled(true);

			// If no panel is current or it has no default focus, the resulting exception goes to
			// the catch below.
			painelAtual.getDefaultFocus().requestFocusInWindow();
		} catch (Exception e) {
			// Re-enabled here as well, so a failed open does not leave the window disabled.
			PlataformaPPGD.getPlataforma().getJanelaPrincipal().setEnabled(true);
			tratarErro(e);
		}
	}

}
