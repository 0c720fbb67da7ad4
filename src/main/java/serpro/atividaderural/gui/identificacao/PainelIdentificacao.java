/*
 * Identification form for the open demonstrativo: name, currency, address, contacts and state or
 * municipal registrations. initComponents lays the editors out with a JGoodies DefaultFormBuilder,
 * two label/field pairs per row, under section titles. On each preExibir, associarInformacao binds
 * the editors to the current declaration from NavegadorAtividadeRural, so the form follows
 * whichever declaration is open. The currency fields are shown only when the country code is not
 * 105, and the registrations only when it is. The registration list is rebuilt from the
 * declaration after its auxiliary dialog returns.
 */
package serpro.atividaderural.gui.identificacao;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import serpro.atividaderural.AtividadeRuralFacade;
import serpro.atividaderural.entidades.IdDeclaracaoAtividadeRural;
import serpro.atividaderural.entidades.livrocaixa.identificacao.Identificacao;
import serpro.atividaderural.entidades.livrocaixa.identificacao.InscricoesEstaduais;
import serpro.atividaderural.gui.NavegadorAtividadeRural;
import serpro.atividaderural.gui.PainelDemonstrativoAb;
import serpro.atividaderural.gui.PainelQuadroAuxiliarValorLista;
import serpro.atividaderural.gui.componente.autocomplete.JAutoCompleteEditCodigo;
import serpro.atividaderural.gui.livrocaixa.identificacao.ListInscricoesEstaduais;
import serpro.atividaderural.gui.livrocaixa.identificacao.ListModelInscricoesEstaduais;
import serpro.atividaderural.gui.util.SwingDialogs;
import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.infraestrutura.PlataformaPPGD;

/**
 * Ficha Identificação do Contribuinte: nome, moeda (demonstrativos de outro
 * país), endereço, telefones, e-mail e as inscrições estaduais/municipais.
 */
public class PainelIdentificacao extends PainelDemonstrativoAb {

	public static final String TITULO_PAINEL = "Livro Caixa - Identificação";
	private static final String HELP_ID = "Instruções de Preenchimento/Fichas do Programa/Fichas do Livro Caixa/Identificação";
	/**
	 * Compared with the trimmed, unformatted country code of the declaration identifier.
	 */
	private static final String CODIGO_BRASIL = "105";
	private static final Color COR_FUNDO = new Color(241, 245, 249);
	private static final Color COR_TITULO = new Color(0, 74, 106);
	private static final Color COR_ROTULO = new Color(89, 89, 89);

	/**
	 * CPF and country are shown as read-only labels, filled in by associarInformacao.
	 */
	private JLabel lblCpf = new JLabel();
	private JLabel lblPais = new JLabel();
	/**
	 * Kept as a field so the label can be hidden together with edtNomeMoeda.
	 */
	private JLabel lblNomeMoeda;
	/**
	 * Each alfa(n) editor accepts at most n characters.
	 */
	private JEditAlfa edtNome = alfa(60);
	private JEditAlfa edtNomeMoeda = alfa(30);
	private JAutoCompleteEditCodigo edtTipoLogradouro = new JAutoCompleteEditCodigo();
	private JEditAlfa edtLogradouro = alfa(40);
	private JEditAlfa edtNumero = alfa(6);
	private JEditAlfa edtComplemento = alfa(20);
	private JEditAlfa edtBairro = alfa(20);
	private JEditAlfa edtCep = alfa(9);
	private JAutoCompleteEditCodigo edtUf = new JAutoCompleteEditCodigo();
	private JAutoCompleteEditCodigo edtMunicipio = new JAutoCompleteEditCodigo();
	private JAutoCompleteEditCodigo edtExt = new JAutoCompleteEditCodigo();
	private JEditAlfa edtDddTelefone = alfa(2);
	private JEditAlfa edtNumTelefone = alfa(9);
	private JEditAlfa edtDddFax = alfa(2);
	private JEditAlfa edtNumFax = alfa(9);
	private JEditAlfa edtEmail = alfa(60);
	/**
	 * Starts with an empty model; atualizarInscricoes replaces it with the declaration's
	 * registrations each time the panel is shown.
	 */
	private ListInscricoesEstaduais lstInscricoes = new ListInscricoesEstaduais(new InscricoesEstaduais());
	private JButton btnInscricoes = new JButton("Inscrições...");
	private JPanel painelInscricoes;
	private JLabel lblInscricoes;

	public PainelIdentificacao() {
		initComponents();
		PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
		SwingDialogs.bindTabKeyToButtons(this);
	}

