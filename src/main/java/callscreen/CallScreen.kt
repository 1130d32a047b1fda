package callscreen

import android.view.View
import app.webrtc.AudioRoute

/** The call screen's audio controls: the speaker button, shown when it is of use and lit while the speaker plays. */
class CallScreen(val speakerButton: View) {
    fun setSpeakerButtonAllowed(allowed: Boolean) {
        speakerButton.visibility = if (allowed) View.VISIBLE else View.GONE
    }

    fun showAudioRoute(route: AudioRoute) {
        speakerButton.isActivated = route == AudioRoute.SPEAKER_PHONE
    }
}
