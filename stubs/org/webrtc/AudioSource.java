// Stand-in for the WebRTC library (not served by any registry): a source of audio (the microphone).
package org.webrtc;

public class AudioSource extends MediaSource {
    public final MediaConstraints constraints;

    AudioSource(MediaConstraints constraints) {
        this.constraints = constraints;
    }
}
