/*
 * Receives completed capture results and routes them by kind. Kind 0 stores each result in an
 * ImageMatcher, keyed by its timestamp, and asks the matcher to pair results with images. Every
 * other kind fans the result out to the repeating capture callbacks of each target in a
 * CaptureTargetGroup.
 */
package camera.capture;

import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.impl.SessionConfig;

import app.rules.TaggedResult;

import java.util.HashSet;
import java.util.List;

import results.CaptureResultHolder;

import targets.CaptureTargetGroup;

// Handles a capture result in one of two ways, chosen by kind.
public final class FrameListener extends CameraCaptureCallback {
    public final int kind;
    public final Object target;

    public FrameListener(final Object target, final int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCaptureCompleted(final CameraCaptureResult result) {
        switch (this.kind) {
            default: {
                final CaptureTargetGroup group = (CaptureTargetGroup) this.target;
                for (final CaptureTarget captureTarget : (HashSet<CaptureTarget>) group.targets) {
                    final SessionConfig config = captureTarget.sessionConfig;
                    for (final CameraCaptureCallback callback : config.getRepeatingCaptureConfig().getCameraCaptureCallbacks()) {
                        // Each callback receives the same result wrapped in a TaggedResult that
                        // carries its own target's repeating tag bundle.
                        callback.onCaptureCompleted(new TaggedResult(result, config.getRepeatingCaptureConfig().getTagBundle(), -1L));
                    }
                }
                return;
            }
            case 0: {
                final ImageMatcher matcher = (ImageMatcher) this.target;
                // Under the matcher's lock, a result that arrives after the matcher is closed is
                // dropped. Otherwise match runs right after each insert, so pairing can see the
                // new result.
                synchronized (matcher.lock) {
                    if (!matcher.closed) {
                        matcher.pendingResults.put(result.getTimestamp(), new CaptureResultHolder(result));
                        matcher.match();
                    }
                }
                return;
            }
        }
    }
}
