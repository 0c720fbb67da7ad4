/*
 * Orders previous-year backup lines before import: equal lines tie, and different lines are ranked
 * by their numeric two-digit type, with types 04 and 05 ordered first by the numeric
 * three-character suffix. PreviousYearImporter sorts the file's lines with it.
 */
package serpro.atividaderural.txt;

import java.util.Comparator;

final class PreviousYearRecordComparator implements Comparator {
    PreviousYearRecordComparator(PreviousYearImporter importer) {}

    @Override
    public final int compare(Object a, Object b) {
        String linha1 = (String) a;
        String linha2 = (String) b;
        int result;
        // A type prefix that is not a number throws NumberFormatException out of compare.
        if ((result = linha1.compareTo(linha2)) != 0) {
            Integer tipo1 = Integer.parseInt(linha1.substring(0, 2));
            Integer tipo2 = Integer.parseInt(linha2.substring(0, 2));

            // For two 04 lines, suffix 007 sorts before 120; equal suffixes fall back to the first
            // three characters, while 05 lines fall back to the first ten.
            if (tipo1 == tipo2 && tipo1 == 4) {
                if ((result = Integer.valueOf(Integer.parseInt(linha1.substring(linha1.length() - 3, linha1.length())))
                        .compareTo(Integer.valueOf(Integer.parseInt(linha2.substring(linha2.length() - 3, linha2.length()))))) == 0) {
                    result = linha1.substring(0, 3).compareTo(linha2.substring(0, 3));
                }
            } else if (tipo1 == tipo2 && tipo1 == 5) {
                if ((result = Integer.valueOf(Integer.parseInt(linha1.substring(linha1.length() - 3, linha1.length())))
                        .compareTo(Integer.valueOf(Integer.parseInt(linha2.substring(linha2.length() - 3, linha2.length()))))) == 0) {
                    result = linha1.substring(0, 10).compareTo(linha2.substring(0, 10));
                }
            } else {
                result = tipo1.compareTo(tipo2);
            }

            // Remaining ties between other equal types use the numeric suffix, and stay 0 when
            // that suffix is not a number.
            if (result == 0) {
                try {
                    result = Integer.valueOf(Integer.parseInt(linha1.substring(linha1.length() - 3, linha1.length())))
                            .compareTo(Integer.valueOf(Integer.parseInt(linha2.substring(linha2.length() - 3, linha2.length()))));
                } catch (NumberFormatException e) {}
            }
        }
        return result;
    }
}
