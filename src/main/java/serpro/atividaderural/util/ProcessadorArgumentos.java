/*
 * Parses command-line options with ml.options, accepting nolog and nofoxtrot at most once each.
 * Unless nolog is set, System.err goes to a log file in the user directory on Linux or Mac and the
 * application directory elsewhere; nofoxtrot turns off the Swing worker. Build the object, then
 * call executar.
 */
package serpro.atividaderural.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;

import ml.options.Options;
import ml.options.OptionData;

import serpro.ppgd.infraestrutura.util.ProcessoSwing;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

/**
 * Processador dos argumentos passados na linha de comando.
 */
public final class ProcessadorArgumentos {

	private Options opcoes;

	private boolean semArgumentos;

	public ProcessadorArgumentos(final String[] argumentos) {
		// An empty argument list skips the check in executar and is treated as valid.
		semArgumentos = argumentos.length == 0;
		opcoes = new Options(argumentos);
		opcoes.getSet().addOption(OptionData.Type.SIMPLE, "nolog",
				Options.Multiplicity.ZERO_OR_ONCE);
		opcoes.getSet().addOption(OptionData.Type.SIMPLE, "nofoxtrot",
				Options.Multiplicity.ZERO_OR_ONCE);
	}

	public final void executar() {
		// Se os argumentos foram validados com sucesso
		if (semArgumentos || opcoes.check()) {
			if (opcoes.getSet().isSet("nolog")) {
				System.out.println("Desligando log...");
			} else {
				final String nomeLog = ConstantesGlobais.NOME_PROGRAMA + ConstantesGlobais.EXERCICIO + ".log";

				System.out.println("Redirecionando msgs de erro para '" + nomeLog + "'...");
				try {
					String pathAplicacao = null;

					if (FabricaUtilitarios.isLinux() || FabricaUtilitarios.isMac()) {
						pathAplicacao = UtilitariosArquivo.getPathUsuario();
					} else {
						pathAplicacao = UtilitariosArquivo.getPathAplicacao();
					}

					final File diretorio = new File(pathAplicacao);

					if (!diretorio.exists()) {
						diretorio.mkdirs();
					}
					// Append mode keeps earlier runs' output; if the file cannot be opened,
					// System.err stays on the console.
					System.setErr(new PrintStream(new FileOutputStream(new File(diretorio, nomeLog), true)));

				} catch (final FileNotFoundException e) {
					e.printStackTrace();
				}
				System.err.println("Sistema: " + System.getProperty("os.name"));
				System.err.println("Java: " + System.getProperty("java.version"));
			}

			// Desliga o foxtrot
			if (opcoes.getSet().isSet("nofoxtrot")) {
				System.out.println("Desligando foxtrot...");
				ProcessoSwing.setWorkerHabilitado(false);
			}

		} // argumentos inválidos: exibe os erros
		else {
			System.out.println(opcoes.getCheckErrors());
		}

	}

}
