/*
 * Packs several orderings into one Comparator, chosen by a kind fixed at construction. Some kinds
 * forward to a stored two-argument function and turn its Number result into an Int. Others inspect
 * Calendars, camera output configs or paired items directly. Casts happen on every call, so a
 * mismatched type throws ClassCastException.
 */
package comparators

import android.media.MediaCodec
import androidx.camera.core.impl.SessionConfig
import camera.PrimaryOutput
import compare.IntComparator
import extract.ValueExtractor
import functions.BiFunction
import lambdas.ComparatorLambda
import mappings.OrdinalMap
import matching.MatchMode
import matching.PairedItem
import pairs.PairFunction
import java.util.Calendar
import java.util.Comparator

/**
 * One [Comparator] type for several orderings; [kind] picks the ordering and
 * [target] holds the function or selectors that ordering uses.
 */
class ComparatorAdapter(
    val target: Any,
    val kind: Int,
) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        return when (kind) {
            /* PairFunction variants */ 2, 3 -> ((target as PairFunction).invoke(a, b) as Number).toInt()
            5 -> ((target as BiFunction).invoke(a, b) as Number).toInt()
            7 -> ((target as IntComparator).invoke(a, b) as Number).toInt()
            /* (a,b) -> Int lambdas */ 8, 9 -> ((target as ComparatorLambda).invoke(a, b) as Number).toInt()
            // Subtracting a's value from b's sorts in descending order: values 3 and 5 yield 2, so
            // a goes after b.
            4 -> (target as ValueExtractor).let { ext ->
                ext.extract(b) - ext.extract(a)
            }
            6 -> {
                val first = (a as Calendar).timeInMillis
                val second = (b as Calendar).timeInMillis
                // Later dates come first.
                if (first < second) 1 else if (first == second) 0 else -1
            }
            // Container classes match exactly, so subclasses rank 1. For example, a MediaCodec
            // output (2) against a PrimaryOutput one (0) returns 2, placing a later.
            0 -> {
                // MediaCodec outputs sort last, PrimaryOutput first, everything else in between.
                val firstContainer = (a as SessionConfig.OutputConfig).surface.containerClass
                val firstPriority = when (firstContainer) {
                    MediaCodec::class.java -> 2
                    PrimaryOutput::class.java -> 0
                    else -> 1
                }
                val secondContainer = (b as SessionConfig.OutputConfig).surface.containerClass
                val secondPriority = when (secondContainer) {
                    MediaCodec::class.java -> 2
                    PrimaryOutput::class.java -> 0
                    else -> 1
                }
                firstPriority - secondPriority
            }
            1 -> {
                val first = a as PairedItem
                val second = b as PairedItem
                val firstMode = first.mode
                val secondMode = second.mode
                val cases = OrdinalMap.cases
                // Each mode is ranked via OrdinalMap.cases by ordinal: 5 becomes 0, 3 or 4 becomes
                // 1, 1 or 2 becomes 2, and 6 becomes 3. Any other case throws.
                val firstRank = when (cases[firstMode.ordinal]) {
                    1, 2 -> 2
                    3, 4 -> 1
                    5 -> 0
                    6 -> 3
                    else -> throw NoWhenBranchMatchedException()
                }
                val secondRank = when (cases[secondMode.ordinal]) {
                    1, 2 -> 2
                    3, 4 -> 1
                    5 -> 0
                    6 -> 3
                    else -> throw NoWhenBranchMatchedException()
                }
                // Ranks only decide whether quantities are compared; the first item's case then
                // picks descending (1, 2), ascending (3, 4) or equal.
                if (firstRank == secondRank) {
                    // Same rank: order by quantity, descending or ascending depending on the mode.
                    when (cases[first.mode.ordinal]) {
                        1, 2 -> second.quantity.value.compareTo(first.quantity.value)
                        3, 4 -> first.quantity.value.compareTo(second.quantity.value)
                        else -> 0
                    }
                } else if (firstMode == MatchMode.DEFAULT) {
                    // Differing ranks are not returned directly: DEFAULT sorts last, then EQUALS
                    // sorts first, and otherwise MatchMode declaration order decides.
                    1
                } else if (secondMode == MatchMode.DEFAULT) {
                    -1
                } else if (firstMode == MatchMode.EQUALS) {
                    -1
                } else if (secondMode == MatchMode.EQUALS) {
                    1
                } else {
                    firstMode.compareTo(secondMode)
                }
            }
            else -> (target as Array<Function1<Any?, Comparable<Any?>?>>).let { selectors ->
                var result = 0
                // Any unlisted kind lands here. The first selector whose values differ decides,
                // with null before non-null, and ties or an empty array give 0.
                for (sel in selectors) {
                    val cmp = compareValues(sel(a), sel(b))
                    if (cmp != 0) {
                        result = cmp
                        break
                    }
                }
                result
            }
        }
    }
}
