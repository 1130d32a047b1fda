package app.rules

/**
 * A capture result with the tag of the configuration it came through; a [timestamp] of -1 keeps
 * the result's own.
 */
class TaggedResult(
    @JvmField val result: androidx.camera.core.impl.CameraCaptureResult,
    @JvmField val tag: Any?,
    private val timestamp: Long
) : androidx.camera.core.impl.CameraCaptureResult {
    override fun getTimestamp(): Long = if (timestamp == -1L) result.timestamp else timestamp
}
