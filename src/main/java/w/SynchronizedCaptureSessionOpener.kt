package w

import android.hardware.camera2.CameraDevice
import y.SessionConfigurationCompat

/**
 * Opens a synchronized capture session: [openCaptureSession] gives a result that is this opener, now
 * holding the camera, configuration and surfaces, or fails when the opener or the camera is gone.
 */
class SynchronizedCaptureSessionOpener {
    @JvmField
    var device: CameraDevice? = null
    @JvmField
    var configuration: SessionConfigurationCompat? = null
    @JvmField
    var surfaces: List<*>? = null

    companion object {
        @JvmStatic
        fun openCaptureSession(
            opener: SynchronizedCaptureSessionOpener?,
            device: CameraDevice?,
            configuration: SessionConfigurationCompat?,
            surfaces: List<*>?
        ): H8.CameraFuture {
            val result = H8.CameraFuture()
            if (opener == null || device == null) {
                result.setException(IllegalStateException("The camera or the session opener is closed"))
                return result
            }
            opener.device = device
            opener.configuration = configuration
            opener.surfaces = surfaces
            result.set(opener)
            return result
        }
    }
}
