package sorting;

import java.io.File;
import java.util.Comparator;

/**
 * Kind 10 orders event files oldest first, by name without the high-priority mark; any other kind
 * orders files by name, latest first.
 */
public final class FileComparator implements Comparator<File> {
	public final int kind;

	public FileComparator(int kind) {
		this.kind = kind;
	}

	@Override
	public int compare(File a, File b) {
		if (kind == 10) {
			return eventName(a).compareTo(eventName(b));
		}
		return b.getName().compareTo(a.getName());
	}

	private static String eventName(File file) {
		String name = file.getName();
		return name.endsWith("_") ? name.substring(0, name.length() - 1) : name;
	}
}
