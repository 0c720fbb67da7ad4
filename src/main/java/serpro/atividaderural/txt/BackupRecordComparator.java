/*
 * Orders fixed-width backup text lines: identical lines tie, and different lines are ranked by
 * their two-digit numeric type prefix, with types 04 and 05 ordered first by the numeric
 * three-character suffix. BackupWriter sorts its merged records with it before saving.
 */
package serpro.atividaderural.txt;

import java.util.Comparator;

final class BackupRecordComparator implements Comparator {
    BackupRecordComparator(BackupWriter writer) {}

    @Override
    public final int compare(Object a, Object b) {
        String registro1 = (String) a;
        String registro2 = (String) b;
        int result;
        // Equal strings return 0 at once; a type prefix that is not a number throws
        // NumberFormatException out of compare.
        if ((result = registro1.compareTo(registro2)) != 0) {
            Integer tipo1 = Integer.parseInt(registro1.substring(0, 2));
            Integer tipo2 = Integer.parseInt(registro2.substring(0, 2));

            // For two 04 lines the last three characters decide first, read as a number, so suffix
            // 030 sorts before 105; equal suffixes fall back to the first three characters.
            if (tipo1 == tipo2 && tipo1 == 4) {
                if ((result = Integer.valueOf(Integer.parseInt(registro1.substring(registro1.length() - 3, registro1.length())))
                        .compareTo(Integer.valueOf(Integer.parseInt(registro2.substring(registro2.length() - 3, registro2.length()))))) == 0) {
                    result = registro1.substring(0, 3).compareTo(registro2.substring(0, 3));
                }
            } else if (tipo1 == tipo2 && tipo1 == 5) {
                if ((result = Integer.valueOf(Integer.parseInt(registro1.substring(registro1.length() - 3, registro1.length())))
                        .compareTo(Integer.valueOf(Integer.parseInt(registro2.substring(registro2.length() - 3, registro2.length()))))) == 0) {
                    // Type 05 ties compare the first ten characters instead of three.
                    result = registro1.substring(0, 10).compareTo(registro2.substring(0, 10));
                }
            } else {
                result = tipo1.compareTo(tipo2);
            }

            // Other equal types fall back to the numeric suffix; a suffix that is not a number,
            // such as the blanks of the 99 footer, leaves the result at 0.
            if (result == 0) {
                try {
                    result = Integer.valueOf(Integer.parseInt(registro1.substring(registro1.length() - 3, registro1.length())))
                            .compareTo(Integer.valueOf(Integer.parseInt(registro2.substring(registro2.length() - 3, registro2.length()))));
                } catch (NumberFormatException e) {}
            }
        }
        return result;
    }
}
