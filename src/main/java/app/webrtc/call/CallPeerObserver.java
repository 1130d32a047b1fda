/*
 * Logs every ICE connection state the peer connection reports; only FAILED and CLOSED change the
 * call, by writing into the state holder it shares with WebRtcCall.
 */
package app.webrtc.call;

import org.webrtc.PeerConnection;

import logging.AppLog;

/** Marks the call ended (state 0) once its connection has failed or closed. */
public final class CallPeerObserver implements PeerConnection.Observer {
    public final WebRtcCall call;

    public CallPeerObserver(WebRtcCall call) {
        this.call = call;
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
        AppLog.debug("ACWebRTCCall", "ice connection state: " + newState);
        if (newState == PeerConnection.IceConnectionState.FAILED
                || newState == PeerConnection.IceConnectionState.CLOSED) {
            // Other states, such as DISCONNECTED, leave the call's state unchanged.
            call.stateHolder.state = 0;
        }
    }
}
