package app.cameraui

/** An action of the camera screen on its camera. */
class CameraAction(val camera: Any)
