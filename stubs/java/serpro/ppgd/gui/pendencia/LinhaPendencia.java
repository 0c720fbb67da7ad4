/* Substituto do serpro.ppgd.gui.pendencia.LinhaPendencia da plataforma PPGD: uma linha da tabela de pendências; a
   linha de título de uma ficha tem severidade 0 e nenhuma pendência. */
package serpro.ppgd.gui.pendencia;

import serpro.ppgd.negocio.Pendencia;

public class LinhaPendencia {

	private final byte severidade;
	private final String campo;
	private final Pendencia pendencia;

	LinhaPendencia(byte severidade, String campo, Pendencia pendencia) {
		this.severidade = severidade;
		this.campo = campo == null ? "" : campo;
		this.pendencia = pendencia;
	}

	public byte getSeveridade() {
		return severidade;
	}

	/** Texto da linha: o nome da ficha (título) ou a mensagem da pendência. */
	public String getCampo() {
		return campo;
	}

	public Pendencia getPendencia() {
		return pendencia;
	}

	public String toString() {
		return campo;
	}
}
