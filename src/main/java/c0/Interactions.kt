package c0

import androidx.compose.foundation.interaction.Interaction

/** The pointer entered (hover starts). */
class g_2 : Interaction

/** The pointer left; [a] is the hover it ends. */
class h(@JvmField val a: g_2) : Interaction

/** Focus gained. */
class d_2 : Interaction

/** Focus lost; [a] is the focus it ends. */
class e_2(@JvmField val a: d_2) : Interaction
