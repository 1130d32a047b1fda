/*
 * Stateless helpers for sRGB conversion, which blendArgb builds on, for index guards, Compose
 * modifier branches, NamedKey factories, trace checks and account mapping. Only isTraceEnabled
 * keeps state: it caches a reflected method and a tag in two mutable fields that later calls
 * reuse.
 */
package util.common

import E0.Modifier
import accounts.AccountItem
import android.os.Trace
import android.util.Log
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlin.math.pow
import money.priceAmount
import ru.alfabank.mobile.android.basepayments.data.dto.PaymentAccount
import s2.NamedKey

object CommonUtils2 {

    /**
     * This applies the sRGB encoding curve, which is linear below 0.0031308 and a 1/2.4 power
     * above it; for example, 0.5 encodes to about 0.735.
     */
    @Suppress("MagicNumber")
    fun linearToSrgb(col: Float) = if (col > 0.0031308f) {
        (col.toDouble().pow(0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776).toFloat()
    } else {
        12.92f * col
    }

    /**
     * This is the inverse of linearToSrgb, so 0.5 decodes to about 0.214.
     */
    @Suppress("MagicNumber")
    fun srgbToLinear(col: Float) = if (col <= 0.04045f) {
        col / 12.92f
    } else {
        ((col + 0.055f) / 1.055f).toDouble().pow(2.4000000953674316).toFloat()
    }

    /**
     * With size 3, index 3 fails here but passes checkPositionIndex, which also admits the end
     * position.
     */
    fun checkIndex(index: Int, size: Int) {
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
    }

    fun checkPositionIndex(index: Int, size: Int) {
        if (index < 0 || index > size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
    }

    /**
     * Bounds are checked before order, so (-1, 10, 3) throws IndexOutOfBoundsException while (2,
     * 1, 3) throws IllegalArgumentException. An empty range where fromIndex equals toIndex passes.
     */
    fun checkRangeBounds(fromIndex: Int, toIndex: Int, size: Int) {
        if (fromIndex < 0 || toIndex > size) {
            throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
        }
        if (fromIndex > toIndex) {
            throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
        }
    }

    // Blends two ARGB colors, interpolating the color channels in linear space
    @Suppress("MagicNumber")
    fun blendArgb(startColor: Int, fraction: Float, endColor: Int): Int {
        if (startColor == endColor) {
            return startColor
        }
        val startA = (startColor shr 24 and 0xff) / 255.0f
        val startR = srgbToLinear((startColor shr 16 and 0xff) / 255.0f)
        val startG = srgbToLinear((startColor shr 8 and 0xff) / 255.0f)
        val startB = srgbToLinear((startColor and 0xff) / 255.0f)
        val endR = srgbToLinear((endColor shr 16 and 0xff) / 255.0f)
        val endG = srgbToLinear((endColor shr 8 and 0xff) / 255.0f)
        val endB = srgbToLinear((endColor and 0xff) / 255.0f)
        // Alpha is interpolated directly, without the linear conversion applied to the color
        // channels.
        val alpha = ((endColor shr 24 and 0xff) / 255.0f - startA) * fraction + startA
        val red = (endR - startR) * fraction + startR
        val green = (endG - startG) * fraction + startG
        val blue = (endB - startB) * fraction + startB
        // Blending opaque black and white at 0.5 gives a linear value of 0.5, which encodes and
        // scales to about 187.5 and rounds to 0xFFBCBCBC.
        val redOut = linearToSrgb(red) * 255.0f
        val greenOut = linearToSrgb(green) * 255.0f
        val blueOut = linearToSrgb(blue) * 255.0f
        return (Math.round(alpha * 255.0f) shl 24) or
            (Math.round(redOut) shl 16) or
            (Math.round(greenOut) shl 8) or
            Math.round(blueOut)
    }

    @Suppress("UndocumentedPublicFunction")
    fun checkNoNulls(collection: Collection<Any?>) {
        // The !! throws NullPointerException at the first null element, and an empty collection
        // passes.
        collection.forEach { element ->
            element!!
        }
    }

    fun Modifier.applyIfNotNull(
        value: Any?,
        trueAction: Function4<Any?, Any?, Any?, Any?, Any?>,
        composer: s0.Composer,
        changed: Int,
    ): Modifier {
        // Every startReplaceGroup call here is matched by an end(false) in the same branch and one
        // after it, so both branches leave the same balance.
        composer.startReplaceGroup(1116830427)
        // Used when there is no value: leaves the modifier unchanged
        val falseAction: (Modifier, s0.Composer, Int) -> Modifier = { modifier, _, _ -> modifier }
        val result: Modifier
        if (value != null) {
            composer.startReplaceGroup(58767755)
            val shiftedChanged = changed shr 3
            // trueAction gets the Modifier companion, the value, the composer and flags derived
            // from changed. Its result, cast to Modifier, is chained onto this.
            result = this.then(
                trueAction.invoke(
                    Modifier,
                    value,
                    composer,
                    (changed and 0x70) or (((shiftedChanged and 8) shl 3) or 6) or (shiftedChanged and 0x380),
                ) as Modifier
            )
            composer.end(false)
        } else {
            composer.startReplaceGroup(58822129)
            result = this.then(falseAction(Modifier, composer, (changed shr 3) and 0x70 or 6))
            composer.end(false)
        }
        composer.end(false)
        return result
    }

    fun Modifier.applyIf(
        condition: Boolean,
        trueAction: Function3<Any?, Any?, Any?, Any?>,
        composer: s0.Composer,
        changed: Int,
    ): Modifier {
        composer.startReplaceGroup(-1724265578)
        // Used when the condition does not hold: leaves the modifier unchanged
        val falseAction: (Modifier, s0.Composer, Int) -> Modifier = { modifier, _, _ -> modifier }
        val result: Modifier
        // This follows the same shape as applyIfNotNull, but trueAction gets only the companion,
        // the composer and the fixed flag 6.
        if (condition) {
            composer.startReplaceGroup(-166146550)
            result = this.then(trueAction.invoke(Modifier, composer, 6) as Modifier)
            composer.end(false)
        } else {
            composer.startReplaceGroup(-166098903)
            result = this.then(falseAction(Modifier, composer, 6))
            composer.end(false)
        }
        composer.end(false)
        return result
    }

    /**
     * createTag, createLabel and createName are identical, each wrapping only the name in a
     * NamedKey.
     */
    fun createTag(name: String): NamedKey =
        NamedKey(name)

    fun createLabel(name: String): NamedKey =
        NamedKey(name)

    fun createName(name: String): NamedKey =
        NamedKey(name)

    /**
     * Once isTagEnabledMethod is set, every later isTraceEnabled call skips Trace.isEnabled and
     * goes straight to the reflected method.
     */
    var traceTag: Long = 0

    var isTagEnabledMethod: Method? = null

    @Suppress("SwallowedException")
    fun isTraceEnabled(): Boolean {
        // If Trace.isEnabled or the Trace class is missing, the error is swallowed and reflection
        // runs instead.
        try {
            if (isTagEnabledMethod == null) {
                return Trace.isEnabled()
            }
        } catch (e: NoSuchMethodError) {
            // Falls back to reflection below
        } catch (e: NoClassDefFoundError) {
            // Falls back to reflection below
        }
        return try {
            if (isTagEnabledMethod == null) {
                val tagApplication = Trace::class.java.getField("TRACE_TAG_APP")
                traceTag = tagApplication.getLong(null)
                val parameterTypes = arrayOf(Long::class.javaPrimitiveType!!)
                isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", *parameterTypes)
            }
            isTagEnabledMethod!!.invoke(null, traceTag) as Boolean
        } catch (e: Exception) {
            // A failure inside isTagEnabled is rethrown, directly if it is a RuntimeException and
            // wrapped otherwise. Any other failure is logged and returns false.
            if (e is InvocationTargetException) {
                val cause = e.cause
                if (cause is RuntimeException) {
                    throw cause
                }
                throw RuntimeException(cause)
            }
            Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
            false
        }
    }

    /**
     * The amount is converted with priceAmount, and the other fields pass through in order.
     */
    fun toTransaction(account: PaymentAccount): AccountItem {
        val currency = account.currency
        val accountBalance = account.amount.priceAmount()
        return AccountItem(
            account.name,
            account.number,
            accountBalance,
            currency
        )
    }

}
