/* Substituto do serpro.ppgd.negocio.Valor da plataforma PPGD: número decimal de ponto fixo (inteiro
 * longo com sinal e uma quantidade de casas decimais). Não formatado: "-1234,56"; formatado: "-1.234,56".
 * Casas decimais e total de dígitos padrão: configurações informacao.valor.casasDecimais e
 * informacao.valor.maxTotalDigitos. */
package serpro.ppgd.negocio;

import java.math.BigDecimal;
import java.math.RoundingMode;

import serpro.ppgd.negocio.util.FabricaUtilitarios;

public class Valor extends Informacao<Long> {

	private static int casasPadrao = -1;
	private static int maxDigitosPadrao;

	private int casasDecimais;
	private int maxTotalDigitos;
	private String msgErroEstouroDigitos;

	public Valor() {
		this(null, "");
	}

	/** Valor com as casas decimais configuradas, ou com as do texto dado (as que vêm depois da vírgula) quando são mais. */
	public Valor(String conteudo) {
		this(null, "");
		String t = conteudo == null ? "" : conteudo.trim();
		int virgula = t.lastIndexOf(',');
		casasDecimais = Math.max(casasDecimais, virgula < 0 ? 0 : apenasDigitos(t.substring(virgula + 1)).length());
		this.conteudo = texto(paraEscala(t));
	}

	public Valor(ObjetoNegocio dono, String nomeCampo) {
		super(dono, nomeCampo);
		if (casasPadrao < 0) {
			casasPadrao = configuracao("informacao.valor.casasDecimais", 2);
			maxDigitosPadrao = configuracao("informacao.valor.maxTotalDigitos", 13);
		}
		casasDecimais = casasPadrao;
		maxTotalDigitos = maxDigitosPadrao;
		this.conteudo = texto(0L);
	}

	private static int configuracao(String chave, int padrao) {
		String v = FabricaUtilitarios.getProperties().getProperty(chave);
		try {
			return v == null ? padrao : Integer.parseInt(v.trim());
		} catch (NumberFormatException e) {
			return padrao;
		}
	}

	// ---- conversões

	/** Lê "1.234,56", "1234,56", "-0,5", "1234" (pontos são separadores de milhar) na escala deste valor. */
	private long paraEscala(String s) {
		String t = s == null ? "" : s.trim();
		boolean negativo = t.startsWith("-") || t.endsWith("-");
		int virgula = t.lastIndexOf(',');
		String inteira = apenasDigitos(virgula < 0 ? t : t.substring(0, virgula));
		String decimal = virgula < 0 ? "" : apenasDigitos(t.substring(virgula + 1));
		if (decimal.length() > casasDecimais) {
			decimal = decimal.substring(0, casasDecimais);
		}
		while (decimal.length() < casasDecimais) {
			decimal += "0";
		}
		String digitos = (inteira + decimal).replaceFirst("^0+", "");
		long v = digitos.length() == 0 ? 0L : Long.parseLong(digitos);
		return negativo ? -v : v;
	}

	private String texto(long v) {
		String d = String.valueOf(Math.abs(v));
		while (d.length() <= casasDecimais) {
			d = "0" + d;
		}
		String s = d.substring(0, d.length() - casasDecimais);
		if (casasDecimais > 0) {
			s += "," + d.substring(d.length() - casasDecimais);
		}
		return v < 0 ? "-" + s : s;
	}

	private BigDecimal decimal() {
		return BigDecimal.valueOf(getConteudo().longValue(), casasDecimais);
	}

	private void atribui(BigDecimal b) {
		super.setConteudo(texto(b.setScale(casasDecimais, RoundingMode.DOWN).unscaledValue().longValue()));
	}

	protected String normaliza(String s) {
		return texto(paraEscala(s));
	}

	// ---- conteúdo

	/** O número sem a vírgula (na escala das casas decimais). */
	public Long getConteudo() {
		return Long.valueOf(paraEscala(conteudo));
	}

	/** Recebe o número sem a vírgula, na escala das casas decimais deste valor. */
	public void setConteudo(Long l) {
		super.setConteudo(texto(l == null ? 0L : l.longValue()));
	}

	public void setConteudo(Valor v) {
		atribui(v == null ? BigDecimal.ZERO : v.decimal());
	}

	public void setConteudo(Informacao outra) {
		if (outra instanceof Valor) {
			setConteudo((Valor) outra);
		} else {
			super.setConteudo(outra);
		}
	}

