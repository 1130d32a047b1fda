/*
 * Implements DeltaApplier by forwarding every applyDelta call to a FileByFileV1DeltaApplier built
 * once in the constructor with the given temp directory and a TempFileProvider.
 */
package com.quatarex.archivepatcher;

import V5.TempFileProvider;

import com.google.archivepatcher.applier.DeltaApplier;
import com.google.archivepatcher.applier.FileByFileV1DeltaApplier;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AndroidFileByFileV1DeltaApplier implements DeltaApplier {


  private final FileByFileV1DeltaApplier applier;


  public AndroidFileByFileV1DeltaApplier() {
    // Passes a null directory on; how null is handled is up to FileByFileV1DeltaApplier.
    this(null);
  }

  public AndroidFileByFileV1DeltaApplier(File tempDir) {
    applier = new FileByFileV1DeltaApplier(tempDir, new TempFileProvider(0));
  }


  @Override
  public void applyDelta(File oldFile, InputStream deltaInputStream, OutputStream outputStream) throws IOException {
    applier.applyDelta(oldFile, deltaInputStream, outputStream);
  }
}
