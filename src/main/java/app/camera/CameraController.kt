package app.camera

/**
 * Opens the camera and (re)builds its capture session through the given actions, keeping the camera's
 * state.
 */
class CameraController(
    private val openCamera: (CameraController) -> Unit,
    private val configureSession: (CameraController) -> Unit,
) {
    @Volatile
    var state: CameraState = CameraState.CLOSED

    var sessions = 0
        private set

    fun tryOpen(fromRetry: Boolean) {
        state = CameraState.OPENING
        openCamera(this)
    }

    fun refreshSession() {
        sessions++
        configureSession(this)
    }
}
