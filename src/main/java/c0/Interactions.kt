package c0

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction

/** The pointer entered (hover starts). */
typealias g_2 = HoverInteraction.Enter

/** The pointer left; its enter is the hover it ends. */
typealias h = HoverInteraction.Exit

/** Focus gained. */
typealias d_2 = FocusInteraction.Focus

/** Focus lost; its focus is the one it ends. */
typealias e_2 = FocusInteraction.Unfocus

/** The hover an exit ends. */
val h.a: g_2 get() = enter

/** The focus an unfocus ends. */
val e_2.a: d_2 get() = focus
