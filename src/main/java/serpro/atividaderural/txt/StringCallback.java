/*
 * Receives each non-blank line read by CarregadorRegistros.lerLinhas, in file order.
 */
package serpro.atividaderural.txt;

interface StringCallback {
	public void accept(String s);
}
