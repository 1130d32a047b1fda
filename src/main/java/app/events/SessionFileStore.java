package app.events;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A crash-reporting session's files. Made from a root, it holds the directories that session files live
 * in: one directory per session id under sessionDir, and the open, finalized and native session files
 * beside it. Made for one session, it holds the session's id, the user id set for it (a marked reference
 * whose mark means "not written yet") and the store its metadata goes to.
 */
public final class SessionFileStore {
	public final Object sessionDir;
	public final Object openSessionDir;
	public final Object finalizedSessionDir;
	public final Object nativeSessionDir;
	public final Object sessionId;
	public final Object userId;
	public final Object metadataStore;

	public SessionFileStore(File root) {
		this.sessionDir = makeDir(new File(root, "sessions"));
		this.openSessionDir = makeDir(new File(root, "open-sessions"));
		this.finalizedSessionDir = makeDir(new File(root, "reports"));
		this.nativeSessionDir = makeDir(new File(root, "native-reports"));
		this.sessionId = null;
		this.userId = null;
		this.metadataStore = null;
	}

	public SessionFileStore(Object sessionId, Object userId, Object metadataStore) {
		this.sessionDir = null;
		this.openSessionDir = null;
		this.finalizedSessionDir = null;
		this.nativeSessionDir = null;
		this.sessionId = sessionId;
		this.userId = userId;
		this.metadataStore = metadataStore;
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
