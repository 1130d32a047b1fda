package voicechat

import chatmodel.ChatMessage
import chatmodel.VoiceAttachment
import io.reactivex.disposables.Disposable

/** The voice message playing now: the progress ticks' [disposable] and the message with its attachment. */
class Playback {
    var disposable: Disposable? = null
    var current: Pair<ChatMessage, VoiceAttachment>? = null
}
