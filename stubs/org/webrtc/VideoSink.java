// Stand-in for the WebRTC library (org.webrtc), which no registry serves.
package org.webrtc;

/** Receives video frames. */
public interface VideoSink {
    void onFrame(VideoFrame frame);
}
