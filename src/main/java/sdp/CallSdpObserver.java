/*
 * WebRTC callback that stores each description created for a call and sets it as the local
 * description. It passes itself to that set, so the outcome comes back here, and it only logs
 * results.
 */
package sdp;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

import app.webrtc.call.WebRtcCall;
import logging.AppLog;

/** Sets each description the call creates as its local description, and logs failures. */
public final class CallSdpObserver implements SdpObserver {
    public final WebRtcCall call;

    public CallSdpObserver(WebRtcCall call) {
        this.call = call;
    }

    @Override
    public void onCreateSuccess(SessionDescription description) {
        // Stored before the asynchronous set, so the call keeps it even if setting fails.
        call.localDescription = description;
        call.peerConnection.setLocalDescription(this, description);
    }

    @Override
    public void onSetSuccess() {
        AppLog.debug("ACWebRTCCall", "description set");
    }

    @Override
    public void onCreateFailure(String error) {
        AppLog.error("ACWebRTCCall", "create description failed: " + error);
    }

    @Override
    public void onSetFailure(String error) {
        AppLog.error("ACWebRTCCall", "set description failed: " + error);
    }
}
