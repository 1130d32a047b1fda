package app.camera

import android.hardware.camera2.CameraDevice

/** Holds the camera device callback that deferred device events are delivered to. */
class DeviceCallbackHolder(@JvmField val callback: CameraDevice.StateCallback)
