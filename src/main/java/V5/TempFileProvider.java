package V5;

import java.io.File;
import java.io.IOException;

/**
 * Makes the scratch files a patch is built in. Kind 0: files in the directory given, or in the
 * system's temp directory when it is null.
 */
public class TempFileProvider {

  private final int kind;

  public TempFileProvider(int kind) {
    this.kind = kind;
  }

  public File newTempFile(File dir) throws IOException {
    return File.createTempFile("patch-" + kind + "-", ".tmp", dir);
  }
}
