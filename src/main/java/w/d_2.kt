package w

/** A capture session being opened; [b] is the opener of its synchronized session. */
class d_2(@JvmField val b: Any?)
