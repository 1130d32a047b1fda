package stateactions

import statemodels.ActiveState

/** What to do with a list of [states]: go to [active] when one is in force, else offer them all. */
data class StateAction(val active: ActiveState?, val states: List<Any?>)
