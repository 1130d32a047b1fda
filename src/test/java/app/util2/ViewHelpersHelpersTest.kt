/*
 * Checks the non-UI helpers on ViewHelpers: caller-location strings read from the stack, cache
 * keys, Sentry hint storage and classification, biometric error logging, chunked stream reading,
 * assertion message formatting, and guards that require the kotlinx.serialization Json format.
 * Each test compares against literal strings or library results, so output formats are fixed
 * exactly.
 */
package app.util2

import io.sentry.Hint
import io.sentry.hints.ApplyScopeData
import io.sentry.hints.Backfillable
import io.sentry.hints.Cached
import io.sentry.util.HintUtils
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.AbstractDecoder
import kotlinx.serialization.encoding.AbstractEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.modules.EmptySerializersModule
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.io.ByteArrayInputStream
import java.util.ArrayDeque

@RunWith(RobolectricTestRunner::class)
class ViewHelpersHelpersTest {

    @Test
    fun callerLocationNamesTheCallingLine() {
        // getCallerMethodLocation is called on the very next line, so its expected number is this
        // frame's line plus one.
        val line = Throwable().stackTrace[0].lineNumber + 1
        val withMethod = ViewHelpers.getCallerMethodLocation()
        // The format is .(File.kt:line), and only the method variant appends the calling method's
        // name.
        assertEquals(".(ViewHelpersHelpersTest.kt:$line) callerLocationNamesTheCallingLine()", withMethod)
        // getCallerLocation is called two lines below getCallerMethodLocation, hence line + 2.
        assertEquals(".(ViewHelpersHelpersTest.kt:${line + 2})", ViewHelpers.getCallerLocation())
    }

    @Test
    fun cacheKeyUsesTheQualifiedName() {
        assertEquals("kotlin.String_cache_key", ViewHelpers.getCacheKey(String::class))
        // An anonymous object has no qualified name, so the key starts with the text null.
        assertEquals("null_cache_key", ViewHelpers.getCacheKey(object {}::class))
    }

    @Test
    fun hintsAreStoredAndReadByType() {
        // The value is stored as the Sentry SDK hint, which is why HintUtils.getSentrySdkHint
        // returns it too. Type checks match it as a List but not as a String.
        val hints = ViewHelpers.createHints(listOf(1))
        assertEquals(listOf(1), ViewHelpers.getHint(hints))
        assertTrue(ViewHelpers.hasHintOfType(hints, List::class.java))
        assertFalse(ViewHelpers.hasHintOfType(hints, String::class.java))
        assertEquals(listOf(1), HintUtils.getSentrySdkHint(hints))
        // A Hint with nothing stored yields null.
        assertNull(ViewHelpers.getHint(Hint()))
    }

    @Test
    fun crashHintAndHybridSdkFlag() {
        // A plain value and a Backfillable that is also ApplyScopeData count as crash hints. A
        // Cached hint and a Backfillable alone do not.
        assertTrue(ViewHelpers.isCrashHint(ViewHelpers.createHints("plain")))
        assertFalse(ViewHelpers.isCrashHint(ViewHelpers.createHints(object : Cached {})))
        assertFalse(ViewHelpers.isCrashHint(ViewHelpers.createHints(object : Backfillable {
            override fun shouldEnrich() = true
        })))
        assertTrue(ViewHelpers.isCrashHint(ViewHelpers.createHints(object : Backfillable, ApplyScopeData {
            override fun shouldEnrich() = true
        })))

        val hints = Hint()
        assertFalse(ViewHelpers.isFromHybridSdk(hints))
        hints.set("sentry:isFromHybridSdk", "true")
        // Only a Boolean true under this key sets the flag, and the string "true" does not.
        assertFalse(ViewHelpers.isFromHybridSdk(hints))
        hints.set("sentry:isFromHybridSdk", true)
        assertTrue(ViewHelpers.isFromHybridSdk(hints))
    }

