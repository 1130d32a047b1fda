// Stand-in for the WebRTC library (not served by any registry): creates sources, tracks, streams and
// peer connections.
package org.webrtc;

import org.webrtc.audio.AudioDeviceModule;

public class PeerConnectionFactory {
    public final AudioDeviceModule audioDeviceModule;

    PeerConnectionFactory(AudioDeviceModule audioDeviceModule) {
        this.audioDeviceModule = audioDeviceModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource(constraints);
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        return new AudioTrack(id, source);
    }

    public VideoSource createVideoSource(boolean isScreencast) {
        return new VideoSource(isScreencast);
    }

    public VideoTrack createVideoTrack(String id, VideoSource source) {
        return new VideoTrack(id, source);
    }

    public MediaStream createLocalMediaStream(String label) {
        return new MediaStream(label);
    }

    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration rtcConfig, MediaConstraints constraints,
            PeerConnection.Observer observer) {
        if (rtcConfig == null) {
            throw new NullPointerException("rtcConfig");
        }
        return new PeerConnection(rtcConfig, observer);
    }

    public static class Builder {
        private AudioDeviceModule audioDeviceModule;

        public Builder setAudioDeviceModule(AudioDeviceModule audioDeviceModule) {
            this.audioDeviceModule = audioDeviceModule;
            return this;
        }

        /**
         * No PeerConnectionFactory.initialize call is needed first, and an unset audio device
         * module stays null; WebRTC throws IllegalStateException without initialize and builds a
         * default JavaAudioDeviceModule.
         */
        public PeerConnectionFactory createPeerConnectionFactory() {
            return new PeerConnectionFactory(audioDeviceModule);
        }
    }
}
