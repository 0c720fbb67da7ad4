/* Substituto do serpro.ppgd.formatosexternos.txt.DocumentoTXT da plataforma PPGD: arquivo TXT de registros
 * de largura fixa (uma linha por registro, os dois primeiros caracteres dão o tipo), conforme o leiaute
 * do seu tipo de arquivo. O registro de controle (o do campo hash="sim", o último do arquivo) leva o
 * CRC-32 encadeado de todas as linhas anteriores: prepararGravacao o calcula e ler o confere. */
package serpro.ppgd.formatosexternos.txt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import serpro.hash.Crc32;
import serpro.ppgd.formatosexternos.txt.excecao.GeracaoTxtException;
import serpro.util.PLong;

public class DocumentoTXT {

	private final String tipoArquivo;
	private final String path;
	private final List<String> linhas = new ArrayList<String>();

	protected DocumentoTXT(String tipoArquivo, String path) {
		this.tipoArquivo = tipoArquivo;
		this.path = path;
	}

	public String getTipoArquivo() {
		return tipoArquivo;
	}

	public String getPath() {
		return path;
	}

	/** As linhas do arquivo (lista viva: alterá-la altera o documento). */
	public List<String> arquivo() {
		return linhas;
	}

	/** Os registros do tipo dado, na ordem do arquivo. */
	public List getRegistrosTxt(String tipo) {
		List<RegistroTxt> lista = new ArrayList<RegistroTxt>();
		for (String linha : linhas) {
			if (linha.startsWith(tipo)) {
				RegistroTxt r = new RegistroTxt(tipoArquivo, tipo);
				r.setLinha(linha);
				lista.add(r);
			}
		}
		return lista;
	}

	public void atualizarRegistros(int indice, RegistroTxt reg) {
		linhas.set(indice, reg.getLinha());
	}

	/** Lê o arquivo (linhas em branco são ignoradas) e confere o código de controle. */
	public void ler() throws IOException {
		linhas.clear();
		BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(path), LayoutTxt.get(tipoArquivo).codificacao));
		try {
			for (String linha; (linha = in.readLine()) != null;) {
				if (linha.trim().length() > 0) {
					linhas.add(linha);
				}
			}
		} finally {
			in.close();
		}
		RegistroTxt controle = registroControle();
		if (controle != null && !controle.fieldByName(controle.getDef().campoHash().nome).asString().equals(calcularCrc())) {
			throw new GeracaoTxtException("Arquivo corrompido: " + path);
		}
	}

	/** Preenche o código de controle do último registro com o CRC das linhas anteriores. */
	public void prepararGravacao() {
		RegistroTxt controle = registroControle();
		if (controle != null) {
			controle.fieldByName(controle.getDef().campoHash().nome).set(calcularCrc());
			atualizarRegistros(linhas.size() - 1, controle);
		}
	}

	public void salvar() throws IOException {
		File arquivo = new File(path);
		if (arquivo.getParentFile() != null) {
			arquivo.getParentFile().mkdirs();
		}
		Writer out = new OutputStreamWriter(new FileOutputStream(arquivo), LayoutTxt.get(tipoArquivo).codificacao);
		try {
			for (String linha : linhas) {
				out.write(linha);
				out.write("\r\n");
			}
		} finally {
			out.close();
		}
	}

	/** O último registro, quando é o de controle do leiaute; senão null. */
	private RegistroTxt registroControle() {
		LayoutTxt.DefRegistro def = LayoutTxt.get(tipoArquivo).registroHash();
		if (def == null || linhas.isEmpty() || !linhas.get(linhas.size() - 1).startsWith(def.tipo)) {
			return null;
		}
		RegistroTxt r = new RegistroTxt(tipoArquivo, def.tipo);
		r.setLinha(linhas.get(linhas.size() - 1));
		return r;
	}

	/** CRC-32 encadeado das linhas, menos a última (a de controle). */
	private String calcularCrc() {
		PLong crcAnterior = new PLong();
		Crc32 crc = new Crc32();
		long valor = 0;
		for (int i = 0; i < linhas.size() - 1; i++) {
			String linha = linhas.get(i);
			if (valor != 0) {
				crcAnterior.setValue(valor);
			}
			valor = crc.CalcCrc32(linha, linha.length(), crcAnterior);
		}
		return String.valueOf(valor);
	}
}
