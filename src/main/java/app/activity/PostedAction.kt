package app.activity

/** An action posted to the main thread; it runs once, however often it is handled. */
class PostedAction(private val action: Runnable) {
    var handled = false
        private set

    companion object {
        @JvmStatic
        fun handle(posted: PostedAction) {
            if (!posted.handled) {
                posted.handled = true
                posted.action.run()
            }
        }
    }
}
