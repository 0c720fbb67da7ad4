/* Substituto do serpro.ppgd.formatosexternos.txt.DocumentoTXTDefault da plataforma PPGD: documento TXT do
 * tipo de arquivo dado (leiaute /layouts/<tipo>.xml), gravado e lido no caminho dado. */
package serpro.ppgd.formatosexternos.txt;

public class DocumentoTXTDefault extends DocumentoTXT {

	public DocumentoTXTDefault(String tipoArquivo, String path) {
		super(tipoArquivo, path);
	}
}
