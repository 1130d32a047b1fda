package surfaces;

/** Told when a preview surface is released. */
public interface ReleaseCallback {
}
