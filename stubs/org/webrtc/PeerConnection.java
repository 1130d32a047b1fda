// Stand-in for the WebRTC library (not served by any registry): a peer connection that writes and
// takes session descriptions for the tracks of its local streams. It negotiates no network path:
// its ICE state only ends (CLOSED) when it is closed.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PeerConnection {
    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public interface Observer {
        void onIceConnectionChange(IceConnectionState newState);
    }

    public static class IceServer {
        public final String uri;

        public IceServer(String uri) {
            this.uri = uri;
        }
    }

    public static class RTCConfiguration {
        public final List<IceServer> iceServers;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    public final RTCConfiguration configuration;
    private final Observer observer;
    private final List<MediaStream> localStreams = new ArrayList<>();
    private final long sessionId = Math.abs(UUID.randomUUID().getMostSignificantBits());
    private int version;
    private String iceUfrag = newUfrag();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private IceConnectionState iceState = IceConnectionState.NEW;

    PeerConnection(RTCConfiguration configuration, Observer observer) {
        this.configuration = configuration;
        this.observer = observer;
    }

    private static String newUfrag() {
        return UUID.randomUUID().toString().substring(0, 8);
    }

    public boolean addStream(MediaStream stream) {
        return localStreams.add(stream);
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        // The observer is called at once, on the caller's thread; in the WebRTC library, create
        // and set results arrive later, on its signaling thread.
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, describe(constraints)));
    }

    /** Answers the remote offer; fails when no offer has been set. */
    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (remoteDescription == null || remoteDescription.type != SessionDescription.Type.OFFER) {
            sdpObserver.onCreateFailure("CreateAnswer can't be called before SetRemoteDescription with an offer.");
            return;
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, describe(constraints)));
    }

    /**
     * Any description is stored as it is, with no parsing and no check of its type or of the
     * signaling state; WebRTC checks both and reports failures through onSetFailure.
     */
    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription description) {
        localDescription = description;
        sdpObserver.onSetSuccess();
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription description) {
        if (description.description == null || !description.description.startsWith("v=0")) {
            sdpObserver.onSetFailure("Failed to parse SessionDescription.");
            return;
        }
        remoteDescription = description;
        sdpObserver.onSetSuccess();
    }

    public SessionDescription getLocalDescription() {
        return localDescription;
    }

    public SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    public IceConnectionState iceConnectionState() {
        return iceState;
    }

    public void close() {
        iceState = IceConnectionState.CLOSED;
        observer.onIceConnectionChange(iceState);
    }

    /** An SDP with one media section per kind that is sent or received, in the constrained direction. */
    private String describe(MediaConstraints constraints) {
        if ("true".equals(constraints.get("IceRestart"))) {
            iceUfrag = newUfrag();
        }
        boolean sendAudio = false;
        boolean sendVideo = false;
        for (MediaStream stream : localStreams) {
            sendAudio |= !stream.audioTracks.isEmpty();
            sendVideo |= !stream.videoTracks.isEmpty();
        }
        boolean receiveAudio = !"false".equals(constraints.get("OfferToReceiveAudio"));
        boolean receiveVideo = "true".equals(constraints.get("OfferToReceiveVideo"));
        StringBuilder sdp = new StringBuilder("v=0\r\no=- ").append(sessionId).append(' ').append(version++)
                .append(" IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        section(sdp, "audio", 111, sendAudio, receiveAudio);
        section(sdp, "video", 96, sendVideo, receiveVideo);
        return sdp.toString();
    }

    private void section(StringBuilder sdp, String kind, int payload, boolean send, boolean receive) {
        if (!send && !receive) {
            return;
        }
        String direction = send ? (receive ? "sendrecv" : "sendonly") : "recvonly";
        sdp.append("m=").append(kind).append(" 9 UDP/TLS/RTP/SAVPF ").append(payload).append("\r\n")
                .append("a=ice-ufrag:").append(iceUfrag).append("\r\n")
                .append("a=").append(direction).append("\r\n");
    }
}
