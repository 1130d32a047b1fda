package calls

import app.webrtc.AudioRoute
import callscreen.CallScreen

/** Hears the audio route changes of a call for its [screen]; [controller] joined them. */
class AudioRouteListener(
    val controller: Any,
    val screen: Any,
) {
    fun onAudioRouteChanged(route: AudioRoute) {
        (screen as CallScreen).showAudioRoute(route)
    }
}
