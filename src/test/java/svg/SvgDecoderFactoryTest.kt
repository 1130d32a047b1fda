/*
 * Checks when SvgDecoderFactory offers a decoder for a fetched source and how it renders. create()
 * wraps text in an in-memory ImageSource with an optional MIME type, and null means no decoder.
 * NATIVE graphics mode makes the bitmap hold real pixels.
 */
package svg

import android.graphics.Color
import coil3.BitmapImage
import coil3.ImageLoader
import coil3.decode.DataSource
import coil3.decode.ImageSource
import coil3.fetch.SourceFetchResult
import coil3.request.Options
import coil3.size.Size
import kotlinx.coroutines.runBlocking
import okio.Buffer
import okio.FileSystem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SvgDecoderFactoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val loader = ImageLoader.Builder(context).build()
    private val options = Options(context, size = Size(40, 40))
    private val rect = """<?xml version="1.0"?><svg xmlns="http://www.w3.org/2000/svg" width="10" height="5">""" +
        """<rect width="10" height="5" fill="#ff0000"/></svg>"""

    private fun create(text: String, mimeType: String? = null) = SvgDecoderFactory().create(
        SourceFetchResult(ImageSource(Buffer().writeUtf8(text), FileSystem.SYSTEM), mimeType, DataSource.DISK),
        options,
        loader,
    )

    @Test
    fun svgIsFoundByTypeOrContentAndRenderedToTheAskedSize() = runBlocking {
        // An SVG MIME type is enough, whatever the content.
        assertNotNull(create("not sniffed", "image/svg+xml"))
        assertNull(create("\u0089PNG not svg", "image/png"))
        // "<html>" plus 1020 spaces puts the svg tag at offset 1026, and with no MIME type a tag
        // that far in is not sniffed.
        assertNull(create("<html>" + " ".repeat(1020) + "<svg/>"))

        val result = create(rect)!!.decode()!!
        val bitmap = (result.image as BitmapImage).bitmap
        // The 10×5 image is scaled by 4 to fit 40×40 while keeping its 2:1 shape, which gives
        // 40×20; the point (20, 10) is its centre.
        assertEquals(40 to 20, bitmap.width to bitmap.height)
        assertEquals(Color.RED, bitmap.getPixel(20, 10))
    }
}
