package app.actions

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

/** One link's interaction state: the interactions it is in, as bits: 1 focused, 2 hovered, 4 pressed. */
class LinkStateInteractionSourceObserver(@JvmField val interactionState: MutableIntState = mutableIntStateOf(0))
