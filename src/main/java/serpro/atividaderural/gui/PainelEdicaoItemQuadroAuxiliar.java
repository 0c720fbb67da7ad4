/*
 * Edits one state or municipal registration of the auxiliary table inside a dialog. For an
 * existing item the editors are bound to a clone, so typing changes only the clone and Ok copies
 * the four values back; for a new item the editors write straight into the item, and Ok adds it to
 * the collection. Ok validates the four fields in screen order and stops at the first one that
 * returns a result; on success it refreshes the owning list and closes the window. A pending issue
 * left on the current thread moves focus to its field when the panel opens.
 */
package serpro.atividaderural.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import serpro.atividaderural.entidades.livrocaixa.identificacao.Inscricao;
import serpro.atividaderural.entidades.livrocaixa.identificacao.InscricoesEstaduais;
import serpro.atividaderural.gui.componente.autocomplete.JAutoCompleteEditCodigo;
import serpro.atividaderural.gui.pendencias.PendenciaThreadLocal;
import serpro.atividaderural.gui.util.SwingDialogs;
import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Pendencia;
import serpro.ppgd.negocio.RetornoValidacao;

/**
 * Edição de uma inscrição estadual/municipal do quadro auxiliar: inscrição, UF,
 * NIRF e nome do imóvel. Um item existente é editado numa cópia, que só volta
 * ao item ao confirmar; um item novo entra na coleção ao confirmar.
 */
