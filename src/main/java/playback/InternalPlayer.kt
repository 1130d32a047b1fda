package playback

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * The player's playback side. It takes playlist changes as messages on its looper (20: remove
 * arg2 items from the front, with the shuffle order as obj), keeps its own copy of the playlist
 * length, and acknowledges each change through onAck on the application looper.
 */
class InternalPlayer(itemCount: Int, looper: Looper, private val onAck: () -> Unit) {
    var itemCount = itemCount
        private set

    private val applicationHandler = Handler(Looper.myLooper() ?: Looper.getMainLooper())

    val handler = HandlerWrapper(Handler(looper) { message -> handle(message) })

    private fun handle(message: Message): Boolean {
        if (message.what != MSG_REMOVE_MEDIA_SOURCES) return false
        itemCount -= minOf(message.arg2, itemCount)
        applicationHandler.post(onAck)
        return true
    }

    /** The handler of the playback looper. */
    class HandlerWrapper(val looperHandler: Handler)

    companion object {
        const val MSG_REMOVE_MEDIA_SOURCES = 20
    }
}
