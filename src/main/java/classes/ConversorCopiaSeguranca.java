package classes;

import serpro.ppgd.formatosexternos.txt.ConversorRegistroParaObjeto;

/**
 * Preenche um demonstrativo com os registros da cópia de segurança (restauração e importação
 * do exercício anterior). Os registros de cada país, inclusive as inscrições estaduais (só do
 * Brasil), são separados pelo código do país, campo chave do leiaute.
 */
public class ConversorCopiaSeguranca extends ConversorRegistroParaObjeto {
}
