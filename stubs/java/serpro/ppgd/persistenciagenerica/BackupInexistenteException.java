/* Substituto do serpro.ppgd.persistenciagenerica.BackupInexistenteException da plataforma PPGD: não há
 * cópia de reserva de um arquivo XML para restaurar. */
package serpro.ppgd.persistenciagenerica;

public class BackupInexistenteException extends Exception {

	private final String arquivoBkp;

	public BackupInexistenteException(String arquivoBkp) {
		super("Cópia de reserva inexistente: " + arquivoBkp);
		this.arquivoBkp = arquivoBkp;
	}

	public String getArquivoBkp() {
		return arquivoBkp;
	}
}
