/* Substituto do serpro.hash.Crc32: CRC-32 (polinômio 0xEDB88320) de um texto, continuando de um CRC
 * anterior; encadeado linha a linha, dá o CRC do conjunto das linhas (registro 99 dos arquivos TXT). */
package serpro.hash;

import java.nio.charset.StandardCharsets;

import serpro.util.PLong;

public class Crc32 {

	private static final long[] TABELA = new long[256];

	static {
		for (int n = 0; n < 256; n++) {
			long c = n;
			for (int k = 0; k < 8; k++) {
				c = (c & 1) != 0 ? 0xEDB88320L ^ (c >>> 1) : c >>> 1;
			}
			TABELA[n] = c;
		}
	}

	public Crc32() {
	}

	/** CRC-32 dos primeiros len caracteres de s (em UTF-8), partindo do CRC anterior (0 no início). */
	public long CalcCrc32(String s, int len, PLong crcAnterior) {
		long crc = (crcAnterior == null ? 0L : crcAnterior.getValue()) ^ 0xFFFFFFFFL;
		byte[] bytes = s.substring(0, Math.min(len, s.length())).getBytes(StandardCharsets.UTF_8);
		for (byte b : bytes) {
			crc = TABELA[(int) ((crc ^ b) & 0xFF)] ^ (crc >>> 8);
		}
		return crc ^ 0xFFFFFFFFL;
	}
}
