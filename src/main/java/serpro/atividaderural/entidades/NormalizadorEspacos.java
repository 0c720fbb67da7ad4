package serpro.atividaderural.entidades;

import java.util.StringTokenizer;

import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Observador;

/**
 * Esta classe é responsável por normalizar comprimento de espaços em um campo de texto do PPGD.
 * Espaços por extenso serão reduzidos a somente um caractere.
 */
public final class NormalizadorEspacos extends Observador {

  /**
   * The observed object is cast to Informacao, so this fails if attached to anything else. Only
   * the plain space is a delimiter. Example: "  a   b " becomes "a b", and an all-space text
   * becomes empty.
   */
  public final void notifica(Object objetoObservado, String eventoNegocio, Object parametro1, Object parametro2) {
    Informacao info = (Informacao) objetoObservado;

    String texto = info.asString();  
    StringTokenizer tokenizer = new StringTokenizer(texto, " ");

    StringBuffer buffer = new StringBuffer();
  
    while (tokenizer.hasMoreTokens()) {
      /* O conteúdo da string é parseado por espaços. Como o StringTokenizer não tem a 
       *      opção de incluir o delimitador no token retornado, é necessário incluí-lo manualmente
       */  
      buffer.append(tokenizer.nextToken().concat(" "));
    }
    /* Aqui, o espaço final a mais é removido. */ 
    info.setConteudo(buffer.toString().trim()); 
  }
}
