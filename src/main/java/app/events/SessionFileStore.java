package app.events;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The directories that session files live in, under one root: one directory per session id under
 * sessionDir, and the open, finalized and native session files beside it.
 */
public final class SessionFileStore {
	public final Object sessionDir;
	public final Object openSessionDir;
	public final Object finalizedSessionDir;
	public final Object nativeSessionDir;

	public SessionFileStore(File root) {
		this.sessionDir = makeDir(new File(root, "sessions"));
		this.openSessionDir = makeDir(new File(root, "open-sessions"));
		this.finalizedSessionDir = makeDir(new File(root, "reports"));
		this.nativeSessionDir = makeDir(new File(root, "native-reports"));
	}

	private static File makeDir(File dir) {
		dir.mkdirs();
		return dir;
	}

	/** The file of that name in the session's directory, which is created if it is absent. */
	public File eventFile(String sessionId, String fileName) {
		return new File(makeDir(new File((File) sessionDir, sessionId)), fileName);
	}

	/** The items of a listing, or an empty list where the listing failed (null). */
	public static <T> List<T> toFileList(T[] items) {
		return items == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(items));
	}

	/** Deletes a file, or a directory with everything in it. */
	public static boolean deleteFile(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFile(child);
			}
		}
		return file.delete();
	}
}