	private static JEditAlfa alfa(int maximo) {
		JEditAlfa editor = new JEditAlfa();
		editor.setMaxChars(maximo);
		return editor;
	}

	private void initComponents() {
		setBackground(COR_FUNDO);
		setLayout(new BorderLayout());
		JPanel formulario = new JPanel();
		formulario.setBackground(Color.WHITE);
		formulario.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)),
				BorderFactory.createEmptyBorder(6, 10, 10, 10)));
		// Seven columns: label, gap, field, 10dlu separator, label, gap, field. The row
		// specification is empty, so the builder adds rows as components are appended.
		DefaultFormBuilder b = new DefaultFormBuilder(new FormLayout(
				"right:pref, 4dlu, fill:90dlu:grow, 10dlu, right:pref, 4dlu, fill:110dlu:grow", ""), formulario);

		secao(b, "Contribuinte");
		rotulo(b.append("CPF", lblCpf));
		rotulo(b.append("Nome", edtNome));
		rotulo(b.append("País", lblPais));
		// append(String, Component) returns the label it creates; this one is kept so its
		// visibility can be toggled.
		lblNomeMoeda = rotulo(b.append("Nome da moeda", edtNomeMoeda));

		secao(b, "Endereço");
		rotulo(b.append("Tipo de logradouro", edtTipoLogradouro));
		rotulo(b.append("Logradouro", edtLogradouro));
		rotulo(b.append("Número", edtNumero));
		rotulo(b.append("Complemento", edtComplemento));
		rotulo(b.append("Bairro/Distrito", edtBairro));
		rotulo(b.append("CEP", edtCep));
		rotulo(b.append("UF", edtUf));
		rotulo(b.append("Município", edtMunicipio));
		rotulo(b.append("Cód. Ext", edtExt));

		secao(b, "Contato");
		// par puts DDD and number together in a single field cell.
		rotulo(b.append("Telefone (DDD)", par(edtDddTelefone, edtNumTelefone)));
		rotulo(b.append("Fax (DDD)", par(edtDddFax, edtNumFax)));
		// A span of 5 runs from the first field column to the last, so the e-mail field fills the
		// rest of its row.
		rotulo(b.append("E-mail", edtEmail, 5));

		painelInscricoes = new JPanel(new BorderLayout(6, 0));
		painelInscricoes.setOpaque(false);
		JScrollPane rolagem = new JScrollPane(lstInscricoes);
		rolagem.setPreferredSize(new Dimension(250, 90));
		painelInscricoes.add(rolagem, BorderLayout.CENTER);
		JPanel botao = new JPanel(new BorderLayout());
		botao.setOpaque(false);
		btnInscricoes.setMnemonic('I');
		btnInscricoes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editarInscricoes();
			}
		});
		botao.add(btnInscricoes, BorderLayout.NORTH);
		painelInscricoes.add(botao, BorderLayout.EAST);
		// The section title is kept so it can be hidden together with the registrations panel.
		lblInscricoes = secao(b, "Inscrições Estaduais / Municipais");
		// Spans all seven columns, so the list and its button take a full row.
		b.append(painelInscricoes, 7);

		JPanel margem = new JPanel(new BorderLayout());
		margem.setBackground(COR_FUNDO);
		margem.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		// Placed in NORTH so the form keeps its preferred height instead of stretching to fill the
		// panel.
		margem.add(formulario, BorderLayout.NORTH);
		add(margem, BorderLayout.CENTER);
	}

	/** Título de um grupo de campos, numa linha inteira. */
	private static JLabel secao(DefaultFormBuilder b, String titulo) {
		// Starts a new row only when the current one is partly filled. For example, after "Cód.
		// Ext" (the ninth address field), the cursor sits at column 5, so nextLine runs before
		// "Contato".
		if (b.getColumn() > 1) {
			b.nextLine();
		}
		JLabel rotulo = new JLabel(titulo);
		rotulo.setFont(new Font("Arial", Font.BOLD, 12));
		rotulo.setForeground(COR_TITULO);
		rotulo.setBorder(BorderFactory.createEmptyBorder(6, 0, 0, 0));
		// The title spans all seven columns.
		b.append(rotulo, 7);
		return rotulo;
	}

	private static JLabel rotulo(JLabel rotulo) {
		rotulo.setFont(new Font("Arial", Font.PLAIN, 11));
		rotulo.setForeground(COR_ROTULO);
		return rotulo;
	}

	/** DDD e número lado a lado. */
	private static JPanel par(JEditCampo ddd, JEditCampo numero) {
		JPanel painel = new JPanel(new BorderLayout(4, 0));
		painel.setOpaque(false);
		// The DDD editor is fixed at 55 pixels wide and keeps its own preferred height; the number
		// editor takes the remaining width.
		ddd.setPreferredSize(new Dimension(55, ddd.getPreferredSize().height));
		painel.add(ddd, BorderLayout.WEST);
		painel.add(numero, BorderLayout.CENTER);
		return painel;
	}

	/** Liga os editores ao demonstrativo aberto. */
	private void associarInformacao() {
		// The identifier and the identification data are read from the current declaration on
		// every call.
		IdDeclaracaoAtividadeRural id = NavegadorAtividadeRural.getDeclaracao().getIdentificadorDeclaracao();
		Identificacao identificacao = NavegadorAtividadeRural.getDeclaracao().getIdentificacao();
		lblCpf.setText(id.getCpf().getConteudoFormatado());
		// The country is shown as the name returned by getPaisComCodigo for the unformatted code.
		lblPais.setText(AtividadeRuralFacade.getPaisComCodigo(id.getPais().naoFormatado()));
		edtNome.setInformacao(id.getNome());
		edtNomeMoeda.setInformacao(id.getNomeMoeda());
		edtTipoLogradouro.setInformacao(identificacao.getTipoLogradouro());
		edtLogradouro.setInformacao(identificacao.getLogradouro());
		edtNumero.setInformacao(identificacao.getNumero());
		edtComplemento.setInformacao(identificacao.getComplemento());
		edtBairro.setInformacao(identificacao.getBairro());
		edtCep.setInformacao(identificacao.getCep());
		edtUf.setInformacao(identificacao.getUf());
		edtMunicipio.setInformacao(identificacao.getMunicipio());
		edtExt.setInformacao(identificacao.getExt());
		edtDddTelefone.setInformacao(identificacao.getDddTelefone());
		edtNumTelefone.setInformacao(identificacao.getNumTelefone());
		edtDddFax.setInformacao(identificacao.getDddFax());
		edtNumFax.setInformacao(identificacao.getNumFax());
		edtEmail.setInformacao(identificacao.getEmail());

		// a moeda só é pedida nos demonstrativos de outro país; as inscrições, só nos do Brasil
		boolean brasil = CODIGO_BRASIL.equals(id.getPais().naoFormatado().trim());
		lblNomeMoeda.setVisible(!brasil);
		edtNomeMoeda.setVisible(!brasil);
		lblInscricoes.setVisible(brasil);
		painelInscricoes.setVisible(brasil);
		atualizarInscricoes();
	}

	private void atualizarInscricoes() {
		// A new model is built on each call, so the list reflects the registrations object of the
		// declaration that is currently open.
		lstInscricoes.setModel(new ListModelInscricoesEstaduais(
				NavegadorAtividadeRural.getDeclaracao().getIdentificacao().getInscricoesEstaduais()));
	}

	/** Abre o quadro das inscrições estaduais/municipais e, ao fechá-lo, atualiza a lista. */
	private void editarInscricoes() {
		// The dialog edits the same InscricoesEstaduais object that the declaration holds; the
		// list is rebuilt after showComponentDialog returns.
		InscricoesEstaduais inscricoes = NavegadorAtividadeRural.getDeclaracao().getIdentificacao().getInscricoesEstaduais();
		SwingDialogs.showComponentDialog(new PainelQuadroAuxiliarValorLista(inscricoes), true,
				"Inscrição Estadual / Municipal", false);
		atualizarInscricoes();
	}

	@Override
	public void preExibir() {
		// Rebinds everything each time the panel is shown, so switching declarations updates the
		// form.
		associarInformacao();
	}

	@Override
	public String getTituloPainel() {
		// The title appends the country name, looked up from asString() of the country code,
		// whereas the label uses naoFormatado().
		return TITULO_PAINEL + " - País: " + AtividadeRuralFacade.getPaisComCodigo(
				NavegadorAtividadeRural.getDeclaracao().getIdentificadorDeclaracao().getPais().asString());
	}

	@Override
	public ImageIcon getImagemTitulo() {
		return SwingDialogs.getIcon("/icones/png20px/DE_ident.png");
	}

	@Override
	public JComponent getDefaultFocus() {
		// Initial focus goes to the name editor.
		return edtNome.getComponenteFoco();
	}

	@Override
	public String getHelpID() {
		return HELP_ID;
	}
}
