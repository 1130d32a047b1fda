package app.util2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Looper
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.draw.a_2.PainterElement
import androidx.test.core.app.ApplicationProvider
import coil3.ImageLoader
import coil3.compose.internal.ContentPainterElement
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
    private val filter = L0.m_2(PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN))
    private val painter = object : Q0.b_2() {}

    private fun composer() = s0.o_2().apply {
        provide(e1.S_2.b, context)
        provide(M4.z_2.a, M4.d_2 { a, b -> a.c == b.c })
        provide(e1.z0_2.a, false)
    }

    private fun chain(m: E0.o_2): List<E0.o_2> = if (m is E0.o_2.Combined) chain(m.outer) + chain(m.inner) else listOf(m)

    private fun node(c: s0.o_2) = c.nodes.single() as d1.i_2

    private fun asyncImage(c: s0.o_2, request: Z4.g_2?, scale: b1.j_2, alpha: Float = 1f, onState: N4.c_2 = N4.c_2 {}) = c.compose {
        ViewHelpers.asyncImage(
            N4.a_2(request, loader), E0.l.a, { s -> listOf(s) }, onState, E0.b_2.e, scale, alpha, filter, 1,
            false, it, 0, 0,
        )
    }

    private fun requestOf(c: s0.o_2) =
        (chain(node(c).modifier).filterIsInstance<ContentPainterElement>().single().painter as M4.q_2).r.a.value.c

    @Test
    fun asyncImageBuildsRequestAndPainterAndShowsThem() {
        val sized = Z4.d_2(context).apply { c = "a"; l_2 = M4.x_2() }.a()
        var cp = composer()
        asyncImage(cp, sized, b1.i_2.b)
        assertSame(sized, requestOf(cp))
        assertSame(M4.c_2.a, node(cp).measurePolicy)
        assertSame(sized.o, chain(node(cp).modifier).first())

        cp = composer()
        asyncImage(cp, Z4.d_2(context).apply { c = "b" }.a(), b1.i_2.d)
        assertEquals("b", requestOf(cp).c)
        assertSame(a5.h.i0, requestOf(cp).o)

        cp = composer()
        val states = ArrayList<Any?>()
        asyncImage(cp, null, b1.i_2.b) { states.add(it) }
        val request = requestOf(cp)
        assertNull(request.c)
        assertSame(request.o as M4.x_2, chain(node(cp).modifier).first())
        val end = System.currentTimeMillis() + 5000
        while (states.isEmpty() && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
        assertTrue((states.single() as List<*>).single() is ErrorResult)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun asyncImageWithFitLoadsOnceLaidOutInABox() {
        val file = java.io.File(context.cacheDir, "own.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val cp = composer()
        val states = ArrayList<Any?>()
        asyncImage(cp, Z4.d_2(context).apply { c = file }.a(), b1.i_2.b) { states.add(it) }
        cp.layout(10, 10)
        val end = System.currentTimeMillis() + 5000
        while (states.isEmpty() && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
        val image = ((states.single() as List<*>).single() as SuccessResult).image
        assertEquals(listOf(10, 5), listOf(image.width, image.height))
    }

    @Test
    fun asyncImageSkipsWhenNothingChanged() {
        val cp = composer()
        val request = Z4.d_2(context).apply { c = "a" }.a()
        asyncImage(cp, request, b1.i_2.b)
        node(cp).modifier = E0.l.a
        asyncImage(cp, request, b1.i_2.b)
        assertSame(E0.l.a, node(cp).modifier)
        asyncImage(cp, request, b1.i_2.b, 0.5f)
        assertEquals(0.5f, chain(node(cp).modifier).filterIsInstance<ContentPainterElement>().single().alpha)
    }

    @Test
    fun asyncImageContentMakesAPainterNodeClippedOnRequest() {
        val imagePainter = M4.q_2(M4.e_2(loader, M4.d_2 { _, _ -> true }, Z4.d_2(context).a()))
        val element = ContentPainterElement(imagePainter, E0.b_2.e, b1.i_2.b, 1f, filter)
        for (clip in listOf(true, false)) {
            val cp = composer()
            val content = { ViewHelpers.asyncImageContent(E0.l.a, imagePainter, E0.b_2.e, b1.i_2.b, 1f, filter, clip, cp, 0) }
            cp.compose { content() }
            assertSame(M4.c_2.a, node(cp).measurePolicy)
            assertEquals(if (clip) listOf(Re.H_2.ClipToBounds, element) else listOf(element), chain(node(cp).modifier))
            node(cp).modifier = E0.l.a
            cp.compose { content() }
            assertSame(E0.l.a, node(cp).modifier)
        }
    }

    @Test
    fun painterImageDescribesAndScalesThePainter() {
        val start = E0.b_2(-1f, -1f)
        var cp = composer()
        cp.compose { ViewHelpers.painterImage(painter, "Logo", E0.l.a, start, b1.i_2.d, 0.5f, filter, it, 0, 0) }
        val parts = chain(node(cp).modifier)
        assertSame(Z.W_2.a, node(cp).measurePolicy)
        val semantics = (parts[0] as k1.l.Element).config()
        assertEquals(listOf("Logo"), ViewHelpers.getLocalValue(semantics, ContentDescriptionSetter.a))
        assertEquals(listOf(Re.H_2.ClipToBounds, PainterElement(painter, E0.b_2.e, b1.i_2.d, 0.5f, filter)), parts.drop(1))

        cp = composer()
        cp.compose { ViewHelpers.painterImage(painter, null, E0.l.a, start, b1.i_2.d, 0.5f, filter, it, 0, 0x30) }
        assertEquals(listOf(Re.H_2.ClipToBounds, PainterElement(painter, E0.b_2.e, b1.i_2.b, 1f, filter)), chain(node(cp).modifier))
    }

    @Test
    fun getLocalValueReadsAProperty() {
        val key = k1.u_2<Int>("Count")
        val config = k1.j_2().apply { a[key] = 3 }
        assertEquals(3, ViewHelpers.getLocalValue(config, key))
        assertNull(ViewHelpers.getLocalValue(config, k1.u_2<Int>("Other")))
    }

    @Test
    fun createListSaverSavesAListAndRestoresFromIt() {
        val saver = ViewHelpers.createListSaver({ _, v -> if (v == null) emptyList<Any>() else listOf(v, v) }, { l: List<*> -> l.first() })
        val scope = SaverScope { true }
        with(saver) {
            assertEquals(listOf("x", "x"), scope.save("x"))
            assertNull(scope.save(null))
        }
        assertEquals("x", saver.restore(listOf("x", "x")))
    }
}
