/* Substituto do serpro.ppgd.negocio.ConstantesGlobais da plataforma PPGD: constantes derivadas das
 * configurações do programa (FabricaUtilitarios.getProperties()). */
package serpro.ppgd.negocio;

import serpro.ppgd.negocio.util.FabricaUtilitarios;

public class ConstantesGlobais {

	public static final String EXERCICIO;
	public static final String EXERCICIO_ANTERIOR;
	public static final String EXERCICIO_POSTERIOR;
	public static final String ANO_BASE;
	public static final String NOME_PROGRAMA;
	public static final String[] MESES = { "Janeiro", "Fevereiro", "Março", "Abril", "Maio", "Junho", "Julho",
			"Agosto", "Setembro", "Outubro", "Novembro", "Dezembro" };

	static {
		java.util.Properties p = FabricaUtilitarios.getProperties();
		EXERCICIO = p.getProperty("exercicio", "").trim();
		int ano = Integer.parseInt(EXERCICIO);
		EXERCICIO_ANTERIOR = String.valueOf(ano - 1);
		EXERCICIO_POSTERIOR = String.valueOf(ano + 1);
		ANO_BASE = String.valueOf(ano - 1);
		NOME_PROGRAMA = p.getProperty("aplicacao.nome", p.getProperty("titulo", "")).trim();
	}
}
