package tW0

/** The camera device a session is opened on; [impl] creates its sessions. */
class CameraDeviceCompat(@JvmField val impl: Any)
