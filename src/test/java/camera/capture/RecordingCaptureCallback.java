/*
 * Each of the three overrides ignores its arguments and appends its own word to calls, so the list
 * shows which callbacks ran and in what order. DeferredTaskTest reads it after kinds 11 to 13.
 */
package camera.capture;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import java.util.ArrayList;
import java.util.List;

/** Records which capture callbacks ran (in Java, so null camera objects may be passed). */
public final class RecordingCaptureCallback extends CameraCaptureSession.CaptureCallback {
    /**
     * Public so the test can read it directly; it gains one entry per callback.
     */
    public final List<String> calls = new ArrayList<>();

    @Override
    public void onCaptureCompleted(CameraCaptureSession s, CaptureRequest r, TotalCaptureResult t) {
        calls.add("completed");
    }

    @Override
    public void onCaptureProgressed(CameraCaptureSession s, CaptureRequest r, CaptureResult p) {
        calls.add("progressed");
    }

    @Override
    public void onCaptureFailed(CameraCaptureSession s, CaptureRequest r, CaptureFailure f) {
        calls.add("failed");
    }
}
