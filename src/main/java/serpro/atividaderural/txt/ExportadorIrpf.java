/*
 * Writes the IRPF export file for one CPF. exportar builds the target name, asks before
 * overwriting an existing file, and merges the text records of every stored declaration for that
 * CPF into one document. It then stamps the CRC and saves. The merge keeps the first declaration's
 * 00 and 01 headers, drops the repeated headers and 99 trailers of the rest, and sorts the body by
 * two-digit type code.
 */
package serpro.atividaderural.txt;

import java.io.File;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;

import serpro.atividaderural.AtividadeRuralFacade;
import serpro.atividaderural.entidades.DeclaracaoAtividadeRural;
import serpro.atividaderural.entidades.IdDeclaracaoAtividadeRural;
import serpro.atividaderural.gui.NavegadorAtividadeRural;
import serpro.atividaderural.util.MensagensUtil;
import serpro.ppgd.formatosexternos.txt.ConversorObjetoParaRegistros;
import serpro.ppgd.infraestrutura.PlataformaPPGD;

public final class ExportadorIrpf {

	/**
	 * Returns false when the user declines the overwrite or when anything throws; exceptions are
	 * printed and shown in an error dialog.
	 */
	public final boolean exportar(File directory, IdDeclaracaoAtividadeRural idAtividadeRural) {
		try {
			ConversorObjetoParaRegistros conversor = new ConversorObjetoParaRegistros();
			String fileName = DocumentoCopiaSeguranca.montarNomeExportacao(directory,
					idAtividadeRural.getCpf().naoFormatado());
			File diretorio = new File(fileName);
			if (diretorio.exists()) {
				int opcao = JOptionPane.showConfirmDialog(NavegadorAtividadeRural.getJanelaPrincipal(),
						MensagensUtil.getMensagemComParametros("300050", new String[]{idAtividadeRural.getCpf().getConteudoFormatado()}),
						"Confirmação", JOptionPane.YES_NO_OPTION); //$NON-NLS-1$

				if (opcao != JOptionPane.YES_OPTION) {
					return false;
				}
			}
			DocumentoCopiaSeguranca documentoExportacao = new DocumentoCopiaSeguranca("ARQ_EXPORT", fileName); //$NON-NLS-1$
			// The hash covers the merged lines, so it must be computed after merging and before
			// saving.
			montarArquivoExportacao(idAtividadeRural, conversor, documentoExportacao);
			documentoExportacao.atualizarHashArquivo();
			documentoExportacao.salvar();
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(),
					MensagensUtil.getMensagem("erro_gravar"), "Exportar para o IRPF", JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$ //$NON-NLS-2$
			return false;
		}

	}

	private void montarArquivoExportacao(IdDeclaracaoAtividadeRural idAtividadeRural,
			ConversorObjetoParaRegistros conversor, DocumentoCopiaSeguranca documentoExportacao) {

		// Recupera as declarações
		List<IdDeclaracaoAtividadeRural> declaracoes = AtividadeRuralFacade.getListaIdDeclaracoes().recuperarLista();
		Iterator iterDeclaracoes = declaracoes.iterator();
		DocumentoCopiaSeguranca documentoAux = null;
		IdDeclaracaoAtividadeRural idDeclaracao = null;
		DeclaracaoAtividadeRural declaracaoAux = null;
		Vector registros = new Vector();
		List auxiliar = null;
		// Trailer placeholder whose HASHCODE is filled in later by atualizarHashArquivo; type 99
		// sorts it to the end.
		String registro99 = "99          ";
		while (iterDeclaracoes.hasNext()) {
			documentoAux = new DocumentoCopiaSeguranca(documentoExportacao.getTipoArquivo(),
					documentoExportacao.getPath());
			idDeclaracao = (IdDeclaracaoAtividadeRural) iterDeclaracoes.next();
			// Only declarations of the exporting CPF are converted into documentAux.
			if (idDeclaracao.getCpf().asString().equals(idAtividadeRural.getCpf().asString())) {
				declaracaoAux = AtividadeRuralFacade.getInstancia().recuperarDeclaracaoAtividadeRural(
						idDeclaracao.getCpf().naoFormatado(), idDeclaracao.getPais().naoFormatado());
				declaracaoAux.getHeader().atualizar();
				conversor.preencheDocumentoTXT(declaracaoAux, documentoAux);
			}
			auxiliar = documentoAux.arquivo();
			// Once registros holds lines, each later declaration loses its first two lines (00 and
			// 01), leaving a single header pair in the merged file.
			if (!registros.isEmpty() && !auxiliar.isEmpty()) {
				auxiliar.remove(0);// Remove o registro 00
				auxiliar.remove(0);// Remove o registro 01
			}
			if (!auxiliar.isEmpty()) {
				auxiliar.remove(auxiliar.size() - 1);// Remove o registro 99
			}
			registros.addAll(auxiliar);
		}
		registros.add(registro99);
		documentoExportacao.arquivo().clear();
		// The first line, the 00 record, is held out of the sort and put back on top.
		// Collections.sort is stable, so lines of the same type keep their declaration order.
		String headerRegistros = (String) registros.get(0);
		registros.remove(0);

		Collections.sort(registros, new OrdemRegistroComparator(this));

		registros.add(0, headerRegistros);
		documentoExportacao.arquivo().addAll(registros);
	}
}
