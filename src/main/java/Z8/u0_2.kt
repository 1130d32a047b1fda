package Z8

import io.sentry.Hint
import io.sentry.util.HintUtils

/** Sentry hint helpers. */
object u0_2 {
    /** A hint carrying [value] as its type-check hint. */
    @JvmStatic
    fun E(value: Any): Hint = HintUtils.createWithTypeCheckHint(value)
}
