// Stand-in for the WebRTC library (not served by any registry): the audio device (microphone and
// speaker) of a peer connection factory.
package org.webrtc.audio;

public interface AudioDeviceModule {
    void release();
}
