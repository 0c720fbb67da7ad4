/* Substituto do serpro.ppgd.gui.pendencia.TableModelPendencia da plataforma PPGD: modelo da tabela de pendências.
   As pendências são agrupadas por ficha, cada grupo precedido de uma linha de título (severidade 0), e contadas em
   erros (severidade 3 ou mais) e avisos (severidade 2). */
package serpro.ppgd.gui.pendencia;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

import serpro.ppgd.negocio.Pendencia;
import serpro.ppgd.negocio.ValidadorDefault;

public class TableModelPendencia extends AbstractTableModel {

	private final String[] nomeCampos;
	private final int tamanhoMaximoLinha;
	private final int[] larguraColunas;
	private final List<LinhaPendencia> linhas = new ArrayList<LinhaPendencia>();
	private int totalErros;
	private int totalAvisos;

	/**
	 * @param nomeCampos títulos das colunas
	 * @param tamanhoMaximoLinha número de linhas de texto reservado para cada linha da tabela
	 * @param larguraColunas largura preferida de cada coluna
	 * @param dados pendências iniciais
	 */
	public TableModelPendencia(String[] nomeCampos, int tamanhoMaximoLinha, int[] larguraColunas, List dados) {
		this.nomeCampos = nomeCampos;
		this.tamanhoMaximoLinha = Math.max(1, tamanhoMaximoLinha);
		this.larguraColunas = larguraColunas;
		atualizaPendencias(dados);
	}

	/** Troca as pendências exibidas. */
	public void atualizaPendencias(List<Pendencia> lista) {
		linhas.clear();
		totalErros = 0;
		totalAvisos = 0;
		Map<String, List<Pendencia>> porFicha = new LinkedHashMap<String, List<Pendencia>>();
		if (lista != null) {
			for (Pendencia p : lista) {
				List<Pendencia> daFicha = porFicha.get(p.getFicha());
				if (daFicha == null) {
					daFicha = new ArrayList<Pendencia>();
					porFicha.put(p.getFicha(), daFicha);
				}
				daFicha.add(p);
				if (p.getSeveridade() >= ValidadorDefault.ERRO) {
					totalErros++;
				} else if (p.getSeveridade() == ValidadorDefault.AVISO) {
					totalAvisos++;
				}
			}
		}
		for (Map.Entry<String, List<Pendencia>> ficha : porFicha.entrySet()) {
			linhas.add(new LinhaPendencia((byte) 0, ficha.getKey(), null));
			for (Pendencia p : ficha.getValue()) {
				String texto = p.getMensagem() != null && !p.getMensagem().trim().isEmpty() ? p.getMensagem()
						: p.getNomeCampo();
				linhas.add(new LinhaPendencia(p.getSeveridade(), texto, p));
			}
		}
		fireTableDataChanged();
	}

	public int getRowCount() {
		return linhas.size();
	}

	public int getColumnCount() {
		return nomeCampos.length;
	}

	@Override
	public String getColumnName(int coluna) {
		return nomeCampos[coluna];
	}

	/** Coluna 0: o tipo da pendência ("Erro"/"Aviso"); demais: o texto da linha. */
	public Object getValueAt(int linha, int coluna) {
		LinhaPendencia l = getLinhaPendenciaAt(linha);
		if (l == null) {
			return null;
		}
		if (coluna == 0) {
			return l.getSeveridade() == 0 ? "" : l.getSeveridade() >= ValidadorDefault.ERRO ? "Erro" : "Aviso";
		}
		return l.getCampo();
	}

	public LinhaPendencia getLinhaPendenciaAt(int linha) {
		return linha >= 0 && linha < linhas.size() ? linhas.get(linha) : null;
	}

	/** A pendência da linha, ou null numa linha de título. */
	public Pendencia getPendenciaAt(int linha) {
		LinhaPendencia l = getLinhaPendenciaAt(linha);
		return l == null ? null : l.getPendencia();
	}

	public int getTotalErros() {
		return totalErros;
	}

	public int getTotalAvisos() {
		return totalAvisos;
	}

	int getTamanhoMaximoLinha() {
		return tamanhoMaximoLinha;
	}

	int[] getLarguraColunas() {
		return larguraColunas;
	}
}
