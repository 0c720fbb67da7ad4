package serpro.atividaderural.entidades.livrocaixa.planocontas;

import serpro.atividaderural.util.MensagensUtil;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

/**
 * Valida a descrição (subTitulo2) de uma conta do plano de contas: não pode
 * estar em branco e só admite letras, dígitos, espaço e a pontuação usual.
 */
public class ValidadorTexto extends ValidadorDefault {

	/**
	 * Besides letters and digits, only these characters are accepted, including the space and the
	 * ordinal indicators.
	 */
	private static final String PONTUACAO_PERMITIDA = " .,;:-/()&'%+ºª";

	private final ItemPlanoContas item;

	public ValidadorTexto(ItemPlanoContas item, byte severidade) {
		super(severidade);
		this.item = item;
	}

	@Override
	public RetornoValidacao validarImplementado() {
		String texto = item.getSubTitulo2().asString();
		// A blank or whitespace-only description gives message 000070, naming the Descrição field.
		if (texto == null || texto.trim().length() == 0) {
			return new RetornoValidacao(MensagensUtil.getMensagemComParametros("000070",
					new String[] { "Descrição" }), getSeveridade());
		}
		// Reports only the first character that is not allowed.
		for (int i = 0; i < texto.length(); i++) {
			char c = texto.charAt(i);
			// isLetterOrDigit accepts any Unicode letter or digit, so accented letters pass.
			if (!Character.isLetterOrDigit(c) && PONTUACAO_PERMITIDA.indexOf(c) < 0) {
				return new RetornoValidacao(MensagensUtil.getMensagemComParametros("descricao_caracter_invalido",
						new String[] { String.valueOf(c) }), getSeveridade());
			}
		}
		return null;
	}
}
