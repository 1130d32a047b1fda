package prefetchstrategy

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Prefetches the first items of a nested list; itemCount is how many. */
class NestedPrefetchStrategy(count: Int) {
    val itemCount: MutableState<Int> = mutableStateOf(count)
}
