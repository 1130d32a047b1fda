package accountscreen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

/** The account screen's state holder: user events go to [actions], in [coroutineScope]. */
class AccountScreenViewModel(val coroutineScope: CoroutineScope) {
    val actions = MutableSharedFlow<Any>(extraBufferCapacity = 64)
}
