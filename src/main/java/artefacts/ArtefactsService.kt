package artefacts

/** The HTTP service of the artefact list (Retrofit makes its implementation). */
interface ArtefactsService
