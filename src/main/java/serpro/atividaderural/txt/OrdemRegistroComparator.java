/*
 * Orders record lines by the integer in their first two characters, so for example "01…" comes
 * before "20…", which comes before "99…". A line shorter than two characters, or one not starting
 * with two digits, makes the comparison throw.
 */
package serpro.atividaderural.txt;

import java.util.Comparator;

final class OrdemRegistroComparator implements Comparator {
	OrdemRegistroComparator(ExportadorIrpf exportadorIrpf) {
	}

	@Override
	public final int compare(Object o1, Object o2) {
		String s1 = (String) o1;
		String s2 = (String) o2;
		int cod1 = Integer.parseInt(s1.substring(0, 2));
		int cod2 = Integer.parseInt(s2.substring(0, 2));
		if (cod1 > cod2) {
			return 1;
		} else if (cod1 < cod2) {
			return -1;
		} else {
			return 0;
		}
	}
}
