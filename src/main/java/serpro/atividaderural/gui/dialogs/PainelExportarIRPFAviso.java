/*
 * Notice shown before export to IRPF. It has five label lines, the second and third built from the
 * exercise label and the year after the exercise year, and Sim/Não/Ajuda buttons. Sim closes this
 * window and opens the statement selection panel in a new dialog titled with that same later year;
 * Não only closes. The package-visible HELP_ID is attached to the panel and to Ajuda.
 */
package serpro.atividaderural.gui.dialogs;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.atividaderural.gui.util.SwingDialogs;
import serpro.atividaderural.util.AppInfo;
import serpro.ppgd.infraestrutura.PlataformaPPGD;

/**
 * Aviso exibido antes da exportação para o IRPF: explica o que será gerado e
 * pergunta se o usuário deseja prosseguir para a seleção dos contribuintes.
 */
public class PainelExportarIRPFAviso extends JPanel {

	static final String HELP_ID = "Como Fazer Para/Exportar para o IRPF";

	private JButton btnSim;
	private JButton btnNao;
	private JButton btnAjuda;

	public PainelExportarIRPFAviso() {
		initComponents();
		PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
		PlataformaPPGD.getPlataforma().setHelpID(btnAjuda, HELP_ID);
		SwingDialogs.bindTabKeyToButtons(this);
	}

	private void initComponents() {
		String exercicio = AppInfo.getExercise();
		// The IRPF year is the exercise year plus one; for example, exercise year N gives N+1.
		String irpf = String.valueOf(AppInfo.getExerciseYear() + 1);
		JLabel[] linhas = {
				rotulo("Esta opção gera, para cada contribuinte selecionado, o arquivo com os dados"),
				rotulo("do Livro Caixa da Atividade Rural " + exercicio + " a ser importado pelo programa"),
				rotulo("da Declaração de Ajuste Anual do IRPF " + irpf + "."),
				rotulo("Somente são exportados os demonstrativos sem pendências."),
				rotulo("Deseja continuar?") };

		btnSim = new JButton("Sim");
		btnSim.setMnemonic('S');
		btnSim.addActionListener(new ExportarIRPFAvisoSimListener(this));
		btnNao = new JButton("Não");
		btnNao.setMnemonic('N');
		btnNao.addActionListener(new ExportarIRPFAvisoNaoListener(this));
		btnAjuda = new JButton("Ajuda");
		// Ajuda has no ActionListener; it gets only the help ID in the constructor.
		btnAjuda.setMnemonic('A');

		setBackground(new Color(241, 245, 249));
		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.LEADING);
		GroupLayout.SequentialGroup vertical = layout.createSequentialGroup().addContainerGap();
		for (int i = 0; i < linhas.length; i++) {
			horizontal.add(linhas[i]);
			vertical.add(linhas[i]);
			vertical.addPreferredGap(i == 2 || i == 3 ? LayoutStyle.UNRELATED : LayoutStyle.RELATED);
		}
		// The three buttons form one row, centred under the text.
		horizontal.add(GroupLayout.CENTER, layout.createSequentialGroup().add(btnSim).addPreferredGap(LayoutStyle.RELATED)
				.add(btnNao).addPreferredGap(LayoutStyle.RELATED).add(btnAjuda));
		// The buttons share the width of the widest one.
		layout.linkSize(new Component[] { btnSim, btnNao, btnAjuda }, GroupLayout.HORIZONTAL);
		layout.setHorizontalGroup(layout.createSequentialGroup().addContainerGap().add(horizontal).addContainerGap());
		// The vertical sequence already ends with the gap after the last label; 18 more pixels
		// come before the buttons, which are aligned on their baselines.
		layout.setVerticalGroup(vertical.add(18, 18, 18)
				.add(layout.createParallelGroup(GroupLayout.BASELINE).add(btnSim).add(btnNao).add(btnAjuda))
				.addContainerGap());
	}

	private static JLabel rotulo(String texto) {
		JLabel rotulo = new JLabel(texto);
		rotulo.setFont(new Font("Arial", Font.PLAIN, 12));
		rotulo.setForeground(new Color(0, 74, 106));
		return rotulo;
	}

	/** Fecha o aviso e abre a seleção dos demonstrativos a exportar. */
	final void btnSimActionPerformed(ActionEvent evt) {
		SwingDialogs.hideRootWindow(this);
		// The dialog title uses the same exercise year plus one as the notice text.
		SwingDialogs.showComponentDialog(new PainelExportarIRPFDemonstrativo(), true,
				"Exportação para o IRPF " + (AppInfo.getExerciseYear() + 1), false);
	}

	final void btnNaoActionPerformed(ActionEvent evt) {
		SwingDialogs.hideRootWindow(this);
	}
}
