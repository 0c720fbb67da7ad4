package serpro.atividaderural.util;

import java.util.HashMap;

import serpro.ppgd.negocio.exception.MensagemNaoEncontradaException;
import serpro.ppgd.negocio.util.TabelaMensagens;
import serpro.ppgd.negocio.util.UtilitariosString;

/**
 * Classe utilitária para otimização do acesso à tabela de mensagens usando 
 * cache.
 */
public final class MensagensUtil
{
  /**
   * Shared by all callers and never evicted. It grows by one entry per distinct key and parameter
   * combination.
   */
  private static HashMap<ChaveCache, String> cache = new HashMap<ChaveCache, String>();
  private static TabelaMensagens tabelaMensagens = TabelaMensagens.getTabelaMensagens();
  
  /**
   * Returna a mensagem, se necessário realizando cache
   * @param chave da mensagem
   * @return String cachaceada
   */
  public static final String getMensagem(final String chave) {
    final ChaveCache chaveCache = new ChaveCache(chave);
    // A miss shows up as null, so a message that resolves to null is looked up again each time.
    String mensagem = cache.get(chaveCache);
    
    if(mensagem == null)
    {
      try
      {
        mensagem = tabelaMensagens.msg(chave);
      }
      catch (final MensagemNaoEncontradaException e)
      {
        // The fallback is cached too, so a missing key is not retried for the life of the process.
        mensagem = chave;  // Usa a própria chave como mensagem
      }

      cache.put(chaveCache, mensagem);
    }

    return mensagem;
  }
  
  /**
   * Returna a mensagem (com placeholders {0} preenchidos com parâmetros).
   * 
   * O mecanismo de cache considera os parâmetros também na hora de descobrir
   * se uma mensagem já foi usada no cache.
   * 
   * @param chave da mensagem
   * @param parametros substituídos nos placeholder da mensagem
   * @return String cachaceada
   */
  public static final String getMensagemComParametros(
      final String chave, final String[] parametros) {
    
    // Parameters are compared by content, so different arrays with the same values share one
    // entry. The caller must not change the array afterwards.
    final ChaveCache chaveCache = new ChaveCache(chave, parametros);    
    String mensagem = cache.get(chaveCache);
    
    if(mensagem == null)
    {
      try
      {
        mensagem = tabelaMensagens.msg(chave, parametros);
      } 
      catch (final MensagemNaoEncontradaException e)
      {
        mensagem = chave;  // Usa a própria chave como mensagem
      }

      cache.put(chaveCache, mensagem);
    }

    return mensagem;
  }  
  
  /**
   * Retorna mensagem cachaceada e com quebra de linhas formatadas para
   * serem exibidas em componentes swing, por exemplo.
   * @param chave mensagem registrada no arquivo de mensagens
   * @return Mensagem formatada. Não possui quebras de linha com mais de
   *       100 caracteres.
   */
  public static final String getMensagemFormatada(final String chave) {
      // Only the raw text is cached; the 100-character wrapping with "\n" is redone on every call.
      return UtilitariosString.insereQuebraDeLinha(
          MensagensUtil.getMensagem(chave), 100, "\n");
  }
  
  /**
   * Retorna mensagem cachaceada e com quebra de linhas formatadas para
   * serem exibidas em componentes swing, por exemplo. A mensagem é composta
   * com os parâmetros fornecidos.
   * @param chave mensagem registrada no arquivo de mensagens
   * @param parametros substituídos nos placeholder da mensagem
   * @return Mensagem formatada. Não possui quebras de linha com mais de
   *       100 caracteres.
   */
  public static final String getMensagemFormatadaComParametros(
	      		final String chave, final String[] parametros) {
	return UtilitariosString.insereQuebraDeLinha(
          MensagensUtil.getMensagemComParametros(chave, parametros), 100, "\n");
  }
}