public class PainelEdicaoItemQuadroAuxiliar extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;

	private final PainelQuadroAuxiliarValorLista lista;
	private final InscricoesEstaduais colecao;
	private final Inscricao item;
	private final Inscricao edicao;
	private final boolean emEdicao;

	private JEditAlfa edtInscricao;
	private JAutoCompleteEditCodigo edtUf;
	private JEditAlfa edtNirf;
	private JEditAlfa edtNomeImovel;
	private JButton btnOk;
	private JButton btnCancelar;

	public PainelEdicaoItemQuadroAuxiliar(PainelQuadroAuxiliarValorLista lista, InscricoesEstaduais colecao,
			Inscricao item, boolean emEdicao) {
		this.lista = lista;
		this.colecao = colecao;
		this.item = item;
		this.emEdicao = emEdicao;
		// For a new item, edicao and item are the same object, so the later copy back only runs in
		// edit mode.
		this.edicao = emEdicao ? (Inscricao) item.clone() : item;
		// The editors must exist before focarCampoDaPendencia, which looks them up by field name.
		initComponents();
		focarCampoDaPendencia();
	}

	private void initComponents() {
		edtInscricao = new JEditAlfa();
		// Each editor gets the Informacao of the edit copy, and this is the object that Ok
		// validates and copies back into the item.
		edtInscricao.setInformacao(edicao.getInscricao());
		edtInscricao.setMaxChars(20);
		// The UF editor takes its Informacao in the constructor, not through setInformacao.
		edtUf = new JAutoCompleteEditCodigo(edicao.getUf());
		edtNirf = new JEditAlfa();
		edtNirf.setInformacao(edicao.getNirf());
		edtNomeImovel = new JEditAlfa();
		edtNomeImovel.setInformacao(edicao.getNomeImovel());
		edtNomeImovel.setMaxChars(60);

		btnOk = new JButton("Ok");
		btnOk.setMnemonic('O');
		btnOk.addActionListener(new BotaoOkListener(this));
		btnCancelar = new JButton("Cancelar");
		btnCancelar.setMnemonic('C');
		btnCancelar.addActionListener(new BotaoCancelarListener(this));

		setBackground(new Color(241, 245, 249));
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		setLayout(new GridBagLayout());

		JPanel campos = new JPanel(new GridBagLayout());
		campos.setBackground(Color.WHITE);
		campos.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createLineBorder(new Color(211, 222, 232)),
				BorderFactory.createEmptyBorder(8, 8, 8, 8)));
		adicionarCampo(campos, 0, "Inscrição Estadual / Municipal", edtInscricao, 200);
		adicionarCampo(campos, 1, "UF", edtUf, 200);
		adicionarCampo(campos, 2, "NIRF", edtNirf, 200);
		adicionarCampo(campos, 3, "Nome do Imóvel e Município", edtNomeImovel, 360);

		JPanel pnlBotoes = new JPanel(new GridLayout(1, 2, 6, 0));
		pnlBotoes.setOpaque(false);
		pnlBotoes.add(btnOk);
		pnlBotoes.add(btnCancelar);
		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		botoes.setOpaque(false);
		botoes.add(pnlBotoes);

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.BOTH;
		add(campos, gbc);
		gbc.gridy = 1;
		gbc.insets = new Insets(10, 0, 0, 0);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		add(botoes, gbc);

		SwingDialogs.bindTabKeyToButtons(this);
	}

	/**
	 * Each field uses two grid rows, the label at linha*2 and the editor at linha*2+1; for
	 * example, linha 3 puts them in rows 6 and 7. Only the first label gets no top gap. Every
	 * later label gets 6 pixels to separate it from the pair above.
	 */
	private void adicionarCampo(JPanel painel, int linha, String rotulo, JEditCampo campo, int largura) {
		JLabel lbl = new JLabel(rotulo);
		lbl.setFont(new Font("Arial", Font.PLAIN, 11));
		lbl.setForeground(new Color(0, 74, 106));
		lbl.setLabelFor(campo.getComponenteEditor());
		// Only the width is fixed per field; the height stays whatever the editor prefers.
		campo.setPreferredSize(new Dimension(largura, campo.getPreferredSize().height));

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = linha * 2;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(linha == 0 ? 0 : 6, 0, 2, 0);
		painel.add(lbl, gbc);
		gbc.gridy = linha * 2 + 1;
		gbc.insets = new Insets(0, 0, 0, 0);
		painel.add(campo, gbc);
	}

	/** Vindo da verificação de pendências, o foco vai para o campo da pendência. */
	private void focarCampoDaPendencia() {
		Pendencia pendencia = PendenciaThreadLocal.getInstance().get();
		// With no pending issue on this thread, or an issue without a field, focus stays on the
		// default field.
		if (pendencia == null || pendencia.getCampoInformacao() == null) {
			return;
		}
		JEditCampo campo = campoDe(pendencia.getCampoInformacao().getNomeCampo());
		if (campo != null) {
			// The issue is removed only when one of these four fields matches. An issue for a
			// field on another screen stays on the thread.
			PendenciaThreadLocal.getInstance().remove();
			// Focus is requested later on the event queue, after construction and the current
			// event have finished.
			SwingUtilities.invokeLater(new FocoCampoTask(this, campo));
		}
	}

	private JEditCampo campoDe(String nomeCampo) {
		JEditCampo[] campos = { edtInscricao, edtUf, edtNirf, edtNomeImovel };
		for (JEditCampo campo : campos) {
			// Matching is by the field name of each editor's Informacao, and the first match wins;
			// no match gives null.
			if (campo.getInformacao().getNomeCampo().equals(nomeCampo)) {
				return campo;
			}
		}
		return null;
	}

	/** Confirma: valida os campos e grava o item na coleção. */
	final void btnOkActionPerformed(ActionEvent evento) {
		// A new item left entirely empty closes the window without validation and is not added.
		if (!emEdicao && edicao.isVazio()) {
			SwingDialogs.hideRootWindow(this);
			return;
		}
		JEditCampo[] campos = { edtInscricao, edtUf, edtNirf, edtNomeImovel };
		for (JEditCampo campo : campos) {
			Informacao informacao = campo.getInformacao();
			// Any non-null result, whatever its severity, blocks saving. The message is shown and
			// focus goes to that field.
			RetornoValidacao retorno = informacao.validar().getPrimeiroRetornoValidacaoMaisSevero();
			if (retorno != null) {
				SwingDialogs.showWarningMessage(this, retorno.getMensagemValidacao());
				SwingUtilities.invokeLater(new FocoCampoTask(this, campo));
				return;
			}
		}
		// The item is updated field by field with setConteudo instead of being replaced, so the
		// object already in the collection stays the same.
		if (emEdicao) {
			item.getInscricao().setConteudo(edicao.getInscricao());
			item.getUf().setConteudo(edicao.getUf());
			item.getNirf().setConteudo(edicao.getNirf());
			item.getNomeImovel().setConteudo(edicao.getNomeImovel());
		} else if (!colecao.recuperarLista().contains(item)) {
			colecao.recuperarLista().add(item);
		}
		// The list is refreshed before the window closes, so it shows the saved values.
		lista.updateView();
		SwingDialogs.hideRootWindow(this);
	}

	/** Descarta a edição. */
	final void btnCancelarActionPerformed(ActionEvent evento) {
		SwingDialogs.hideRootWindow(this);
	}

	@Override
	public JComponent getDefaultFocus() {
		return edtInscricao.getComponenteEditor();
	}

	@Override
	public String getTituloPainel() {
		return "Inscrição Estadual / Municipal";
	}

	@Override
	public boolean isTelaComAjuda() {
		return false;
	}
}
