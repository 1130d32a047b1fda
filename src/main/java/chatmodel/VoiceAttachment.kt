package chatmodel

/** A voice message: its audio [url], its [duration] in ms, and how far it has been played. */
data class VoiceAttachment(val id: String, val url: String, val duration: Long, val progress: Float = 0f, val state: PlaybackState = IdleState(false)) {
    companion object {
        /**
         * [attachment] with a new playback [progress] and [state]. In the generated defaults [mask], bits
         * 1 and 512 keep the attachment's url and duration in place of the ones given.
         */
        fun withState(attachment: VoiceAttachment, url: String?, progress: Float, state: PlaybackState, duration: Long?, mask: Int): VoiceAttachment =
            attachment.copy(
                url = if ((mask and 1) != 0 || url == null) attachment.url else url,
                duration = if ((mask and 512) != 0 || duration == null) attachment.duration else duration,
                progress = progress,
                state = state,
            )
    }
}
