package callaudio

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import app.webrtc.WebRTCAudioManager
import callscreen.CallScreen
import calls.AudioRouteListener

/**
 * Joins a call screen to the call's audio: hands the audio manager its context and the system
 * audio service, and has its route changes reach [screen] on the main thread.
 */
class CallAudioController(context: Context, screen: CallScreen) {
    val webRTCAudioManager: WebRTCAudioManager = WebRTCAudioManager.getInstance()

    val mainHandler: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }

    init {
        webRTCAudioManager.context = context
        webRTCAudioManager.audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        webRTCAudioManager.listener = AudioRouteListener(this, screen)
    }
}
