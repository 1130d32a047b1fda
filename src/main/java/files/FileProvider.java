package files;

import java.io.File;

/** The root directory that an app's files are kept under. */
public final class FileProvider {
	public final File root;

	public FileProvider(File root) {
		this.root = root;
	}
}
