package artefacts

/** Marks the artefact [id] of [source] as read. */
data class MarkAsReadRequest(val id: String, val source: String)
