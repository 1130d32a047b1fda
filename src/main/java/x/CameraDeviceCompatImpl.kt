package x

import y.SessionConfigurationCompat

/**
 * The camera device side of session opening: [createCaptureSession] asks it to create a session with a
 * configuration.
 */
class CameraDeviceCompatImpl {
    @JvmField
    val created = ArrayList<SessionConfigurationCompat>()

    fun createCaptureSession(configuration: SessionConfigurationCompat) {
        created.add(configuration)
    }
}
