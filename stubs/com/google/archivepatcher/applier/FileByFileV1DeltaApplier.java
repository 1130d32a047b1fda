// Stand-in for the archive-patch applier library's FileByFileV1DeltaApplier, which no registry
// serves. Its delta format is this stand-in's own (below), not the library's.
package com.google.archivepatcher.applier;

import V5.TempFileProvider;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Applies a file-by-file delta to an old ZIP archive: the delta lists the new archive's entries
 * one by one, each copied from an entry of the old archive or given in full. The new archive is
 * built in a scratch file and written out only once the whole delta applied.
 *
 * <p>Delta (big-endian, as DataOutputStream writes it): the int {@link #MAGIC}, the int number of
 * entries, then per entry its name (UTF) and an op byte: {@link #COPY} and the old entry's name
 * (UTF), or {@link #DATA}, the int length and the bytes.
 */
public class FileByFileV1DeltaApplier implements DeltaApplier {
  public static final int MAGIC = 0x46424631; // "FBF1"
  public static final int COPY = 0;
  public static final int DATA = 1;

  private final File tempDir;
  private final TempFileProvider tempFiles;

  public FileByFileV1DeltaApplier(File tempDir, TempFileProvider tempFiles) {
    this.tempDir = tempDir;
    this.tempFiles = tempFiles;
  }

  @Override
  public void applyDelta(File oldFile, InputStream deltaIn, OutputStream newOut) throws IOException {
    File scratch = tempFiles.newTempFile(tempDir);
    try {
      try (ZipFile old = new ZipFile(oldFile);
          ZipOutputStream out = new ZipOutputStream(new FileOutputStream(scratch))) {
        DataInputStream delta = new DataInputStream(deltaIn);
        if (delta.readInt() != MAGIC) {
          throw new IOException("Not a file-by-file V1 delta");
        }
        for (int count = delta.readInt(); count > 0; count--) {
          out.putNextEntry(new ZipEntry(delta.readUTF()));
          int op = delta.readUnsignedByte();
          if (op == COPY) {
            String name = delta.readUTF();
            ZipEntry entry = old.getEntry(name);
            if (entry == null) {
              throw new IOException("The old archive has no entry " + name);
            }
            try (InputStream in = old.getInputStream(entry)) {
              in.transferTo(out);
            }
          } else if (op == DATA) {
            byte[] data = new byte[delta.readInt()];
            delta.readFully(data);
            out.write(data);
          } else {
            throw new IOException("Unknown delta op " + op);
          }
          out.closeEntry();
        }
      }
      Files.copy(scratch.toPath(), newOut);
    } finally {
      scratch.delete();
    }
  }
}
