/*
 * Business object built from a backup document and a user; its constructor's only action is a call
 * to FabricaRepositorio.getCadastroId().
 */
package serpro.atividaderural.txt;

import serpro.atividaderural.entidades.UsuarioIdAtividadeRural;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.repositorio.util.FabricaRepositorio;

public class ArquivoExportacao extends ObjetoNegocio {

	public ArquivoExportacao(DocumentoCopiaSeguranca docCopySeg, UsuarioIdAtividadeRural usuario) {
		FabricaRepositorio.getCadastroId();
	}
}
