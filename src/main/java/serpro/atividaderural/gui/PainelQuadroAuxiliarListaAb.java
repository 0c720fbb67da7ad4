package serpro.atividaderural.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import serpro.atividaderural.gui.util.SwingDialogs;
import serpro.ppgd.negocio.Colecao;

/**
 * Quadro auxiliar exibido em diálogo: a lista dos itens de uma coleção, com a
 * barra Novo/Editar/Excluir, a marcação "Possui mais de 10 inscrições" e o botão
 * que fecha o quadro.
 */
public abstract class PainelQuadroAuxiliarListaAb extends PainelListaAb {

	private static final long serialVersionUID = 1L;

	private JCheckBox chkMaisDe10Inscricoes;
	private JButton jButton1;

	public PainelQuadroAuxiliarListaAb(Colecao colecao) {
		super(colecao);
		// Private initComponents methods are not overrides, so this runs after the superclass has
		// built the table and toolbar.
		initComponents();
	}

	private void initComponents() {
		chkMaisDe10Inscricoes = new JCheckBox("Possui mais de 10 inscrições");
		chkMaisDe10Inscricoes.setOpaque(false);
		chkMaisDe10Inscricoes.setForeground(new Color(0, 74, 106));
		chkMaisDe10Inscricoes.setMnemonic('P');

		jButton1 = new JButton("OK");
		jButton1.setMnemonic('O');
		jButton1.setPreferredSize(new Dimension(90, 25));
		jButton1.addActionListener(new BotaoListaListener(this));

		// a barra de ferramentas passa para o rodapé, junto com o botão OK
		AtividadeRuralToolbar barra = getARToolBar();
		// The toolbar leaves the SOUTH slot, which the new footer panel then takes.
		remove(barra);
		JPanel rodape = new JPanel(new BorderLayout());
		rodape.setOpaque(false);
		rodape.add(chkMaisDe10Inscricoes, BorderLayout.WEST);
		rodape.add(barra, BorderLayout.CENTER);
		JPanel painelBotao = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		painelBotao.setOpaque(false);
		painelBotao.add(jButton1);
		JPanel sul = new JPanel(new BorderLayout());
		sul.setOpaque(false);
		sul.add(rodape, BorderLayout.NORTH);
		sul.add(painelBotao, BorderLayout.SOUTH);
		add(sul, BorderLayout.SOUTH);
		setPreferredSize(new Dimension(600, 340));
	}

	public JCheckBox getChkMaisDe10Inscricoes() {
		return chkMaisDe10Inscricoes;
	}

	/** Fecha o quadro auxiliar. */
	final void jButton1ActionPerformed(ActionEvent evento) {
		// A cell still being edited is committed first, so the typed value is kept.
		if (getTabela().isEditing()) {
			getTabela().getCellEditor().stopCellEditing();
		}
		SwingDialogs.hideRootWindow(this);
	}

	@Override
	public boolean isTelaComAjuda() {
		return false;
	}
}
