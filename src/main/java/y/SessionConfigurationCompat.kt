package y

/** The configuration of a capture session: its session type and the surfaces it outputs to. */
class SessionConfigurationCompat(@JvmField val sessionType: Int, @JvmField val outputs: List<Any?>)
