/*
 * The run method blocks its thread in a sleep loop until the call's state reads 0, then frees the
 * call's audio.
 */
package sip;

import app.webrtc.call.WebRtcCall;

/** Kind 5: polls a WebRTC call until it has ended (state 0), then releases its audio. */
public final class CallPollRunnable implements Runnable {
    public static final long POLL_MS = 100L;

    public final Object target;
    public final int kind;

    public CallPollRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // target must be a WebRtcCall.
        WebRtcCall call = (WebRtcCall) target;
        try {
            // The state is read again on each pass.
            while (call.stateHolder.state != 0) {
                Thread.sleep(POLL_MS);
            }
        } catch (InterruptedException e) {
            // Keeps the interrupt flag and returns without calling releaseAudio.
            Thread.currentThread().interrupt();
            return;
        }
        call.releaseAudio();
    }
}
