package serpro.atividaderural.util;

import java.util.Properties;

import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * <p>Informações e definições da aplicação.</p>
 */
public final class AppInfo {

	/**
	 * Built once on the first call and cached, so later changes to the properties never reach the
	 * header.
	 */
	private static String cachedTitle;
		
	private static Properties properties = FabricaUtilitarios.getProperties();

	/**
	 * Retorna o título da aplicação.
	 */
	public static String getAppHeader() {
		
		if (AppInfo.cachedTitle == null) {
		
			StringBuilder title = new StringBuilder(10);
			
			title.append(getTitle());
			title.append(" ");
			title.append(getExercise());
			title.append(" - Versão ");
			title.append(getVersion());
			
			if (getBuildLabel() != null) {
				title.append(" ");
				title.append(getBuildLabel());			
				title.append(" ");
				// In a beta build nothing follows the label. Otherwise the "versao_teste" text
				// follows it, and StringBuilder writes it as "null" when that property is missing.
				title.append(isBeta() ? "" : getTestVersion());
			}
						
			AppInfo.cachedTitle = title.toString();
			
		}
		
		return AppInfo.cachedTitle;
		
	}

	public static String getTestVersion() {		
		return properties.getProperty("versao_teste");
	}

	public static String getExercise() {		
		return properties.getProperty("exercicio");
	}

	public static int getExerciseYear() { 
		// Throws NumberFormatException when "exercicio" is missing or not an integer.
		return Integer.parseInt(properties.getProperty("exercicio"));		
	}

	public static String getTitle() {		
		return properties.getProperty("titulo");
	}

	public static String getVersion() {
		return properties.getProperty("versao");
	}
	
	public static String getVersionText() {
		return properties.getProperty("versao_txt");
	}

	
	/**
	 * Método que retorna o texto do Build da aplicação.
	 * @return Texto do build da aplicação.
	 */
	private static String getBuildLabel(){

		String buildLabel = "";
		
		if (AppInfo.isBeta())
			buildLabel = "Beta";		
		
		// The Boolean constructor gives true only for "true" in any letter case, so a missing
		// property counts as false.
		if (new Boolean(properties.getProperty("versao_testes"))){			
			buildLabel += " Testes " + properties.getProperty("build_testes");
		}
		
		// Null rather than empty, so the header adds a label only when there is one.
		return buildLabel.isEmpty() ? null : buildLabel;
			
	}
	
	/**
	 * Retorna true se for uma versão beta da aplicação.
	 */
	public static boolean isBeta() {		
		return new Boolean(properties.getProperty("versao_beta"));
	}
	
	/**
	 * Retorna o endereço do site dos Correios.
	 */
	public static String getCorreiosSiteUrl() {
		return properties.getProperty("aplicacao.site.correios");
	}

	/**
	 * Retorna o tamanho máximo do total de dígitos para o tipo Valor (considerando as casas decimais).
	 */
	public static int getMaxTotalDigits() {
		return Integer.parseInt(
				properties.getProperty("informacao.valor.maxTotalDigitos"));
	}

	/**
	 * Retorna o número de casas decimais para o tipo Valor.
	 */
	public static int getDecimalPlaces(){
		return Integer.parseInt(
				properties.getProperty("informacao.valor.casasDecimais"));
	}
	
}
