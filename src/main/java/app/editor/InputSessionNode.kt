package app.editor

import kotlinx.coroutines.Job

/** An editor node that owns at most one input session at a time: [activeSession] is the running one. */
class InputSessionNode {
    @Volatile
    var activeSession: Job? = null
}
