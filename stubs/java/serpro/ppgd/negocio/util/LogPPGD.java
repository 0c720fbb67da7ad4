/* Substituto do serpro.ppgd.negocio.util.LogPPGD da plataforma PPGD: registro de erros do programa. */
package serpro.ppgd.negocio.util;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LogPPGD {

	private static final Logger LOG = Logger.getLogger("serpro.ppgd");

	public static void erro(String msg) {
		LOG.log(Level.SEVERE, msg);
	}
}
