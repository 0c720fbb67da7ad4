package serpro.atividaderural.gui.util;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Duas funções ligadas ao acompanhamento das tabelas e dos processos longos:
 * <ul>
 * <li>{@link #ajustar(JTable, JComponent)} distribui a largura disponível entre as
 * colunas de uma tabela, na proporção das larguras preferidas, e refaz a conta
 * sempre que o painel muda de tamanho;</li>
 * <li>uma instância é o modelo de progresso de um processo de várias etapas
 * (mensagem, valor atual e máximo), observado por {@link ProgressDelayListener}
 * e por {@link ProgressDialog}.</li>
 * </ul>
 */
public class AjustadorTabela {

	private final EventListenerList ouvintes = new EventListenerList();
	/**
	 * One event, with this model as its source, is reused for every notification.
	 */
	private final ChangeEvent evento = new ChangeEvent(this);

	private final int maximo;
	private final int atraso;
	/**
	 * volatile so a value written on one thread is seen by readers on other threads.
	 */
	private volatile int valor;
	private volatile String mensagem = "";

	private AjustadorTabela(int maximo, int atraso) {
		// Negative totals and delays become 0.
		this.maximo = Math.max(maximo, 0);
		this.atraso = Math.max(atraso, 0);
	}

	/* ------------------------------------------------------------------ */
	/* Ajuste das colunas da tabela                                         */
	/* ------------------------------------------------------------------ */

	/**
	 * Ajusta as colunas da tabela à largura da área visível e mantém o ajuste
	 * quando o painel é redimensionado.
	 */
	public static void ajustar(final JTable tabela, JComponent painel) {
		// Preferred widths are captured once, here. Later resizes distribute from these values,
		// not from widths set by earlier adjustments.
		final int[] preferidas = new int[tabela.getColumnModel().getColumnCount()];
		for (int i = 0; i < preferidas.length; i++) {
			// A minimum of 1 keeps the sum above zero, so the division below never divides by
			// zero.
			preferidas[i] = Math.max(tabela.getColumnModel().getColumn(i).getPreferredWidth(), 1);
		}
		ComponentAdapter ajuste = new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {
				distribuirLarguras(tabela, preferidas);
			}
		};
		// Listens on both the panel and the table, so resizing either one triggers the adjustment.
		painel.addComponentListener(ajuste);
		tabela.addComponentListener(ajuste);
		distribuirLarguras(tabela, preferidas);
	}

	private static void distribuirLarguras(JTable tabela, int[] preferidas) {
		TableColumnModel colunas = tabela.getColumnModel();
		// Uses only the columns present both at setup and now, in case columns were removed since.
		int n = Math.min(preferidas.length, colunas.getColumnCount());
		if (n == 0) {
			return;
		}
		int soma = 0;
		for (int i = 0; i < n; i++) {
			soma += preferidas[i];
		}
		Container pai = tabela.getParent();
		// Inside a scroll pane the viewport width is the visible width; otherwise the table's own
		// width is used.
		int disponivel = (pai instanceof JViewport) ? pai.getWidth() : tabela.getWidth();
		// The width is zero before the component has been laid out.
		if (disponivel <= 0 || disponivel < soma) {
			// sem espaço para todas: larguras preferidas e rolagem horizontal
			tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			for (int i = 0; i < n; i++) {
				colunas.getColumn(i).setPreferredWidth(preferidas[i]);
			}
		} else {
			tabela.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
			int usada = 0;
			for (int i = 0; i < n; i++) {
				// Integer division truncates, so the last column takes the remainder and the
				// widths add up to exactly disponivel. Preferred 100, 100, 100 in 500 px gives
				// 166, 166, then 500 - 332 = 168.
				int largura = (i == n - 1) ? disponivel - usada : preferidas[i] * disponivel / soma;
				TableColumn coluna = colunas.getColumn(i);
				coluna.setPreferredWidth(largura);
				coluna.setWidth(largura);
				usada += largura;
			}
		}
		tabela.revalidate();
	}

	/* ------------------------------------------------------------------ */
	/* Modelo de progresso                                                  */
	/* ------------------------------------------------------------------ */

	/**
	 * Cria o progresso de um processo com {@code total} etapas. Se o processo
	 * durar mais que {@code atrasoMs}, um {@link ProgressDialog} é exibido sobre
	 * {@code pai}; ele se fecha quando o valor chega ao total.
	 */
	public static AjustadorTabela criar(Window pai, int total, boolean modal, int atrasoMs, String titulo) {
		// The listener is registered before any update, so it sees every notification from the
		// first one.
		AjustadorTabela progresso = new AjustadorTabela(total, atrasoMs);
		progresso.addChangeListener(new ProgressDelayListener(pai, progresso, modal, titulo));
		return progresso;
	}

	/** O mesmo que {@link #criar(Window, int, boolean, int, String)}. */
	public static AjustadorTabela criarProgresso(Window pai, int total, boolean modal, int atrasoMs, String titulo) {
		return criar(pai, total, modal, atrasoMs, titulo);
	}

	public int getValue() {
		return valor;
	}

	public int getMaximum() {
		return maximo;
	}

	public int getDelay() {
		return atraso;
	}

	public String getMensagem() {
		return mensagem;
	}

	public void setMensagem(String mensagem) {
		// Null becomes an empty message.
		this.mensagem = mensagem == null ? "" : mensagem;
		notificar();
	}

	public void setMensagemProgresso(String mensagem, int valor) {
		this.mensagem = mensagem == null ? "" : mensagem;
		// Clamped to 0..maximo: with maximo 10, 15 stores 10 and -3 stores 0.
		this.valor = Math.max(0, Math.min(valor, maximo));
		notificar();
	}

	public void atualizar(String mensagem) {
		setMensagem(mensagem);
	}

	public void atualizar(String mensagem, int valor) {
		setMensagemProgresso(mensagem, valor);
	}

	public void atualizarMensagem(String mensagem) {
		setMensagem(mensagem);
	}

	public void atualizarProgresso(String mensagem, int valor) {
		setMensagemProgresso(mensagem, valor);
	}

	public void setTexto(String mensagem) {
		setMensagem(mensagem);
	}

	public void setTextoEProgresso(String mensagem, int valor) {
		setMensagemProgresso(mensagem, valor);
	}

	public void addChangeListener(ChangeListener ouvinte) {
		ouvintes.add(ChangeListener.class, ouvinte);
	}

	public void removeChangeListener(ChangeListener ouvinte) {
		ouvintes.remove(ChangeListener.class, ouvinte);
	}

	private void notificar() {
		// Listeners are called synchronously on the thread that made the change.
		for (ChangeListener ouvinte : ouvintes.getListeners(ChangeListener.class)) {
			ouvinte.stateChanged(evento);
		}
	}
}
