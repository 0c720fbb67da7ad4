/* Substituto do serpro.util.PLong: um long passado por referência (p.ex. o CRC anterior de um encadeamento). */
package serpro.util;

public class PLong {

	private long valor;

	public PLong() {
	}

	public void setValue(long v) {
		valor = v;
	}

	public long getValue() {
		return valor;
	}
}
