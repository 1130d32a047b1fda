/*
 * Checks CommonUtils2's colour conversions, argument checks, tag, transaction and trace helpers,
 * and its applyIf and applyIfNotNull modifier extensions under Robolectric. Each modifier
 * extension should add the given modifier only when its condition holds or its value is non-null,
 * and return the receiver itself otherwise.
 */
package util.common

import E0.Modifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowTrace
import ru.alfabank.mobile.android.basepayments.data.dto.PaymentAccount
import util.common.CommonUtils2.applyIf
import util.common.CommonUtils2.applyIfNotNull
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class CommonUtils2Test {
    /**
     * Passes for any thrown exception, whatever its type.
     */
    private fun fails(block: () -> Unit) = assertTrue(runCatching(block).isFailure)

    @Test
    fun colorsAndChecks() {
        assertEquals(0.735f, CommonUtils2.linearToSrgb(0.5f), 0.001f)
        assertEquals(0.214f, CommonUtils2.srgbToLinear(0.5f), 0.001f)
        // -1 is opaque white: the blend's 0xBC (188) channel matches the asserted 0.735 times 255,
        // not a plain midpoint of 128.
        assertEquals(0xFFBCBCBC.toInt(), CommonUtils2.blendArgb(0xFF000000.toInt(), 0.5f, -1))
        assertEquals(0x12345678, CommonUtils2.blendArgb(0x12345678, 0.3f, 0x12345678))
        CommonUtils2.checkIndex(1, 2)
        // Unlike checkIndex, a position index may equal the size: 2 passes here, while
        // checkIndex(2, 2) fails below.
        CommonUtils2.checkPositionIndex(2, 2)
        CommonUtils2.checkRangeBounds(1, 1, 2)
        CommonUtils2.checkNoNulls(listOf(1, 2))
        fails { CommonUtils2.checkIndex(2, 2) }
        fails { CommonUtils2.checkPositionIndex(-1, 2) }
        assertTrue(runCatching { CommonUtils2.checkRangeBounds(2, 1, 2) }.exceptionOrNull() is IllegalArgumentException)
        fails { CommonUtils2.checkNoNulls(listOf(1, null)) }
        assertEquals("tag", CommonUtils2.createTag("tag").toString())
        // A balance of 10.505 is expected back as 10.51, two decimal places with the half rounded
        // up.
        assertEquals(BigDecimal("10.51"), CommonUtils2.toTransaction(PaymentAccount("Card", "40817", BigDecimal("10.505"), "RUB")).balance)
        // Robolectric's trace shadow must be enabled before isTraceEnabled can report true.
        ShadowTrace.setEnabled(true)
        assertTrue(CommonUtils2.isTraceEnabled())
    }

    @Test
    fun modifiersAppliedOnlyWhenGiven() {
        val base = object : Modifier {}
        val extra = object : Modifier {}
        val composer = s0.Composer()
        val withValue = base.applyIfNotNull("v", { m, v, _, _ -> if (v == "v") extra else m as Modifier }, composer, 0)
        assertEquals(Modifier.Combined(base, extra), withValue)
        assertSame(base, base.applyIfNotNull(null, { _, _, _, _ -> extra }, composer, 0))
        assertEquals(Modifier.Combined(base, extra), base.applyIf(true, { _, _, _ -> extra }, composer, 0))
        assertSame(base, base.applyIf(false, { _, _, _ -> extra }, composer, 0))
        // Neither helper should leave a group open on the composer.
        assertTrue(composer.groups.isEmpty())
        assertSame(extra, Modifier.then(extra))
    }
}