    @Test
    fun biometricErrorReportsEveryCauseRootFirstUnderOneId() {
        // Clearing first lets the count below see only this call's entries.
        ShadowLog.clear()
        val root = IllegalStateException("sensor")
        // The wrapper has a null message and wraps root, so two entries are expected, with the
        // root cause first.
        ViewHelpers.reportBiometricError(errors.ErrorReporter, RuntimeException(null, root))
        val logs = ShadowLog.getLogsForTag("ErrorReporter")
        assertEquals(2, logs.size)
        assertTrue(logs[0].msg, logs[0].msg.endsWith("java.lang.IllegalStateException: sensor"))
        // The wrapper has no message, so its entry ends with its class instead.
        assertTrue(logs[1].msg.endsWith("class java.lang.RuntimeException"))
        // The id between "with id " and " - " must be the same in both entries, linking the causes
        // to one report.
        val id = logs[0].msg.substringAfter("with id ").substringBefore(" - ")
        assertTrue(logs[1].msg.contains("with id $id - "))
        // The logged throwable keeps the root cause's own stack trace.
        assertEquals(root.stackTrace.toList(), logs[0].throwable.stackTrace.toList())
    }

    @Test
    fun readAllBytesJoinsGrowingChunks() {
        for (size in listOf(0, 300, 5000)) {
            // The position-based byte pattern makes chunks joined in the wrong order or with gaps
            // show up as a mismatch. Size 0 covers an empty stream.
            val data = ByteArray(size) { (it * 7).toByte() }
            val read = ViewHelpers.readAllBytes(ByteArrayInputStream(data))
            assertArrayEquals(data, read)
        }
        // Joining an empty deque gives an empty array even when a total of 5 is passed.
        assertEquals(0, ViewHelpers.joinChunks(ArrayDeque(), 5).size)
    }

    @Test
    fun assertionMessagesAndFailures() {
        assertEquals("sum expected:<1> but was:<2>", ViewHelpers.formatAssertionMessage("sum", 1, 2))
        // When both values print the same (1 and 1L), class names are added to tell them apart,
        // and an empty message adds no prefix.
        assertEquals(
            "expected: java.lang.Integer<1> but was: java.lang.Long<1>",
            ViewHelpers.formatAssertionMessage("", 1, 1L)
        )
        // Null and the string "null" both print as null, so classes are shown, and the class of a
        // null value is written as null.
        assertEquals("expected: null<null> but was: java.lang.String<null>", ViewHelpers.formatAssertionMessage(null, null, "null"))
        try {
            // fail() after the call makes the test fail if no AssertionError is thrown, and a null
            // message must stay null.
            ViewHelpers.failAssertion(null)
            fail()
        } catch (e: AssertionError) {
            assertNull(e.message)
        }
        try {
            ViewHelpers.failAssertion("boom")
            fail()
        } catch (e: AssertionError) {
            assertEquals("boom", e.message)
        }
    }

    /**
     * A serializer that goes through JsonElement in both directions, so it only works when the
     * format is Json.
     */
    private object ViaJson : KSerializer<String> {
        override val descriptor = PrimitiveSerialDescriptor("ViaJson", PrimitiveKind.STRING)
        override fun deserialize(decoder: Decoder) = ViewHelpers.asJsonDecoder(decoder).decodeJsonElement().toString()
        override fun serialize(encoder: Encoder, value: String) =
            ViewHelpers.asJsonEncoder(encoder).encodeJsonElement(JsonPrimitive(value))
    }

    @OptIn(ExperimentalSerializationApi::class)
    @Test
    fun jsonGuardsPassJsonAndRefuseOtherFormats() {
        // Decoding returns the object's JSON text unchanged, and encoding "x" writes a quoted
        // string.
        assertEquals("{\"a\":1}", Json.decodeFromString(ViaJson, "{\"a\":1}"))
        assertEquals("\"x\"", Json.encodeToString(ViaJson, "x"))
        // Minimal non-Json decoder and encoder, used to trigger the guards.
        val decoder = object : AbstractDecoder() {
            override val serializersModule = EmptySerializersModule()
            override fun decodeElementIndex(descriptor: SerialDescriptor) = 0
        }
        val encoder = object : AbstractEncoder() {
            override val serializersModule = EmptySerializersModule()
        }
        // Each guard must throw IllegalStateException with the Json-only message.
        for (guard in listOf({ ViewHelpers.asJsonDecoder(decoder) }, { ViewHelpers.asJsonEncoder(encoder) })) {
            try {
                guard()
                fail()
            } catch (e: IllegalStateException) {
                assertTrue(e.message!!.startsWith("This serializer can be used only with Json format."))
            }
        }
    }
}
