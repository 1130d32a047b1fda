/*
 * Refresh and Finish carry no data, so each is a single object.
 */
package sourceevents

/** What a source reports. */
sealed class SourceEvent {
    data class Check(val value: Any?) : SourceEvent()
    object Refresh : SourceEvent()
    data class Error(val message: String?) : SourceEvent()
    object Finish : SourceEvent()
    data class Ready(val value: Any?) : SourceEvent()
}
