package reducers

import kotlinx.coroutines.CoroutineScope
import mvi.Command
import mvi.Effect
import mvi.State

/** Folds an effect into the next state. */
interface StateReducer {
    fun reduce(scope: CoroutineScope, state: State, effect: Effect): State
}

/** Maps an effect to the command it needs, or null. */
interface EffectMapper {
    fun mapEffect(scope: CoroutineScope, state: State, effect: Effect): Command?
}
