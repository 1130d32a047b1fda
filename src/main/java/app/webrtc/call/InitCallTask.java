/*
 * Callable that sets up a call on the manager's executor. It first copies the manager's executor,
 * RTC configuration and factory into WebRtcCall's static fields. It then creates an audio source
 * and a disabled audio track, a peer connection observed by a CallPeerObserver, a state holder and
 * a polling thread. Finally it builds a local stream with audio and, when requested, video, and
 * adds it to the peer connection. Every later step here uses the static factory, so that field is
 * set first.
 */
package app.webrtc.call;

import java.util.concurrent.Callable;

import org.webrtc.EglBase;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;

import logging.AppLog;
import sip.CallPollRunnable;
import state.StateHolder;

public final class InitCallTask implements Callable {
    public final boolean videoEnabled;
    public final WebRtcManager manager;

    public InitCallTask(WebRtcManager manager, boolean videoEnabled) {
        this.manager = manager;
        this.videoEnabled = videoEnabled;
    }

    @Override
    public Object call() {
        WebRtcCall call = this.manager.call;
        PeerConnectionFactory peerFactory = this.manager.peerFactory;
        EglBase eglBase = this.manager.eglBase;
        PeerConnection.RTCConfiguration rtcConfig = this.manager.rtcConfig;
        AppLog.debug("ACWebRTCCall", "initCall");
        // These fields are static, so they are shared by every WebRtcCall and overwritten on each
        // init.
        WebRtcCall.executor = this.manager.executor;
        WebRtcCall.rtcConfig = rtcConfig;
        WebRtcCall.factory = peerFactory;
        call.videoEnabled = this.videoEnabled;
        call.eglBase = eglBase;
        AppLog.debug("ACWebRTCCall", "initCallInternal");
        MediaConstraints audioConstraints = new MediaConstraints();
        AppLog.debug("ACWebRTCCall", "factory: " + WebRtcCall.factory);
        if (call.audioSource != null) {
            AppLog.debug("ACWebRTCCall", "audioSource not null");
        }
        // Keep at least 3 seconds between the stored audio time and creating a new audio source
        long waitTime = 3000L - (System.currentTimeMillis() - WebRtcCall.audioReleaseTime);
        AppLog.debug("ACWebRTCCall", "createAudioSource waitTime: " + waitTime);
        // Example: if audio was released 1200 ms ago, waitTime is 1800 and the thread sleeps that
        // long. If it was released 5000 ms ago, waitTime is -2000 and there is no sleep.
        if (waitTime > 0L) {
            try {
                Thread.sleep(waitTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        call.audioSource = WebRtcCall.factory.createAudioSource(audioConstraints);
        AppLog.debug("ACWebRTCCall", "Audio source created");
        call.audioTrack = WebRtcCall.factory.createAudioTrack("2", call.audioSource);
        AppLog.debug("ACWebRTCCall", "Audio track created");
        // The track starts disabled, so no audio is sent until something enables it, such as
        // WebRtcCallTask's mute case with hold set to false.
        call.audioTrack.setEnabled(false);
        MediaConstraints peerConstraints = new MediaConstraints();
        call.peerConnection = WebRtcCall.factory.createPeerConnection(WebRtcCall.rtcConfig, peerConstraints, new CallPeerObserver(call));
        AppLog.debug("ACWebRTCCall", "Peer connection created");
        call.stateHolder = new StateHolder(1);
        // The poller runs on its own new thread, not on the executor, and starts before the local
        // stream is attached.
        new Thread(new CallPollRunnable(call, 5)).start();
        call.localStream = WebRtcCall.factory.createLocalMediaStream("ACStream");
        call.localStream.addTrack(call.audioTrack);
        // Uses the flag copied onto the call above, so video is created and added only when it was
        // requested.
        if (call.videoEnabled) {
            call.createVideoTrack();
            call.localStream.addTrack(call.videoTrack);
        }
        call.peerConnection.addStream(call.localStream);
        AppLog.debug("ACWebRTCCall", "Peer stream created");
        AppLog.debug(WebRtcManager.LOG_TAG, "end of init call internal");
        return null;
    }
}
