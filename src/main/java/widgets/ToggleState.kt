package widgets

import androidx.compose.runtime.mutableStateOf

/** A toggle whose [enabled] state is observed. */
class ToggleState(initial: Boolean) {
    @JvmField val enabled = mutableStateOf(initial)
}
