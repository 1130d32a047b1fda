// Stand-in for the WebRTC library (not served by any registry): a source of video (a camera or the screen).
package org.webrtc;

public class VideoSource extends MediaSource {
    public final boolean isScreencast;

    VideoSource(boolean isScreencast) {
        this.isScreencast = isScreencast;
    }
}
