package stateactionfactory

import stateactions.StateAction
import statemodels.ActiveState

/** Makes the action for a list of states. */
class StateActionFactory {
    fun forActiveState(active: ActiveState, states: List<Any?>) = StateAction(active, states)

    fun forStates(states: List<Any?>) = StateAction(null, states)
}
