/*
 * Drives the Compose helpers on ViewHelpers through a test Composer and inspects the single UI
 * node each composition emits, reading its measure policy and its flattened modifier chain.
 * asyncImage is checked for how it builds the image request and size resolver, for skipping work
 * when its inputs are unchanged, and for passing load results to its state listener. Since loading
 * is asynchronous, the main looper is idled in a polling loop until that listener fires.
 * asyncImageContent and painterImage are checked for the elements they add, and getLocalValue and
 * createListSaver are called directly.
 */
package app.util2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Looper
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.draw.PainterElement
import androidx.test.core.app.ApplicationProvider
import coil3.ImageLoader
import coil3.compose.internal.ContentPainterElement
import coil3.request.ImageRequest
import coil3.request.NullRequestData
import coil3.size.SizeResolver
import coil3.request.ErrorResult
import coil3.request.SuccessResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import semanticslambdas.ContentDescriptionSetter

@RunWith(RobolectricTestRunner::class)
class ViewHelpersComposeTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val loader = ImageLoader.Builder(context).build()
    /**
     * Expected elements are compared by equality, so this same filter instance is passed to the
     * helpers and also used in the expected values.
     */
    private val filter = L0.ColorFilter(PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN))
    private val painter = object : Q0.Painter() {}

    /**
     * Every composition gets a fresh composer with the locals the helpers read. Its equality
     * delegate compares only the data of the two values.
     */
    private fun composer() = s0.Composer().apply {
        provide(e1.LocalContext, context)
        provide(M4.LocalAsyncImageModelEqualityDelegate, M4.EqualityDelegate { a, b -> a.data == b.data })
        provide(e1.LocalInspectionMode, false)
    }

    /**
     * Flattens nested Combined modifiers into one list, outer before inner, so a whole chain can
     * be compared with a plain list.
     */
    private fun chain(m: E0.Modifier): List<E0.Modifier> = if (m is E0.Modifier.Combined) chain(m.outer) + chain(m.inner) else listOf(m)

    /**
     * single() fails the test unless the composition emitted exactly one node.
     */
    private fun node(c: s0.Composer) = c.nodes.single() as d1.ComposeUiNode

    /**
     * Modifier, alignment, filter and state transform are fixed here. The transform wraps each
     * state in a one-element list, which is why results are read as (states.single() as
     * List<*>).single().
     */
    private fun asyncImage(c: s0.Composer, request: ImageRequest?, scale: b1.ContentScale, alpha: Float = 1f, onState: N4.StateListener = N4.StateListener {}) = c.compose {
        ViewHelpers.asyncImage(
            N4.AsyncImageState(request, loader), E0.Modifier, { s -> listOf(s) }, onState, E0.BiasAlignment.Center, scale, alpha, filter, 1,
            false, it, 0, 0,
        )
    }

    /**
     * Reads the request from the painter held by the only ContentPainterElement in the chain.
     */
    private fun requestOf(c: s0.Composer) =
        (chain(node(c).modifier).filterIsInstance<ContentPainterElement>().single().painter as M4.AsyncImagePainter).input.value.value.request

    @Test
    fun asyncImageBuildsRequestAndPainterAndShowsThem() {
        // A request that already has a ConstraintsSizeResolver is used unchanged. That resolver
        // also appears as the first modifier, and the node measures with
        // UseMinConstraintsMeasurePolicy.
        val sized = ImageRequest.Builder(context).data("a").size(M4.ConstraintsSizeResolver()).build()
        var cp = composer()
        asyncImage(cp, sized, b1.ContentScale.Fit)
        assertSame(sized, requestOf(cp))
        assertSame(M4.UseMinConstraintsMeasurePolicy, node(cp).measurePolicy)
        assertSame(sized.sizeResolver, chain(node(cp).modifier).first())

        // With no size set and ContentScale.None, the built request uses SizeResolver.ORIGINAL.
        cp = composer()
        asyncImage(cp, ImageRequest.Builder(context).data("b").build(), b1.ContentScale.None)
        assertEquals("b", requestOf(cp).data)
        assertSame(SizeResolver.ORIGINAL, requestOf(cp).sizeResolver)

        // A null request becomes one with NullRequestData and a ConstraintsSizeResolver placed
        // first in the chain, and its load ends in ErrorResult.
        cp = composer()
        val states = ArrayList<Any?>()
        asyncImage(cp, null, b1.ContentScale.Fit) { states.add(it) }
        val request = requestOf(cp)
        assertSame(NullRequestData, request.data)
        assertSame(request.sizeResolver as M4.ConstraintsSizeResolver, chain(node(cp).modifier).first())
        // The main looper is advanced in 10 ms steps until the listener records a state or five
        // seconds pass.
        val end = System.currentTimeMillis() + 5000
        while (states.isEmpty() && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
        assertTrue((states.single() as List<*>).single() is ErrorResult)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun asyncImageWithFitLoadsOnceLaidOutInABox() {
        // A 40x20 PNG is written to the cache directory so a real decode can be measured.
        val file = java.io.File(context.cacheDir, "own.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val cp = composer()
        val states = ArrayList<Any?>()
        asyncImage(cp, ImageRequest.Builder(context).data(file).build(), b1.ContentScale.Fit) { states.add(it) }
        // Laid out at 10x10 with Fit, the 40x20 image is scaled by 0.25 and loads as 10x5.
        cp.layout(10, 10)
        val end = System.currentTimeMillis() + 5000
        while (states.isEmpty() && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
        val image = ((states.single() as List<*>).single() as SuccessResult).image
        assertEquals(listOf(10, 5), listOf(image.width, image.height))
    }

    @Test
    fun asyncImageSkipsWhenNothingChanged() {
        val cp = composer()
        val request = ImageRequest.Builder(context).data("a").build()
        asyncImage(cp, request, b1.ContentScale.Fit)
        // The modifier is replaced by hand. If the next composition with equal inputs leaves it in
        // place, the node was not updated.
        node(cp).modifier = E0.Modifier
        asyncImage(cp, request, b1.ContentScale.Fit)
        assertSame(E0.Modifier, node(cp).modifier)
        // Changing only alpha does make the helper rebuild the modifier, and the new element
        // carries 0.5.
        asyncImage(cp, request, b1.ContentScale.Fit, 0.5f)
        assertEquals(0.5f, chain(node(cp).modifier).filterIsInstance<ContentPainterElement>().single().alpha)
    }

    @Test
    fun asyncImageContentMakesAPainterNodeClippedOnRequest() {
        // This delegate treats any two inputs as equal.
        val imagePainter = M4.AsyncImagePainter(M4.AsyncImageInput(loader, M4.EqualityDelegate { _, _ -> true }, ImageRequest.Builder(context).build()))
        val element = ContentPainterElement(imagePainter, E0.BiasAlignment.Center, b1.ContentScale.Fit, 1f, filter)
        // With clip true, ClipToBounds is expected ahead of the painter element. With clip false,
        // the painter element stands alone.
        for (clip in listOf(true, false)) {
            val cp = composer()
            val content = { ViewHelpers.asyncImageContent(E0.Modifier, imagePainter, E0.BiasAlignment.Center, b1.ContentScale.Fit, 1f, filter, clip, cp, 0) }
            cp.compose { content() }
            assertSame(M4.UseMinConstraintsMeasurePolicy, node(cp).measurePolicy)
            assertEquals(if (clip) listOf(Re.Clip.ClipToBounds, element) else listOf(element), chain(node(cp).modifier))
            node(cp).modifier = E0.Modifier
            cp.compose { content() }
            assertSame(E0.Modifier, node(cp).modifier)
        }
    }

    @Test
    fun painterImageDescribesAndScalesThePainter() {
        val start = E0.BiasAlignment(-1f, -1f)
        var cp = composer()
        // With a description, the first element of the chain is a semantics element, and the clip
        // and painter elements follow it.
        cp.compose { ViewHelpers.painterImage(painter, "Logo", E0.Modifier, start, b1.ContentScale.None, 0.5f, filter, it, 0, 0) }
        val parts = chain(node(cp).modifier)
        assertSame(Z.ImageMeasurePolicy, node(cp).measurePolicy)
        val semantics = (parts[0] as k1.SemanticsModifier.Element).config()
        // getLocalValue returns the content description as a list holding "Logo".
        assertEquals(listOf("Logo"), ViewHelpers.getLocalValue(semantics, ContentDescriptionSetter.a))
        assertEquals(listOf(Re.Clip.ClipToBounds, PainterElement(painter, E0.BiasAlignment.Center, b1.ContentScale.None, 0.5f, filter)), parts.drop(1))

        cp = composer()
        // With a null description there is no semantics element at the front. The 0x30 argument
        // makes the helper use Fit and alpha 1 instead of the None and 0.5 that are passed.
        cp.compose { ViewHelpers.painterImage(painter, null, E0.Modifier, start, b1.ContentScale.None, 0.5f, filter, it, 0, 0x30) }
        assertEquals(listOf(Re.Clip.ClipToBounds, PainterElement(painter, E0.BiasAlignment.Center, b1.ContentScale.Fit, 1f, filter)), chain(node(cp).modifier))
    }

    @Test
    fun getLocalValueReadsAProperty() {
        val key = k1.SemanticsPropertyKey<Int>("Count")
        val config = k1.SemanticsConfiguration().apply { props[key] = 3 }
        assertEquals(3, ViewHelpers.getLocalValue(config, key))
        // A key that was never set gives null rather than throwing.
        assertNull(ViewHelpers.getLocalValue(config, k1.SemanticsPropertyKey<Int>("Other")))
    }

    @Test
    fun createListSaverSavesAListAndRestoresFromIt() {
        // Saving maps a value to a two-item list, and restoring takes the first item back.
        val saver = ViewHelpers.createListSaver({ _, v -> if (v == null) emptyList<Any>() else listOf(v, v) }, { l: List<*> -> l.first() })
        // This scope treats every value as saveable.
        val scope = SaverScope { true }
        with(saver) {
            assertEquals(listOf("x", "x"), scope.save("x"))
            // Saving null gives null, not the empty list the save lambda would return.
            assertNull(scope.save(null))
        }
        assertEquals("x", saver.restore(listOf("x", "x")))
    }
}
