/*
 * Callable that answers a remote offer on a call. It prepares video if the call has video enabled,
 * clears the call's local description, and applies the given SDP as the remote description. It
 * then asks the peer connection for an answer. Both steps report through the call's shared
 * sdpObserver, and call() always returns null.
 */
package app.webrtc.call;

import java.util.concurrent.Callable;

import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

import logging.AppLog;
import sdp.CallSdpObserver;

public final class CreateAnswerTask implements Callable {
    public final boolean hold;
    public final String sdp;
    public final WebRtcCall call;

    public CreateAnswerTask(WebRtcCall call, String sdp, boolean hold) {
        this.call = call;
        this.sdp = sdp;
        this.hold = hold;
    }

    @Override
    public Object call() {
        if (call.videoEnabled) {
            call.prepareVideo();
        }
        call.localDescription = null;
        MediaConstraints constraints = call.createMediaConstraints(hold);
        // The incoming sdp is always wrapped as an OFFER, since this task only ever answers.
        SessionDescription description = new SessionDescription(SessionDescription.Type.OFFER, sdp);
        AppLog.debug("ACWebRTCCall", "setRemoteDescription for answer");
        PeerConnection peerConnection = call.peerConnection;
        CallSdpObserver observer = call.sdpObserver;
        peerConnection.setRemoteDescription(observer, description);
        // The answer is requested right after setRemoteDescription, without waiting for that
        // call's observer callback.
        call.peerConnection.createAnswer(observer, constraints);
        AppLog.debug("ACWebRTCCall", "end of createAnswerInternal");
        return null;
    }
}
