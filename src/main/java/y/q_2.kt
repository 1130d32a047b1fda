package y

/** The configuration of a capture session: its session type and the surfaces it outputs to. */
class q_2(@JvmField val sessionType: Int, @JvmField val outputs: List<Any?>)