	public boolean isVazio() {
		return getConteudo().longValue() == 0L;
	}

	public String getConteudoFormatado() {
		String n = naoFormatado();
		boolean negativo = n.startsWith("-");
		if (negativo) {
			n = n.substring(1);
		}
		int virgula = n.indexOf(',');
		String inteira = virgula < 0 ? n : n.substring(0, virgula);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < inteira.length(); i++) {
			if (i > 0 && (inteira.length() - i) % 3 == 0) {
				sb.append('.');
			}
			sb.append(inteira.charAt(i));
		}
		return (negativo ? "-" : "") + sb + (virgula < 0 ? "" : n.substring(virgula));
	}

	public int getCasasDecimais() {
		return casasDecimais;
	}

	public int getMaxTotalDigitos() {
		return maxTotalDigitos;
	}

	/** Muda as casas decimais mantendo o número (truncado quando diminuem). */
	public void setCasasDecimais(int n) {
		converteQtdCasasDecimais(n);
	}

	public void converteQtdCasasDecimais(int n) {
		BigDecimal atual = decimal();
		casasDecimais = n;
		conteudo = texto(0L);
		atribui(atual);
	}

	/** Dígitos da parte inteira, precedidos de "-" quando negativo. */
	public String getParteInteira() {
		String n = naoFormatado();
		int virgula = n.indexOf(',');
		return virgula < 0 ? n : n.substring(0, virgula);
	}

	/** Dígitos da parte decimal ("" sem casas decimais). */
	public String getParteDecimal() {
		String n = naoFormatado();
		int virgula = n.indexOf(',');
		return virgula < 0 ? "" : n.substring(virgula + 1);
	}

	// ---- aritmética e comparação

	private BigDecimal calcula(char operacao, BigDecimal a, BigDecimal b) {
		switch (operacao) {
		case '+':
			return a.add(b);
		case '-':
			return a.subtract(b);
		case '*':
			return a.multiply(b).setScale(casasDecimais, RoundingMode.HALF_UP);
		case '/':
			return b.signum() == 0 ? BigDecimal.ZERO : a.divide(b, casasDecimais, RoundingMode.HALF_UP);
		default:
			throw new IllegalArgumentException("Operação inválida: " + operacao);
		}
	}

	/** Este valor passa a ser (este valor) operacao (o outro). */
	public void append(char operacao, Valor valor) {
		atribui(calcula(operacao, decimal(), valor.decimal()));
	}

	public void append(char operacao, String valor) {
		append(operacao, new Valor(valor));
	}

	/** Novo valor, com as casas decimais deste, igual a (este valor) operacao (o outro); este não muda. */
	public Valor operacao(char operacao, Valor valor) {
		Valor r = new Valor();
		r.casasDecimais = casasDecimais;
		r.maxTotalDigitos = maxTotalDigitos;
		r.conteudo = conteudo;
		r.append(operacao, valor);
		return r;
	}

	public Valor operacao(char operacao, String valor) {
		return operacao(operacao, new Valor(valor));
	}

	/** Compara este valor com o texto dado; operadores =, ==, !=, <>, <, <=, >, >=. */
	public boolean comparacao(String operador, String valor) {
		int c = decimal().compareTo(new Valor(valor).decimal());
		String op = operador.trim();
		if (op.equals("=") || op.equals("==")) {
			return c == 0;
		} else if (op.equals("!=") || op.equals("<>")) {
			return c != 0;
		} else if (op.equals("<")) {
			return c < 0;
		} else if (op.equals("<=")) {
			return c <= 0;
		} else if (op.equals(">")) {
			return c > 0;
		} else if (op.equals(">=")) {
			return c >= 0;
		}
		throw new IllegalArgumentException("Operador inválido: " + operador);
	}

	public int compareTo(Object o) {
		return decimal().compareTo(((Valor) o).decimal());
	}

	// ---- estouro de dígitos

	/** Mensagem da pendência gerada quando a parte inteira passa do total de dígitos permitido. */
	public void setMsgErroEstourodigitos(String msg) {
		msgErroEstouroDigitos = msg;
	}

	protected RetornoValidacao validacaoPropria() {
		if (msgErroEstouroDigitos != null) {
			String inteira = getParteInteira().replace("-", "");
			if (inteira.length() > maxTotalDigitos - casasDecimais) {
				return new RetornoValidacao(msgErroEstouroDigitos, ValidadorDefault.ERRO);
			}
		}
		return null;
	}
}
