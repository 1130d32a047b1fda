package preview;

import camera.capture.SurfaceHandle;

import runnables.MultiTask;

import surfaces.ReleaseCallback;

/** The preview on a TextureView: the task waiting on its surface, and who is told of its release. */
public final class TextureViewController {
    public MultiTask pendingTask;
    public ReleaseCallback releaseCallback;
    public SurfaceHandle surfaceHandle;
}
