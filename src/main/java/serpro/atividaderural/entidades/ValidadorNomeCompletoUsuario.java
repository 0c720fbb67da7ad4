package serpro.atividaderural.entidades;

import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNome;

final class ValidadorNomeCompletoUsuario extends ValidadorNome {

  /**
    * Usuário cujo nome é validado.
    */
  private UsuarioIdAtividadeRural usuario = null;


  /**
    * Construtor da classe; a severidade usada é sempre 3.
    */
  ValidadorNomeCompletoUsuario( UsuarioIdAtividadeRural usuario, byte severidade ) {
    // The severidade argument is ignored here, and the parent always receives
    // ValidadorDefault.ERRO.
    super( ValidadorDefault.ERRO );
    this.usuario = usuario;
  }


  /**
    * Valida se o nome do usuário está completo.
    * Retorna null se não houver erro.
    * @return resultado da validação.
    */
  public final RetornoValidacao validarImplementado() {
    RetornoValidacao retorno = null;
    // The completeness rule is left to the user object, which is given the formatted content of
    // the name.
    retorno = usuario.validarNomeCompleto(usuario.getNome().getConteudoFormatado());
    if ( retorno!=null ) {
       retorno.setSeveridade(getSeveridade());
       // A non-blank message set on this validator replaces the one returned by the user object. A
       // blank one keeps it.
       if ( getMensagemValidacao().trim().length() > 0 ){
            retorno.setMensagemValidacao(getMensagemValidacao());
       }
    }
    return retorno;
  }
}
