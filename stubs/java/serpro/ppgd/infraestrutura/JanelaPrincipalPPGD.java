/* Substituto do serpro.ppgd.infraestrutura.JanelaPrincipalPPGD da plataforma PPGD: o que a plataforma pede à janela principal do programa. */
package serpro.ppgd.infraestrutura;

import java.awt.Component;

public interface JanelaPrincipalPPGD {

	/** Associa os tópicos de ajuda aos componentes da janela. */
	void configurarHelp();

	/** Área onde a plataforma coloca o painel exibido. */
	Component getAreaPaineis();
}
