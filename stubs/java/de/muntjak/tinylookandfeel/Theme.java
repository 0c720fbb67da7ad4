/* Substituto do de.muntjak.tinylookandfeel.Theme (TinyLaF): lê um arquivo de tema e aplica as suas cores à aparência.
   O tema é um arquivo de propriedades (UTF-8) com as cores primaria1..3 e secundaria1..3 (#RRGGBB ou R,G,B), as
   mesmas seis cores de um tema Metal; as que faltarem ficam com as do tema padrão. */
package de.muntjak.tinylookandfeel;

import java.awt.Color;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class Theme {

	/**
	 * Carrega o tema e o aplica; se a aparência atual é a Tiny, ela é reinstalada com as novas cores.
	 *
	 * @return false se o tema não pôde ser lido ou tem uma cor inválida
	 */
	public static boolean loadTheme(URL url) {
		if (url == null) {
			return false;
		}
		Properties propriedades = new Properties();
		try (InputStream entrada = url.openStream()) {
			propriedades.load(new InputStreamReader(entrada, StandardCharsets.UTF_8));
		} catch (IOException e) {
			return false;
		}
		try {
			MetalLookAndFeel.setCurrentTheme(new TemaCarregado(propriedades, url.getPath()));
		} catch (IllegalArgumentException e) {
			return false;
		}
		if (UIManager.getLookAndFeel() instanceof TinyLookAndFeel) {
			try {
				UIManager.setLookAndFeel(new TinyLookAndFeel());
			} catch (UnsupportedLookAndFeelException e) {
				return false;
			}
		}
		return true;
	}

	/** Tema Metal com as cores lidas do arquivo. */
	private static final class TemaCarregado extends DefaultMetalTheme {

		private final String nome;
		private final ColorUIResource primaria1, primaria2, primaria3, secundaria1, secundaria2, secundaria3;

		TemaCarregado(Properties p, String nome) {
			this.nome = nome;
			primaria1 = cor(p, "primaria1", super.getPrimary1());
			primaria2 = cor(p, "primaria2", super.getPrimary2());
			primaria3 = cor(p, "primaria3", super.getPrimary3());
			secundaria1 = cor(p, "secundaria1", super.getSecondary1());
			secundaria2 = cor(p, "secundaria2", super.getSecondary2());
			secundaria3 = cor(p, "secundaria3", super.getSecondary3());
		}

		private static ColorUIResource cor(Properties p, String chave, ColorUIResource padrao) {
			String valor = p.getProperty(chave);
			if (valor == null || valor.trim().isEmpty()) {
				return padrao;
			}
			valor = valor.trim();
			try {
				if (valor.startsWith("#")) {
					return new ColorUIResource(Color.decode(valor));
				}
				String[] rgb = valor.split("\\s*,\\s*");
				return new ColorUIResource(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2]));
			} catch (RuntimeException e) {
				throw new IllegalArgumentException("Cor inválida no tema para " + chave + ": " + valor, e);
			}
		}

		@Override
		public String getName() {
			return nome;
		}

		@Override
		protected ColorUIResource getPrimary1() {
			return primaria1;
		}

		@Override
		protected ColorUIResource getPrimary2() {
			return primaria2;
		}

		@Override
		protected ColorUIResource getPrimary3() {
			return primaria3;
		}

		@Override
		protected ColorUIResource getSecondary1() {
			return secundaria1;
		}

		@Override
		protected ColorUIResource getSecondary2() {
			return secundaria2;
		}

		@Override
		protected ColorUIResource getSecondary3() {
			return secundaria3;
		}
	}
}
