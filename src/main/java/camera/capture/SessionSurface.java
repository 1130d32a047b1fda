package camera.capture;

/** A surface of a capture session. */
public final class SessionSurface extends androidx.camera.core.impl.DeferrableSurface {
}
