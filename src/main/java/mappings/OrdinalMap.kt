package mappings

import matching.MatchMode

/** Switch table over MatchMode: the case number (1 to 6) of each mode, by ordinal. */
object OrdinalMap {
    @JvmField
    val cases = IntArray(MatchMode.values().size).also { cases ->
        MatchMode.values().forEachIndexed { i, mode -> cases[mode.ordinal] = i + 1 }
    }
}
