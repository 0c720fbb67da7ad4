package ml.options;

import java.util.Calendar;

/**
 * Utilitários de datas.
 */
public final class CalendarUtils {

	private CalendarUtils() {
	}

	/** Zera hora, minuto, segundo e milissegundo, deixando apenas a data. */
	public static void limparHorario(Calendar calendario) {
		// Uses HOUR_OF_DAY rather than HOUR, so an afternoon time also resets to midnight. The
		// Calendar passed in is changed in place.
		calendario.set(Calendar.HOUR_OF_DAY, 0);
		calendario.set(Calendar.MINUTE, 0);
		calendario.set(Calendar.SECOND, 0);
		calendario.set(Calendar.MILLISECOND, 0);
	}
}
