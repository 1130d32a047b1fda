// Stand-in for the WebRTC library (not served by any registry): an audio track fed by an audio source.
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    public final AudioSource source;

    AudioTrack(String id, AudioSource source) {
        super(id);
        this.source = source;
    }
}
