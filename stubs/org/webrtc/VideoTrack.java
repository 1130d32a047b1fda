// Stand-in for the WebRTC library (not served by any registry): a video track fed by a video source.
package org.webrtc;

public class VideoTrack extends MediaStreamTrack {
    public final VideoSource source;

    VideoTrack(String id, VideoSource source) {
        super(id);
        this.source = source;
    }
}
