package filters;

import java.io.File;
import java.io.FilenameFilter;

/** Accepts event files; kind 4 only the high-priority ones (whose name ends in "_"). */
public final class SessionFileFilter implements FilenameFilter {
	public final int kind;

	public SessionFileFilter(int kind) {
		this.kind = kind;
	}

	@Override
	public boolean accept(File dir, String name) {
		return name.startsWith("event") && (kind != 4 || name.endsWith("_"));
	}
}
