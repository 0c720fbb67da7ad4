/*
 * Key for the message cache in MensagensUtil, pairing a message key with an optional parameter
 * array; hash and equality compare the array by content, so separate arrays with equal strings
 * match.
 */
package serpro.atividaderural.util;

import java.util.Arrays;

final class ChaveCache 
{
	private String chave;
	private String[] parametros;
	
	public ChaveCache(String c)
	{
		chave = c;
		parametros = null;
	}

	public ChaveCache(String c, String[] p)
	{
		chave = c;
		// The array is kept by reference, so its contents must not change while the key is in a
		// map.
		parametros = p;
	}
	
    public final int hashCode()
    {
        // With both fields null, Arrays.hashCode gives 0 and the result is 31 * 31 = 961.
        return 31 * (31 + Arrays.hashCode(parametros)) + (chave == null ? 0 : chave.hashCode());
    }
	
	public final boolean equals(final Object obj)
	{
		if(this == obj)
			return true;
		
		if (obj == null)
			return false;
        
        if (getClass() !=  obj.getClass())
            return false;
            
		final ChaveCache outra = (ChaveCache) obj;
        
        if (!Arrays.equals(parametros, outra.parametros))
			return false;
            
        if (chave == null)
        {
            if (outra.chave != null)
                return false;
        }
		else if (!chave.equals(outra.chave))
			return false;
            
		return true;
	}

} // Fim ChaveCache
