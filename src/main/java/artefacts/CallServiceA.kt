package artefacts

/** The HTTP service of the second call API (Retrofit makes its implementation). */
interface CallServiceA
