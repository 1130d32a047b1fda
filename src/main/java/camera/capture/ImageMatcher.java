/*
 * Pairs images with capture results by timestamp in two sorted maps guarded by lock. addImage
 * stores an image and runs match, which walks the results from the oldest timestamp up to find one
 * that also has an image. Each pair removes both entries, discards the older results and closes
 * the older images. It then goes to onMatched while lock is still held. After close, new images
 * are closed at once.
 */
package camera.capture;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiConsumer;

import results.CaptureResultHolder;

/**
 * Pairs each image with the capture result of the same timestamp and hands the pair on. Once a
 * pair is made, images and results older than it can no longer be paired: such images are closed
 * and such results dropped.
 */
public final class ImageMatcher {
    public final Object lock = new Object();
    public boolean closed;
    public final TreeMap<Long, CaptureResultHolder> pendingResults = new TreeMap<>();
    public final TreeMap<Long, ImageProxy> pendingImages = new TreeMap<>();
    private final BiConsumer<ImageProxy, androidx.camera.core.impl.CameraCaptureResult> onMatched;

    public ImageMatcher(BiConsumer<ImageProxy, androidx.camera.core.impl.CameraCaptureResult> onMatched) {
        this.onMatched = onMatched;
    }

    public void addImage(ImageProxy image) throws Exception {
        synchronized (lock) {
            if (closed) {
                image.close();
                return;
            }
            pendingImages.put(image.getImageInfo().getTimestamp(), image);
            match();
        }
    }

    public void match() {
        synchronized (lock) {
            Iterator<Map.Entry<Long, CaptureResultHolder>> results = pendingResults.entrySet().iterator();
            while (results.hasNext()) {
                Map.Entry<Long, CaptureResultHolder> entry = results.next();
                ImageProxy image = pendingImages.remove(entry.getKey());
                if (image == null) {
                    continue;
                }
                results.remove();
                // With results at 10 and 20 and images at 15 and 20, result 10 is skipped and 20
                // pairs. This step then drops result 10 and closes image 15.
                dropOlderThan(entry.getKey());
                onMatched.accept(image, entry.getValue().result);
                // dropOlderThan changed the map outside this iterator, so the walk restarts; every
                // key below the match is already gone.
                results = pendingResults.entrySet().iterator();
            }
        }
    }

    private void dropOlderThan(long timestamp) {
        // headMap is exclusive, so entries at exactly timestamp stay; clearing the views removes
        // them from the backing maps.
        pendingResults.headMap(timestamp).clear();
        Map<Long, ImageProxy> stale = pendingImages.headMap(timestamp);
        for (ImageProxy image : stale.values()) {
            try {
                image.close();
            } catch (Exception e) {
                // close declares Exception but this method declares none, so a failure is rethrown
                // unchecked.
                throw new IllegalStateException(e);
            }
        }
        stale.clear();
    }

    public void close() throws Exception {
        synchronized (lock) {
            // Later addImage calls see this flag and close their image at once.
            closed = true;
            for (ImageProxy image : pendingImages.values()) {
                image.close();
            }
            pendingImages.clear();
            pendingResults.clear();
        }
    }
}
