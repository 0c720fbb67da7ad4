package serpro.atividaderural.entidades;

import serpro.atividaderural.util.MensagensUtil;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNaoNulo;

final class ValidadorNomeUsuarioNaoNulo extends ValidadorNaoNulo {

  /**
    * Usuário cujo nome é consultado na validação.
    */
  private UsuarioIdAtividadeRural usuario = null;


  /**
    * Construtor da classe; a severidade usada é sempre 3.
    */
  ValidadorNomeUsuarioNaoNulo( UsuarioIdAtividadeRural usuario, byte severidade ) {
    // The severidade argument is ignored here, and the parent always receives
    // ValidadorDefault.ERRO.
    super( ValidadorDefault.ERRO );
    this.usuario = usuario;
  }


  /**
    * Valida o campo e ajusta a mensagem conforme o nome do usuário esteja preenchido.
    * Retorna null se não houver erro.
    * @return resultado da validação.
    */
  @Override
  public final RetornoValidacao validarImplementado() {
    RetornoValidacao retorno = null;
    // The parent's result alone decides whether there is an error. This method only rewrites the
    // message.
    retorno = super.validarImplementado();
    if ( retorno!=null ) {
       // With a name filled in, message 000070 is used with "CPF" as its parameter. With an empty
       // name, message 000075 is used.
       if ( !usuario.getNome().isVazio() ){       
          retorno.setMensagemValidacao(MensagensUtil.getMensagemComParametros("000070", new String[]{"CPF"}) );
       } else {
          retorno.setMensagemValidacao(MensagensUtil.getMensagem("000075"));
       }
    }
    return retorno;
  }
}
