/*
 * Runs the CommonHelpers utility functions under Robolectric and checks each against literal
 * expected values: string appenders and concatenators, map puts, seeded hashes, flag and argument
 * checks, Moshi adapter and Retrofit service lookup, spannable labels, and log-backed reporting.
 * Because the expectations are exact strings and numbers, any change in argument order or in how
 * null is rendered fails an equality. The last test reads ShadowLog, so it only sees what the
 * helpers write through android.util.Log.
 */
package app.util

import android.support.v4.media.session.b_2
import android.text.SpannableStringBuilder
import app.attributes.AttributeItem
import app.elements.ElementModel
import app.flags.FlagSource
import app.metrics.MetricBuilder
import app.spans.SpanSpec
import com.google.firebase.perf.util.Timer
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import retrofit2.Retrofit
import retrofit2.http.GET

@RunWith(RobolectricTestRunner::class)
class CommonHelpersTest {
    /**
     * A one-endpoint Retrofit interface that gives resolveService a service type to create.
     */
    interface Api { @GET("x") fun x(): retrofit2.Call<okhttp3.ResponseBody> }

    @Test
    fun appendsAndConcatenatesInTheirOrder() {
        // Both append calls write into this one builder, so the expected text is the first call's
        // output followed by the second's.
        val sb = StringBuilder()
        CommonHelpers.appendMixedValues(sb, "a", null, true, "d")
        CommonHelpers.appendMixedValuesReordered(sb, false, "x", null, "y")
        // Traced: a, null, true and d give anulltrued, and the second call adds false, x, null and
        // y in the order passed, giving falsexnully; null is written as the text null.
        assertEquals("anulltruedfalsexnully", sb.toString())
        // The string argument comes first in the result even though it is passed after the number.
        assertEquals("p42", CommonHelpers.concatLong(42, "p"))
        assertEquals("event0000000001_", CommonHelpers.concatThree("event", "0000000001", "_"))
        assertEquals("n=[1, 2];", CommonHelpers.concatList("n=", ";", listOf(1, 2)))
        assertEquals("f=true!", CommonHelpers.concatBoolean("f=", "!", true))
        assertEquals("ab[1]c", CommonHelpers.appendListAndBuild(StringBuilder(), "a", "b", listOf(1), "c"))
        assertEquals("[2]s", CommonHelpers.appendArrayListAndBuild(StringBuilder(), arrayListOf(2), "s"))
        assertEquals("i5sx", CommonHelpers.buildLongChain(5, "i", "s", "x").toString())
        assertEquals("ab", CommonHelpers.newConcat("a", "b").toString())
        assertEquals("ftruemcs", CommonHelpers.buildBooleanChain(true, "f", "m", "c", "s").toString())
        assertEquals("null", CommonHelpers.buildString(4, null, "s"))
        // Three placeholders and a count of 3, but only two array values, so the third %s is
        // expected to render as null.
        assertEquals("a|b|null", CommonHelpers.formatString(3, "%s|%s|%s", "t", arrayOf("a", "b")))
        // -1 is written as unsigned 32-bit hex, which is eight f digits.
        assertEquals("ffffffff", CommonHelpers.appendHexString(-1, StringBuilder()))
        assertEquals("?17", CommonHelpers.newSizedBuffer(17, "?"))
        // The value is random, so the checks cover only its length and that two calls differ.
        val id = CommonHelpers.randomIdString("toString(...)")
        assertEquals(36, id.length)
        assertNotEquals(id, CommonHelpers.randomIdString("toString(...)"))
    }

    @Test
    fun putsEntriesHashesAndReadsFlags() {
        val map = HashMap<String, Any?>()
        CommonHelpers.putIntegerAndInt(map, "a", null, 2, "b")
        // Both entries use key c, so the second put replaces the first and only 4 remains.
        CommonHelpers.putTwoEntries(3, map, "c", 4, "c")
        // containsKey is checked separately because map["a"] is null both for a missing key and
        // for a key stored with null.
        assertTrue(map.containsKey("a"))
        assertNull(map["a"])
        assertEquals(2, map["b"])
        assertEquals(4, map["c"])
        // This follows the (hash + seed) * multiplier form checked on the next call: 0.0 hashes to
        // 0, so (0 + 7) * 31 = 217.
        assertEquals(217, CommonHelpers.hashDoubleSeeded(0.0, 7, 31))
        val element = ElementModel()
        assertEquals((element.hashCode() + 1) * 3, CommonHelpers.hashElementSeeded(element, 1, 3))
        // Index 1 is expected to yield true, the second of the two values given to FlagSource.
        assertTrue(CommonHelpers.getBooleanChecked(FlagSource(false, true), 1, "flag"))
        assertEquals(listOf(AttributeItem("n", "v", 2, true)), CommonHelpers.listOfAttributes("n", "v", 2, true))
        CommonHelpers.requireIntValues(0, 1, 2, 3, 4)
        // A single negative value among the five makes the call throw, and runCatching turns that
        // into a failure result.
        assertTrue(runCatching { CommonHelpers.requireIntValues(0, 1, -2, 3, 4) }.isFailure)
    }

    @Test
    fun resolvesAdaptersAndServices() {
        val adapter = CommonHelpers.resolveInstance(Moshi.Builder().build(), List::class.java, "items", "q")
        // Moshi reads untyped JSON numbers as Double, so 1 comes back as 1.0.
        assertEquals(listOf("a", 1.0), adapter.fromJson("[\"a\", 1]"))
        // Retrofit requires the base URL to end with a slash.
        val retrofit = Retrofit.Builder().baseUrl("http://localhost/").build()
        assertTrue(CommonHelpers.resolveService(retrofit, "q", Api::class.java, "q") is Api)
    }

    @Test
    fun spansPostsAndReports() {
        val text = SpannableStringBuilder("x")
        // The label is appended after the existing "x", so its span starts at index 1, carrying
        // flag 5 and a style attribute of 9.
        CommonHelpers.appendSpannedLabel(5, text, "label", 9)
        assertEquals("xlabel", text.toString())
        val span = text.getSpans(0, text.length, SpanSpec::class.java).single()
        assertEquals(5, span.flag)
        assertEquals(1, text.getSpanStart(span))
        assertEquals(9, text.getSpans(0, text.length, b_2.StyleAttr::class.java).single().attr)

        // The tag is the prefix plus the number, proc-1234, and the message is the text. The line
        // is checked in the log below.
        CommonHelpers.postFormattedText(1234, "proc-", "hello")
        val target = MetricBuilder("target")
        val timer = Timer()
        // The first target receives the timer's microseconds. The other target is logged as
        // name=value under the MetricReporter tag.
        CommonHelpers.applyToTargets(timer, target, MetricBuilder("other"))
        assertEquals(timer.micros, target.value)
        // Each log entry is flattened to tag:msg so it can be matched as a single string.
        val logs = ShadowLog.getLogs().map { it.tag + ":" + it.msg }
        assertTrue(logs.contains("proc-1234:hello"))
        assertTrue(logs.contains("MetricReporter:other=0"))
    }
}
