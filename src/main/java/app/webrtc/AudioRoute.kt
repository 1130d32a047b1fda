package app.webrtc

/** Where call audio plays. */
enum class AudioRoute {
    SPEAKER_PHONE,
    EARPIECE,
    WIRED_HEADSET,
    BLUETOOTH,
}
