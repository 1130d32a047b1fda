package camera.capture;

import java.lang.ref.WeakReference;

/**
 * The image a LatestImageHolder is processing; closing it lets the holder take the next one. The
 * holder is held weakly.
 */
public final class TrackedImage extends WrappedImage {
    public final WeakReference<LatestImageHolder> ownerRef;

    public TrackedImage(ImageProxy image, LatestImageHolder owner) {
        super(image);
        this.ownerRef = new WeakReference<>(owner);
        addListener(new CallbackDispatcher(this, 0));
    }
}
