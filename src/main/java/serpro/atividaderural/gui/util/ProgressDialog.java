/*
 * Mirrors an AjustadorTabela in a small dialog, showing its message in a label and its value in a
 * progress bar. The dialog registers itself as a change listener, refreshes on each notification,
 * and removes itself and disposes once the value reaches the maximum. Notifications from other
 * threads are queued to the event thread with invokeLater.
 */
package serpro.atividaderural.gui.util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Janela que acompanha um processo longo: a mensagem e a barra de progresso do
 * {@link AjustadorTabela}. Fecha-se sozinha quando o progresso chega ao máximo.
 */
public class ProgressDialog extends JDialog implements ChangeListener {

	private static final long serialVersionUID = 1L;

	private final AjustadorTabela progresso;
	private JLabel lblMensagem;
	private JProgressBar barra;

	public ProgressDialog(Frame pai, AjustadorTabela progresso, boolean modal, String titulo) {
		super(pai, titulo, modal);
		this.progresso = progresso;
		iniciar();
	}

	public ProgressDialog(Dialog pai, AjustadorTabela progresso) {
		super(pai, false);
		this.progresso = progresso;
		iniciar();
	}

	private void iniciar() {
		// The user cannot close the dialog; only completion closes it, through encerrar.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setResizable(false);

		lblMensagem = new JLabel(" ");
		lblMensagem.setForeground(new Color(0, 74, 106));
		// AjustadorTabela turns a negative total into 0, so a total of 0 would give a bar from 0
		// to 0. With a floor of 1 it becomes 0..1. Such a process also counts as finished from the
		// start, since 0 >= 0.
		barra = new JProgressBar(0, Math.max(progresso.getMaximum(), 1));
		barra.setStringPainted(true);

		JPanel conteudo = new JPanel(new BorderLayout(0, 6));
		conteudo.setBackground(new Color(241, 245, 249));
		conteudo.setBorder(BorderFactory.createEmptyBorder(8, 10, 8, 10));
		conteudo.add(lblMensagem, BorderLayout.NORTH);
		conteudo.add(barra, BorderLayout.CENTER);
		setContentPane(conteudo);

		// This fills in the current state before listening, so a dialog created mid-process is
		// correct even if no further change arrives.
		atualizarTela();
		progresso.addChangeListener(this);
	}

	/** Reflete o estado do progresso; fora da thread de eventos, é repassado a ela. */
	public void stateChanged(ChangeEvent e) {
		// AjustadorTabela calls its listeners on the thread that called its setter, which may be a
		// worker thread, while Swing components must be changed on the event thread.
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(new ProgressStateRunner(this, e));
			return;
		}
		atualizarTela();
		if (isConcluido()) {
			encerrar();
		}
	}

	/** Não chega a aparecer se o processo já terminou. */
	@Override
	public void setVisible(boolean visivel) {
		// For example, with a maximum of 10 and a value already at 10, the dialog is closed
		// instead of shown. A modal dialog shown at that point would get no further change to
		// close it.
		if (visivel && isConcluido()) {
			encerrar();
			return;
		}
		super.setVisible(visivel);
	}

	private boolean isConcluido() {
		return progresso.getValue() >= progresso.getMaximum();
	}

	private void atualizarTela() {
		String mensagem = progresso.getMensagem();
		// A single space keeps the label's height when there is no message.
		lblMensagem.setText(mensagem == null || mensagem.length() == 0 ? " " : mensagem);
		barra.setValue(progresso.getValue());
	}

	private void encerrar() {
		// Removing the listener first keeps later notifications from reaching a disposed dialog.
		progresso.removeChangeListener(this);
		super.setVisible(false);
		dispose();
	}
}
