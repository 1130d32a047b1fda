package todoactions

import todo.TodoCreatePresenter

/** A result handler chosen by kind: 22 hands the ToDo made to its create presenter. */
class PresenterAction(@JvmField val presenter: Any, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            22 -> (presenter as TodoCreatePresenter).onCreated(result)
            else -> throw IllegalArgumentException("Unknown action kind $kind")
        }
    }
}
