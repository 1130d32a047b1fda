package app.capture

import android.hardware.camera2.CameraCaptureSession

/** Holds the capture callback that deferred capture events are delivered to. */
class CaptureCallbackHolder(@JvmField val callback: CameraCaptureSession.CaptureCallback)
