package camera.capture;

/** The preview surface a texture view controller has handed out. */
public final class SurfaceHandle {
}
