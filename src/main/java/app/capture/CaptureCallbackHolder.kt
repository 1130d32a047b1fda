package app.capture

/** Holds the capture callback that deferred capture events are delivered to: the session's holder. */
typealias CaptureCallbackHolder = session.CallbackHolder
