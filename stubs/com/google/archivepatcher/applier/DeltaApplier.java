// Stand-in for the archive-patch applier library's DeltaApplier, which no registry serves:
// only what this project calls.
package com.google.archivepatcher.applier;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Applies a delta read from a stream to an old file and writes the new file. */
public interface DeltaApplier {
  void applyDelta(File oldFile, InputStream deltaIn, OutputStream newOut) throws IOException;
}
