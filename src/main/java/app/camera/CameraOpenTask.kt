package app.camera

/** A pending request to open the camera. */
class CameraOpenTask(val camera: CameraController)
