/* Substituto do serpro.ppgd.negocio.IdUsuario da plataforma PPGD: identificação de um usuário
 * (contribuinte) do programa, com o seu nome. */
package serpro.ppgd.negocio;

public class IdUsuario extends ObjetoNegocio {

	protected Alfa nome = new Alfa(this, "Nome", 60);

	public IdUsuario() {
	}

	public Alfa getNome() {
		return nome;
	}
}
