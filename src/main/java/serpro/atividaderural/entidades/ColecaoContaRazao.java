package serpro.atividaderural.entidades;

import serpro.atividaderural.entidades.livrocaixa.escrituracao.Conta;
import serpro.ppgd.negocio.Colecao;

/**
 * Lançamentos de uma conta, de todos os meses, exibidos no Razão.
 */
public class ColecaoContaRazao extends Colecao<Conta> {
}
