package app.persistence

import app.core.CoreComponent

/** The persistence layer's shared state: the component it was set up with. */
class PersistenceState private constructor() {
    @Volatile
    var component: CoreComponent? = null

    companion object {
        val instance = PersistenceState()
    }
}
