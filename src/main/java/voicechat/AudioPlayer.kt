package voicechat

import android.media.MediaPlayer

/** Plays voice messages with [player]; [position] is where playback stands, in ms. */
class AudioPlayer(val player: MediaPlayer = MediaPlayer()) {
    val position: Int get() = player.currentPosition

    fun stop() {
        if (player.isPlaying) player.stop()
        player.reset()
    }
}
