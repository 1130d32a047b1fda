package app.events

/**
 * A crash-reporting session's files and metadata: its id, the user id set for it (a marked reference
 * whose mark means "not written yet") and the store its metadata goes to.
 */
class SessionFileStore(
    @JvmField val sessionId: Any?,
    @JvmField val userId: Any?,
    @JvmField val metadataStore: Any?,
)
