package w

/** A capture session being opened; [opener] is the opener of its synchronized session. */
class CaptureSession(@JvmField val opener: Any?)
