package artefacts

/** The HTTP service of actions on artefacts (Retrofit makes its implementation). */
interface ArtefactActionsService
