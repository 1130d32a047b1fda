package voicechat

import presenters.BasePresenter

/** The chat screen's presenter. */
class ChatPresenter(
    val audioPlayer: AudioPlayer = AudioPlayer(),
    val playback: Playback = Playback(),
    val errorHandler: ChatErrorHandler = ChatErrorHandler(),
) : BasePresenter()
