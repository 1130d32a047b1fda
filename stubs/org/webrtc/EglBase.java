// Stand-in for the WebRTC library (not served by any registry): the EGL context that video
// rendering shares. Nothing here renders.
package org.webrtc;

public interface EglBase {
}
