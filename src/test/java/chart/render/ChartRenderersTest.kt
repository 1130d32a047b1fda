package chart.render

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.content.res.Resources
import components.Axis
import components.HorizontalAlignment
import components.MarkerShape
import components.Orientation
import components.VerticalAlignment
import highlight.HighlightEntry
import okhttp3.Response
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import provider.DataProvider
import utils.Transformer
import utils.ViewPort

@RunWith(RobolectricTestRunner::class)
class ChartRenderersTest {
    /**
     * Concrete renderer whose stubs all throw if reached; computeTicks and computeRange are
     * inherited unchanged.
     */
    private class Axes(viewPort: ViewPort, transformer: Transformer, axis: Axis) : AxisRenderer(viewPort, transformer, axis) {
        override fun compareValues(a: Any?, b: Any?): Boolean? = TODO()
        override fun executeRequest(a: String, b: String): Response = TODO()
        override fun getApplicationContext(): Context = TODO()
        override fun isValidUrl(a: String): Boolean = TODO()
        override fun logEvent(a: String, b: String, c: String, d: Int, e: Int, vararg args: String) = TODO()
        override fun onTrackListenerAdded() = TODO()
        override fun onTrackListenerRemoved() = TODO()
        override fun seekInternal(a: Long, b: Int, c: Boolean) = TODO()
        override fun selectTracks(a: Array<String>, b: Int) = TODO()
        override fun setContext(a: Context) = TODO()
    }

    /**
     * Only the first entryCount values count, and the entries array may hold more slots, so it is
     * cut to that length before comparing.
     */
    private fun ticks(axis: Axis) = axis.entries.copyOf(axis.entryCount)

    @Test
    fun computeTicksRoundsTheIntervalForcesLabelsAndCountsDecimals() {
        val axis = Axis().apply { labelCount = 5 }
        val renderer = Axes(ViewPort(), Transformer(ViewPort()), axis)
        // The range 3..47 over 5 labels gives a raw step of 8.8, which is expected to round to 10.
        // The ticks are then the multiples of 10 inside the range, 10 to 40, and no decimals are
        // needed to print them.
        renderer.computeTicks(3f, 47f)
        assertArrayEquals(floatArrayOf(10f, 20f, 30f, 40f), ticks(axis), 0f)
        assertEquals(0, axis.decimals)

        // A range of 1.0 over 5 labels gives a step of 0.2. The first multiple at or above -0.1 is
        // 0, so the ticks run from 0 to 0.8 and one decimal digit is enough.
        renderer.computeTicks(-0.1f, 0.9f)
        assertArrayEquals(floatArrayOf(0f, 0.2f, 0.4f, 0.6f, 0.8f), ticks(axis), 1e-6f)
        assertEquals(1, axis.decimals)

        axis.labelCount = 3
        axis.forceLabels = true
        // With forceLabels the count is used as given: 3 labels over 0..1 gives a step of 1 / (3 -
        // 1) = 0.5, and both ends appear.
        renderer.computeTicks(0f, 1f)
        assertArrayEquals(floatArrayOf(0f, 0.5f, 1f), ticks(axis), 0f)

        axis.labelCount = 0
        // A label count of zero leaves no entries rather than failing.
        renderer.computeTicks(0f, 1f)
        assertEquals(0, axis.entryCount)
    }

    @Test
    fun computeRangeUsesTheVisibleValuesOnlyWhenZoomed() {
        val viewPort = ViewPort().apply { contentRect.set(0f, 0f, 100f, 200f) }
        // The zoomed ticks expected below cover exactly the 0..50 value range given to prepare.
        val transformer = Transformer(viewPort).apply { prepare(0f, 10f, 0f, 50f) }
        val axis = Axis().apply { labelCount = 5 }
        val renderer = Axes(viewPort, transformer, axis)
        // At the default scale the passed range is used: 2000 over 5 labels is a step of 400,
        // giving -800 to 800.
        renderer.computeRange(-1000f, 1000f)
        assertArrayEquals(floatArrayOf(-800f, -400f, 0f, 400f, 800f), ticks(axis), 0f)

        // Once zoomed, the passed range gives way to the visible values. 0..50 over 5 labels is a
        // step of 10, and both ends land on ticks, so there are six entries.
        viewPort.scale = 2f
        renderer.computeRange(-1000f, 1000f)
        assertArrayEquals(floatArrayOf(0f, 10f, 20f, 30f, 40f, 50f), ticks(axis), 1e-4f)
    }

    @Test
    fun dataRendererSetsUpItsPaints() {
        // Only the constructor runs here, so none of the stubbed members is reached.
        val renderer = object : DataRenderer(object : DataProvider {}, ViewPort()) {
            override fun drawData(canvas: Canvas) = TODO()
            override fun drawExtras(canvas: Canvas) = TODO()
            override fun drawHighlighted(canvas: Canvas, highlights: Array<HighlightEntry>) = TODO()
            override fun drawValues(canvas: Canvas) = TODO()
            override fun compareValues(a: Any?, b: Any?): Boolean? = TODO()
            override fun executeRequest(a: String, b: String): Response = TODO()
            override fun getApplicationContext(): Context = TODO()
            override fun isValidUrl(a: String): Boolean = TODO()
            override fun logEvent(a: String, b: String, c: String, d: Int, e: Int, vararg args: String) = TODO()
            override fun onTrackListenerAdded() = TODO()
            override fun onTrackListenerRemoved() = TODO()
            override fun seekInternal(a: Long, b: Int, c: Boolean) = TODO()
            override fun selectTracks(a: Array<String>, b: Int) = TODO()
            override fun setContext(a: Context) = TODO()
        }
        assertEquals(Paint.Style.FILL, renderer.fillPaint.style)
        assertEquals(true, renderer.fillPaint.isAntiAlias)
        assertEquals(Color.rgb(63, 63, 63), renderer.textPaint.color)
        assertEquals(Paint.Align.CENTER, renderer.textPaint.textAlign)
        // The text size is 9 scaled by the screen density, so the expected value follows the
        // Robolectric display rather than a fixed pixel count.
        assertEquals(9f * Resources.getSystem().displayMetrics.density, renderer.textPaint.textSize, 1e-3f)
        assertEquals(Paint.Style.STROKE, renderer.strokePaint.style)
        assertEquals(2f, renderer.strokePaint.strokeWidth, 0f)
    }

    @Test
    fun switchMapsNumberEachConstant() {
        // Each switch map is indexed by ordinal and holds case numbers starting at 1. The first
        // two maps are checked to number every constant in declaration order; the alignment maps
        // are spot-checked on one constant each.
        assertEquals(listOf(1, 2, 3, 4, 5, 6), MarkerShape.values().map { EnumSwitchMaps.`$SwitchMap$components$MarkerShape`[it.ordinal] })
        assertEquals(listOf(1, 2), Orientation.values().map { EnumSwitchMaps.`$SwitchMap$components$Orientation`[it.ordinal] })
        assertEquals(3, EnumSwitchMaps.`$SwitchMap$components$VerticalAlignment`[VerticalAlignment.CENTER.ordinal])
        assertEquals(2, EnumSwitchMaps.`$SwitchMap$components$HorizontalAlignment`[HorizontalAlignment.RIGHT.ordinal])
    }
}
