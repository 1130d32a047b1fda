package w

import android.hardware.camera2.CameraDevice
import y.q_2

/**
 * Opens a synchronized capture session: [s] gives a result that is this opener, now holding the
 * camera, configuration and surfaces, or fails when the opener or the camera is gone.
 */
class i0_2 {
    @JvmField
    var device: CameraDevice? = null
    @JvmField
    var configuration: q_2? = null
    @JvmField
    var surfaces: List<*>? = null

    companion object {
        @JvmStatic
        fun s(opener: i0_2?, device: CameraDevice?, configuration: q_2?, surfaces: List<*>?): H8.o_2 {
            val result = H8.o_2()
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
