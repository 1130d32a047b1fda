/*
 * Callable that runs one of three operations on a call, chosen by taskType. 0 creates an offer, 1
 * creates an offer with an ICE restart, and any other value turns the local audio track on or off.
 * In the offer cases, hold shapes the media constraints; in the last case, it decides whether
 * audio is sent. Offer results arrive through the call's sdpObserver, and call() always returns
 * null.
 */
package app.webrtc.call;

import java.util.concurrent.Callable;

import org.webrtc.MediaConstraints;
import org.webrtc.MediaStreamTrack;

import logging.AppLog;

public final class WebRtcCallTask implements Callable {
    public final boolean hold;
    public final int taskType;
    public final WebRtcCall call;

    public WebRtcCallTask(WebRtcCall call, boolean hold, int taskType) {
        this.taskType = taskType;
        this.call = call;
        this.hold = hold;
    }

    @Override
    public Object call() {
        switch (taskType) {
            case 0: {
                AppLog.debug("ACWebRTCCall",
                        "Creating offer internal: hold =" + hold + " video= " + call.videoEnabled + " videomuted: " + call.videoMuted);
                call.localDescription = null;
                MediaConstraints constraints = call.createMediaConstraints(hold);
                call.peerConnection.createOffer(call.sdpObserver, constraints);
                AppLog.debug("ACWebRTCCall", "end of createOfferInternal");
                break;
            }

            case 1: {
                AppLog.debug("ACWebRTCCall",
                        "createOfferForNetworkChange2 offer internal: hold =" + hold + " videoEnabled= " + call.videoEnabled
                        + "videoMuted: " + call.videoMuted);
                call.localDescription = null;
                MediaConstraints constraints = call.createMediaConstraints(hold);
                // IceRestart=true is added only in this case, on top of the usual constraints, so
                // the new offer asks for fresh ICE credentials and candidates.
                constraints.mandatory.add(new MediaConstraints.KeyValuePair("IceRestart", "true"));
                call.peerConnection.createOffer(call.sdpObserver, constraints);
                AppLog.debug("ACWebRTCCall", "end of createOfferForNetworkChangeInternal");
                break;
            }

            default: {
                MediaStreamTrack audioTrack = call.audioTrack;
                if (audioTrack != null) {
                    // Enabled is the inverse of hold: true turns sending off and false turns it
                    // on. With no track yet, nothing changes.
                    audioTrack.setEnabled(!hold);
                }
                AppLog.debug("ACWebRTCCall", "end of muteAudioInternal");
                break;
            }
        }
        return null;
    }
}
