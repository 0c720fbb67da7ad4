/* Substituto do serpro.ppgd.formatosexternos.hash.UtilitariosHash da plataforma PPGD: confere o CRC-32
 * de um recurso de tabela (.txt) com o valor decimal guardado no seu .hsh (texto na codificação dada). */
package serpro.ppgd.formatosexternos.hash;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

import serpro.ppgd.formatosexternos.hash.excecao.HashIncorretoException;

public class UtilitariosHash {

	public static void validarCRCArquivo(String arquivoTxt, String arquivoHash, String encoding) throws HashIncorretoException {
		try {
			CRC32 crc = new CRC32();
			crc.update(lerRecurso(arquivoTxt));
			String esperado = new String(lerRecurso(arquivoHash), encoding).trim();
			if (!esperado.equals(String.valueOf(crc.getValue()))) {
				throw new HashIncorretoException("CRC do arquivo " + arquivoTxt + " não confere com " + arquivoHash);
			}
		} catch (IOException e) {
			throw new HashIncorretoException("Não foi possível ler " + arquivoTxt + " / " + arquivoHash + ": " + e.getMessage());
		}
	}

	private static byte[] lerRecurso(String nome) throws IOException {
		InputStream in = ClassLoader.getSystemClassLoader().getResourceAsStream(nome);
		if (in == null) {
			in = UtilitariosHash.class.getClassLoader().getResourceAsStream(nome);
		}
		if (in == null) {
			throw new IOException("recurso inexistente");
		}
		try {
			ByteArrayOutputStream saida = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				saida.write(buf, 0, n);
			}
			return saida.toByteArray();
		} finally {
			in.close();
		}
	}
}
