package selection

import mvi.Effect
import mvi.State

/** The selected items. */
data class SelectionState(val items: Set<Any?>) : State

interface SelectionEffect : Effect

/** An item joins the selection. */
class ItemAdded(val item: Any?) : SelectionEffect

/** The selection stays as it is. */
object Unchanged : SelectionEffect
