/*
 * Shows in one label when the open declaration was last saved. Of the demonstrativo callbacks only
 * demonstrativoSalvo acts: it reads the save timestamp from the declaration held by
 * NavegadorAtividadeRural and rewrites the label. The other callbacks do nothing, and
 * demonstrativoVaiFechar always lets the demonstrativo close.
 */
package serpro.atividaderural.gui;

import java.awt.Font;
import java.awt.GridLayout;
import java.util.Calendar;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import classes.DemonstrativoListener;
import ml.options.CalendarUtils;
import serpro.atividaderural.entidades.DeclaracaoAtividadeRural;
import serpro.ppgd.negocio.DataHora;

public class HoraSalvamentoPanel extends JPanel implements DemonstrativoListener {

	private JLabel lblSalvamento;

	public HoraSalvamentoPanel() {
		initComponents();
		// The label starts hidden and appears only after a save with a timestamp is reported.
		this.lblSalvamento.setVisible(false);
	}

	private void initComponents() {
		lblSalvamento = new JLabel();

		setLayout(new GridLayout(1, 0));

		lblSalvamento.setFont(new Font("Arial", Font.PLAIN, 11)); // NOI18N
		lblSalvamento.setIcon(new ImageIcon(getClass().getResource("/icones/png20px/relogio.png"))); // NOI18N
		lblSalvamento.setText("Ainda n\u00e3o foi salvo");
		add(lblSalvamento);
	}

	@Override
	public void demonstrativoAberto() {
	}

	@Override
	public boolean demonstrativoVaiFechar() {
		return true;
	}

	@Override
	public void demonstrativoFechado() {
	}

	@Override
	public void mudouNumeroDemonstrativos() {
	}

	@Override
	public void demonstrativoSalvo() {
		mostrarHoraSalvamento();
	}

	private void mostrarHoraSalvamento() {
		DeclaracaoAtividadeRural dec = NavegadorAtividadeRural.getDeclaracao();

		DataHora dt = dec.getDataHoraSalvamento();

		String text = null;

		// Without a timestamp the label is hidden again and keeps its old text.
		if (dt == null || dt.asDate() == null) {
			lblSalvamento.setVisible(false);
			return;
		} else {
			Object[] ob = { dt.asDate() };
			Date date = dt.asDate();
			Calendar hoje = Calendar.getInstance();
			// Both calendars go through limparHorario before equals, and a match is treated as a
			// save made today.
			CalendarUtils.limparHorario(hoje);

			Calendar salvamento = Calendar.getInstance();
			salvamento.setTime(date);
			CalendarUtils.limparHorario(salvamento);

			// Salvo hoje: exibe apenas a hora
			if (hoje.equals(salvamento)) {
				// %1$tT prints hours:minutes:seconds, for example 14:05:09; the branch for another
				// day puts day/month/year before it.
				text = String.format("Informa\u00e7\u00f5es salvas \u00e0s %1$tT.", ob);
			} else {
				text = String.format("Informa\u00e7\u00f5es salvas %1$td/%1$tm/%1$tY \u00e0s %1$tT.", ob);
			}
		}
		lblSalvamento.setText(text);
		lblSalvamento.setToolTipText(text);
		lblSalvamento.setVisible(true);
	}
}
