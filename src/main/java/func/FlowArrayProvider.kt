package func

import kotlinx.coroutines.flow.Flow

/** Gives a new array with one slot for each of [flows], for the combined values. [tag] names the caller. */
class FlowArrayProvider(@JvmField val flows: Array<Flow<*>>, @JvmField val tag: Int) : () -> Array<Any?> {
    override fun invoke(): Array<Any?> = arrayOfNulls(flows.size)
}
