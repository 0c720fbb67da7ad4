/*
 * Shows a progress dialog only when a task outlasts its model's delay. The model (an
 * AjustadorTabela) sends change events to stateChanged. The first event below the maximum starts a
 * one-shot Swing Timer. If the value reaches the maximum first, the timer is stopped and the
 * listener unregisters, so no dialog appears. If the timer fires first, actionPerformed
 * unregisters and opens a ProgressDialog for the owner window.
 */
package serpro.atividaderural.gui.util;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ProgressDelayListener implements ActionListener, ChangeListener {
    private AjustadorTabela progressModel;
    private Window owner;
    private Timer timer;
    private boolean modal;
    private String title;

    public ProgressDelayListener(Window pai, AjustadorTabela progresso, boolean modal, String titulo) {
        this.owner = pai;
        this.progressModel = progresso;
        this.modal = modal;
        this.title = titulo;
    }
    
    
   @Override
   public final void stateChanged(ChangeEvent e) {
        AjustadorTabela source = (AjustadorTabela) e.getSource();

        // While the task is unfinished, the progress dialog is shown after a delay
        if (source.getValue() != source.getMaximum()) {
            // The null check means only the first unfinished event creates a timer; later progress
            // events do not restart the countdown.
            if (timer == null) {
                timer = new Timer(source.getDelay(), this);
                // One-shot, so actionPerformed runs at most once and at most one dialog is opened.
                timer.setRepeats(false);
                timer.start();
            }
        } else {
            if (timer != null && timer.isRunning()) {
                timer.stop();
            }

            source.removeChangeListener(this);
        }
    }
    

    @Override
    public final void actionPerformed(ActionEvent ev) {
        // From here the dialog shows progress, so this listener stops reacting to the model.
        progressModel.removeChangeListener(this);

        ProgressDialog progresso;
        if (owner instanceof Frame) {
            progresso = new ProgressDialog((Frame)owner, progressModel, modal, title);
        } else {
            // Any owner that is not a Frame is cast to Dialog, and on this path the modal and
            // title fields are not passed on.
            progresso = new ProgressDialog((Dialog)owner, progressModel);
        }
        // Size and location are fixed screen pixels, not relative to the owner.
        progresso.setSize(200, 90);
        progresso.setLocation(700, 200);
        progresso.setVisible(true);
    }
}
