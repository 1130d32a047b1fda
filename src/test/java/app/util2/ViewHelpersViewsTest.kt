/*
 * Runs ViewHelpers' Android-facing helpers under Robolectric: window-insets padding, delayed
 * transitions, masked vertical padding, resource-name lookup, colour darkness, subtitle cue text
 * sizes, size scaling, quiet closing, spanned text and country flag text. Insets tests attach
 * views to a freshly set-up Activity, then dispatch insets built by bars, which set only
 * system-bar values. The transition test idles the main looper so that work posted by the helper
 * runs before the asserts. The resource checks depend on resource ids of the app under test.
 */
package app.util2

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.FrameLayout
import androidx.core.graphics.Insets
import androidx.media3.common.text.Cue
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import currency.CurrencyCode
import java.io.Closeable
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ViewHelpersViewsTest {
    /**
     * The application context is enough for detached views; views that need a window get one
     * through activity().
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    /** Counts the requests for window insets. */
    private class CountingView(context: Context) : View(context) {
        // Incremented on every requestApplyInsets call, so tests can see whether and when the
        // helper asked for insets.
        var requests = 0
        override fun requestApplyInsets() {
            requests++
            super.requestApplyInsets()
        }
    }

    /**
     * Only the system-bars type is set, so the resulting padding reflects exactly these four
     * values.
     */
    private fun bars(left: Int, top: Int, right: Int, bottom: Int) = WindowInsetsCompat.Builder()
        .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(left, top, right, bottom)).build()

    /** An activity of the host app, in the host's theme. */
    private fun activity() = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Each call builds a new Activity, so every attached view gets its own window.
     */
    private fun attach(view: View) = activity().setContentView(view)

    private fun paddings(view: View) = listOf(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)

    @Test
    fun insetsPadAttachedViewsOverTheirBasePaddingAndDetachedOnesOnceAttached() {
        val attached = CountingView(context).apply { setPadding(5, 6, 7, 8) }
        attach(attached)
        // Read after attaching, so only the request made by applyTargetInsetsPadding is counted.
        val before = attached.requests
        ViewHelpers.applyTargetInsetsPadding(attached, 0, false)
        assertEquals(before + 1, attached.requests)
        // Base padding 5, 6, 7, 8 plus insets 1, 2, 3, 4 gives 6, 8, 10, 12.
        ViewCompat.dispatchApplyWindowInsets(attached, bars(1, 2, 3, 4))
        assertEquals(listOf(6, 8, 10, 12), paddings(attached))
        // Each dispatch starts again from the padding captured at install.
        ViewCompat.dispatchApplyWindowInsets(attached, bars(0, 10, 0, 0))
        // Base 5, 6, 7, 8 plus 0, 10, 0, 0 gives 5, 16, 7, 8, not an addition to the previous
        // result.
        assertEquals(listOf(5, 16, 7, 8), paddings(attached))

        val detached = CountingView(context).apply { setPadding(1, 1, 1, 1) }
        // A detached view is not asked for insets yet; the request follows on attaching, exactly
        // once.
        ViewHelpers.applyTargetInsetsPadding(detached, 0, false)
        assertEquals(0, detached.requests)
        attach(detached)
        assertEquals(1, detached.requests)
        ViewCompat.dispatchApplyWindowInsets(detached, bars(1, 2, 3, 4))
        // Base 1, 1, 1, 1 plus 1, 2, 3, 4 gives 2, 3, 4, 5.
        assertEquals(listOf(2, 3, 4, 5), paddings(detached))
    }

    @Test
    fun targetBlockConsumesTheInsetsUnlessMaskBit2IsSet() {
        val consuming = View(context)
        // Mask 0 with the flag set returns the dispatched insets as consumed.
        ViewHelpers.applyTargetInsetsPadding(consuming, 0, true)
        assertTrue(ViewCompat.dispatchApplyWindowInsets(consuming, bars(1, 2, 3, 4)).isConsumed)

        val passing = View(context)
        // Mask 2 returns the insets unconsumed with their system-bar values intact, while still
        // padding the view from zero to 1, 2, 3, 4.
        ViewHelpers.applyTargetInsetsPadding(passing, 2, true)
        val result = ViewCompat.dispatchApplyWindowInsets(passing, bars(1, 2, 3, 4))
        assertFalse(result.isConsumed)
        assertEquals(Insets.of(1, 2, 3, 4), result.getInsets(WindowInsetsCompat.Type.systemBars()))
        assertEquals(listOf(1, 2, 3, 4), paddings(passing))
    }

    @Test
    fun delayedTransitionRunsTheBlockOnce() {
        val group = FrameLayout(context)
        val child = View(context)
        group.addView(child)
        attach(group)
        var runs = 0
        // The group is attached; the block runs once and its visibility change still takes effect.
        ViewHelpers.runWithDelayedTransition(group) {
            runs++
            child.visibility = View.GONE
        }
        // Drains work posted to the main looper before checking.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, runs)
        assertEquals(View.GONE, child.visibility)
    }

    @Test
    fun setVerticalPaddingKeepsTopForBit2AndBottomForBit8() {
        val view = View(context).apply { setPadding(1, 2, 3, 4) }
        // Mask 0 sets both top and bottom; left and right are never touched.
        ViewHelpers.setVerticalPadding(20, 40, 0, view)
        assertEquals(listOf(1, 20, 3, 40), paddings(view))
        // Mask 2 keeps the top at 20 and sets only the bottom, to 6.
        ViewHelpers.setVerticalPadding(5, 6, 2, view)
        assertEquals(listOf(1, 20, 3, 6), paddings(view))
        // Mask 8 keeps the bottom at 6 and sets only the top, to 7.
        ViewHelpers.setVerticalPadding(7, 8, 8, view)
        assertEquals(listOf(1, 7, 3, 6), paddings(view))
    }

    @Test
    fun resourceNamesFallBackForMissingIds() {
        // A known id gives its entry name, -1 gives UNKNOWN, and an id that does not resolve gives
        // a question mark followed by the number.
        assertEquals("ic_currency_pk", ViewHelpers.getResourceNameSafe(context, 2131235668))
        assertEquals("UNKNOWN", ViewHelpers.getResourceNameSafe(context, -1))
        assertEquals("?2131689471", ViewHelpers.getResourceNameSafe(context, 2131689471))

        val view = View(context)
        // A view without an id has View.NO_ID, -1, and reads as UNKNOWN.
        assertEquals("UNKNOWN", ViewHelpers.getViewResourceName(view))
        view.id = 2131231861
        assertEquals("ic_currency_at", ViewHelpers.getViewResourceName(view))

        // Layout id -1 with a null second argument reads as UNDEFINED.
        assertEquals("UNDEFINED", ViewHelpers.getLayoutResourceName(-1, null))
    }

    @Test
    fun isDarkColorWeighsTheChannelsByLuma() {
        // Pure red and pure blue count as dark while pure green does not, so the channels are
        // weighted unequally; mid grey at 128 falls on the light side.
        assertTrue(ViewHelpers.isDarkColor(Color.RED))
        assertTrue(ViewHelpers.isDarkColor(Color.BLUE))
        assertFalse(ViewHelpers.isDarkColor(Color.GREEN))
        assertFalse(ViewHelpers.isDarkColor(Color.rgb(128, 128, 128)))
    }

    @Test
    fun clearTextSizeSpansRemovesOnlySizeSpansAndCopiesFixedText() {
        val bold = StyleSpan(Typeface.BOLD)
        val editable = SpannableString("caption").apply {
            setSpan(AbsoluteSizeSpan(10), 0, 3, 0)
            setSpan(RelativeSizeSpan(2f), 0, 3, 0)
            setSpan(bold, 0, 3, 0)
        }
        // A mutable SpannableString with three spans and a fractional text size go in.
        val builder = Cue.Builder().setText(editable).setTextSize(0.5f, Cue.TEXT_SIZE_TYPE_FRACTIONAL_IGNORE_PADDING)
        ViewHelpers.clearTextSizeSpans(builder)
        // Both the size type and the size come back unset.
        assertEquals(Cue.TYPE_UNSET, builder.textSizeType)
        assertEquals(Cue.DIMEN_UNSET, builder.textSize, 0f)
        // Mutable text is edited in place: same instance, both size spans removed, the style span
        // kept.
        assertSame(editable, builder.text)
        assertEquals(listOf<Any>(bold), editable.getSpans(0, editable.length, Any::class.java).toList())

        // SpannedString is immutable, so the helper must put a Spannable copy into the builder
        // before removing spans.
        val fixed = SpannedString(SpannableString("fixed").apply {
            setSpan(AbsoluteSizeSpan(10), 0, 5, 0)
            setSpan(bold, 0, 5, 0)
        })
        val copying = Cue.Builder().setText(fixed)
        ViewHelpers.clearTextSizeSpans(copying)
        val copy = copying.text as Spannable
        assertNotSame(fixed, copy)
        assertEquals("fixed", copy.toString())
        assertEquals(listOf<Any>(bold), copy.getSpans(0, copy.length, Any::class.java).toList())
        // The original keeps its size span; only the copy is stripped.
        assertEquals(1, fixed.getSpans(0, fixed.length, AbsoluteSizeSpan::class.java).size)
    }

    @Test
    fun scaleSizeScalesByTheChosenDimension() {
        // -Float.MAX_VALUE is the unset value and passes through unchanged.
        val unset = -Float.MAX_VALUE
        assertEquals(unset, ViewHelpers.scaleSize(unset, 0, 1000, 2000), 0f)
        // Kind 0 scales by the last argument, 0.05 × 2000 = 100; kind 1 by the one before, 0.05 ×
        // 1000 = 50; kind 2 returns the size as is; kind 3 gives the unset value.
        assertEquals(100f, ViewHelpers.scaleSize(0.05f, 0, 1000, 2000), 1e-4f)
        assertEquals(50f, ViewHelpers.scaleSize(0.05f, 1, 1000, 2000), 1e-4f)
        assertEquals(0.05f, ViewHelpers.scaleSize(0.05f, 2, 1000, 2000), 0f)
        assertEquals(unset, ViewHelpers.scaleSize(0.05f, 3, 1000, 2000), 0f)
    }

    @Test
    fun closeQuietlySwallowsIOExceptions() {
        var closes = 0
        // The IOException thrown from close is swallowed and the null closeable is ignored; close
        // ran exactly once.
        ViewHelpers.closeQuietly(Closeable {
            closes++
            throw IOException("closed twice")
        })
        ViewHelpers.closeQuietly(null)
        assertEquals(1, closes)
    }

    @Test
    fun toSpannedTextSizesTheTextAndAddsTheGivenSpans() {
        val bold = StyleSpan(Typeface.BOLD)
        // A null entry in the span list causes no error; the text gets a size span of 14 and the
        // bold span over all five characters.
        val text = ViewHelpers.toSpannedText("Total", 14, listOf(bold, null))
        assertEquals("Total", text.toString())
        val size = text.getSpans(0, text.length, AbsoluteSizeSpan::class.java).single()
        assertEquals(14, size.size)
        assertEquals(listOf(0, 5), listOf(text.getSpanStart(bold), text.getSpanEnd(bold)))
    }

    @Test
    fun countryFlagTextShowsTheIconOrElseTheSymbol() {
        // Uses an activity context, which carries the host theme, rather than the application
        // context.
        val context = activity()
        // A currency with an icon gives its two-letter code as text, overlaid by an ImageSpan
        // bounded to 30 by 30, plus a size span of 16.
        val pk = ViewHelpers.createCountryFlagText(CurrencyCode.PK, context, 30, 16)
        assertEquals("PK", pk.toString())
        assertEquals(Rect(0, 0, 30, 30), pk.getSpans(0, 2, ImageSpan::class.java).single().drawable.bounds)
        assertEquals(16, pk.getSpans(0, 2, AbsoluteSizeSpan::class.java).single().size)

        // Null sizes leave the icon at its intrinsic bounds and add no size span.
        val at = ViewHelpers.createCountryFlagText(CurrencyCode.AT, context, null, null)
        val icon = at.getSpans(0, 2, ImageSpan::class.java).single().drawable
        assertEquals(Rect(0, 0, icon.intrinsicWidth, icon.intrinsicHeight), icon.bounds)
        assertTrue(icon.intrinsicWidth > 0)
        assertEquals(0, at.getSpans(0, 2, AbsoluteSizeSpan::class.java).size)

        // A currency without an icon falls back to its symbol, with no image span.
        val us = ViewHelpers.createCountryFlagText(CurrencyCode.US, context, 30, 16)
        assertEquals("$", us.toString())
        assertEquals(0, us.getSpans(0, us.length, ImageSpan::class.java).size)
    }
}
