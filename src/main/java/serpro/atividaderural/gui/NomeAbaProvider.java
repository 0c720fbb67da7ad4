/*
 * Declares one method, getNomeAba, which implementers use to return a String.
 */
package serpro.atividaderural.gui;

public interface NomeAbaProvider {
	
	public String getNomeAba();

}
