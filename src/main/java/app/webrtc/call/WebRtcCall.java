package app.webrtc.call;

import java.util.concurrent.ScheduledExecutorService;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.EglBase;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;
import org.webrtc.VideoTrack;

import context.ContextHolder;
import sdp.CallSdpObserver;
import state.StateHolder;

/** One WebRTC call: its media, its peer connection and the descriptions it negotiates. */
public final class WebRtcCall {
    public static ScheduledExecutorService executor;
    public static PeerConnection.RTCConfiguration rtcConfig;
    public static PeerConnectionFactory factory;
    /** When the last call released its audio source, in wall-clock milliseconds. */
    public static volatile long audioReleaseTime;

    public final ContextHolder contextHolder;
    public final CallSdpObserver sdpObserver = new CallSdpObserver(this);
    public boolean videoEnabled;
    public boolean videoMuted;
    public EglBase eglBase;
    public AudioSource audioSource;
    public AudioTrack audioTrack;
    public VideoTrack videoTrack;
    public PeerConnection peerConnection;
    public StateHolder stateHolder;
    public MediaStream localStream;
    public volatile SessionDescription localDescription;

    public WebRtcCall(ContextHolder contextHolder) {
        this.contextHolder = contextHolder;
    }

    /** On hold no media is asked for; video is asked for while it is on and not muted. */
    public MediaConstraints createMediaConstraints(boolean hold) {
        MediaConstraints constraints = new MediaConstraints();
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", String.valueOf(!hold)));
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo",
                String.valueOf(!hold && videoEnabled && !videoMuted)));
        return constraints;
    }

    public void createVideoTrack() {
        videoTrack = factory.createVideoTrack("3", factory.createVideoSource(false));
    }

    /** Adds a video track to the local stream unless it has one. */
    public void prepareVideo() {
        if (videoTrack == null) {
            createVideoTrack();
            localStream.addTrack(videoTrack);
        }
    }

    /** Disposes the audio and records when, so the next call waits before taking the microphone. */
    public void releaseAudio() {
        if (audioTrack != null) {
            audioTrack.dispose();
        }
        if (audioSource != null) {
            audioSource.dispose();
        }
        audioReleaseTime = System.currentTimeMillis();
    }
}
