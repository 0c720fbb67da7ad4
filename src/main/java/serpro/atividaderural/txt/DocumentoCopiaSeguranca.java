/*
 * Text document for backup and IRPF export files, built on DocumentoTXTDefault. Static helpers
 * build file names in a directory from a prefix and the fiscal year. A chained CRC32 over every
 * line except the last is written into the closing type 99 record, or checked against it.
 * atualizarHashArquivo must run after all other lines are in place, because any later change makes
 * the stored value stale.
 */
package serpro.atividaderural.txt;

import java.io.File;
import java.util.List;

import serpro.hash.Crc32;
import serpro.ppgd.formatosexternos.txt.DocumentoTXTDefault;
import serpro.ppgd.formatosexternos.txt.RegistroTxt;
import serpro.ppgd.formatosexternos.txt.excecao.GeracaoTxtException;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.util.PLong;

public final class DocumentoCopiaSeguranca extends DocumentoTXTDefault {

	public DocumentoCopiaSeguranca(String tipoArquivo, String path) {
		super(tipoArquivo, path);
	}

	/**
	 * For prefix P and EXERCICIO E the name is dir/P-ARURAL-E-E-COPIA-SEG.DBK.
	 */
	public static String montarNomeCopiaSeguranca(File diretorio, String parte01) {

		String ano = ConstantesGlobais.EXERCICIO;
		String ano2 = ConstantesGlobais.EXERCICIO;
		String parte1 = parte01;

		parte1 += "-ARURAL-" + ano + "-" + ano2; // $NON-NLS-1$ //$NON-NLS-2$

		return diretorio.getPath() + File.separator + parte1 + "-COPIA-SEG" //$NON-NLS-1$
				+ ".DBK"; // $NON-NLS-1$
	}

	/**
	 * Same stem as the backup name, followed by -EXPORTA-IRPF plus EXERCICIO_POSTERIOR and the
	 * .DEC extension.
	 */
	public static String montarNomeExportacao(File directory, String parte01) {

		String ano = ConstantesGlobais.EXERCICIO;
		String ano2 = ConstantesGlobais.EXERCICIO;

		String parte1 = parte01;

		parte1 += "-ARURAL-" + ano + "-" + ano2; // $NON-NLS-1$ //$NON-NLS-2$
		String parte2 = "-EXPORTA-IRPF" + ConstantesGlobais.EXERCICIO_POSTERIOR; //$NON-NLS-1$
		return directory.getPath() + File.separator + parte1 + parte2 + ".DEC"; //$NON-NLS-1$
	}

	public final void atualizarHashArquivo() {
		RegistroTxt regHash;
		PLong crcAnterior = new PLong();
		Crc32 crc = new Crc32();
		String line;
		long valor = 0;
		// Each line's CRC is seeded with the previous result, so the value depends on line order;
		// the last line is left out. While the running value is 0, the seed keeps its initial
		// value.
		for (int i = 0; i < arquivo().size() - 1; i++) {
			line = arquivo().get(i);
			if (valor != 0) {
				crcAnterior.setValue(valor);
			}
			valor = crc.CalcCrc32(line, line.length(), crcAnterior);
		}
		String hashcode = String.valueOf(valor);
		regHash = new RegistroTxt(getTipoArquivo(), "99"); //$NON-NLS-1$
		// The document's last line is reparsed as the 99 record, and only IDENTIFICADOR and
		// HASHCODE are rewritten before it replaces that line.
		regHash.setLinha(arquivo().get(arquivo().size() - 1));
		regHash.fieldByName("IDENTIFICADOR").set("99"); //$NON-NLS-1$ //$NON-NLS-2$
		regHash.fieldByName("HASHCODE").set(hashcode); //$NON-NLS-1$

		atualizarRegistros(arquivo().size() - 1, regHash);
	}

	/**
	 * Computes the same chain as atualizarHashArquivo over a list of lines, skipping the last.
	 * hashcode must be the decimal text of the result; a mismatch throws GeracaoTxtException.
	 */
	public static void validarCrc(List<String> registros, String hashcode) {
		PLong crcAnterior = new PLong();
		String registro;
		long crcAtual = 0;
		Crc32 crc = new Crc32();
		for (int i = 0; i < registros.size() - 1; i++) {
			registro = registros.get(i);
			if (crcAtual != 0) {
				crcAnterior.setValue(crcAtual);
			}
			crcAtual = crc.CalcCrc32(registro, registro.length(), crcAnterior);
		}
		if (!hashcode.equals(String.valueOf(crcAtual))) {
			throw new GeracaoTxtException("Arquivo corrompido"); //$NON-NLS-1$
		}
	}
}
