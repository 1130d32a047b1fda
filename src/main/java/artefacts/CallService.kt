package artefacts

/** The HTTP service of calls and their artefacts (Retrofit makes its implementation). */
interface CallService {
    fun markAsRead(endpoint: String, request: MarkAsReadRequest): io.reactivex.Completable
}
