package serpro.atividaderural.entidades;

import serpro.ppgd.negocio.CEP;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.util.UtilitariosString;

/** Esta classe se encarrega de retirar a mascadra padrão do campo.
  *
  */
final class CepSemMascara extends CEP {



  CepSemMascara( UsuarioIdAtividadeRural usuarioIR, ObjetoNegocio objetoPai, String nomeParaLog ) {
    super( objetoPai, nomeParaLog );
  }

  /**
   * Every value passes through retiraMascara before the parent stores it, so the mask is removed
   * on every write.
   */
  @Override
  public final void setConteudo(String valor) {
    String resultado = UtilitariosString.retiraMascara(valor);
    super.setConteudo(resultado);
  }

}
