/* Substituto do serpro.ppgd.negocio.Logico da plataforma PPGD: escolha de uma entre opções nomeadas
 * (valor guardado, rótulo exibido pelo editor). */
package serpro.ppgd.negocio;

import java.util.LinkedHashMap;
import java.util.Map;

public class Logico extends Informacao<String> {

	private final Map<String, String> opcoes = new LinkedHashMap<String, String>();

	public Logico(ObjetoNegocio dono, String nomeCampo) {
		super(dono, nomeCampo);
	}

	public void addOpcao(String valor, String rotulo) {
		opcoes.put(valor, rotulo);
	}

	/** Opções na ordem em que foram acrescentadas: valor -> rótulo. */
	public Map<String, String> getOpcoes() {
		return opcoes;
	}

	/** O valor da opção escolhida. */
	public String getConteudoFormatado() {
		return conteudo;
	}
}
