/*
 * Checks the helpers of SideSheetUtils, from byte formatting, bit tests and camera and drawable
 * lookups to item mapping, fragment results, layout config and a DataStore transform. It also
 * checks how two instances over one laid-out SideSheetBehavior place the sheet: the one built with
 * 0 on the left edge and the one built with 1 on the right.
 */
package ui.sidesheet

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.hardware.Camera
import android.os.Bundle
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.sidesheet.SideSheetBehavior
import fragmentresult.FragmentResults
import itemdata.ItemData
import itemresult.ItemResultMediator
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowCamera
import ui.sidesheet.SideSheetUtils.Companion.registerItemAction
import ui.sidesheet.SideSheetUtils.Companion.toItemModel

@RunWith(RobolectricTestRunner::class)
class SideSheetUtilsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Passes when the block throws anything.
     */
    private fun fails(block: () -> Unit) = assertTrue(runCatching(block).isFailure)

    @Test
    fun bytesBitsAndHex() {
        // Each byte goes through the pattern, and the result is upper case with no trailing
        // separator: 10 and -1 give 0A FF, and null gives an empty string.
        assertEquals("0A FF", SideSheetUtils.formatBytes("%02x ", byteArrayOf(10, -1)))
        assertEquals("", SideSheetUtils.formatBytes("%02x", null))
        // Parsing skips the space and takes digits in pairs, so an odd count of digits fails.
        assertArrayEquals(byteArrayOf(10, -1), SideSheetUtils.hexToBytes("0A FF"))
        fails { SideSheetUtils.hexToBytes("0AF") }
        // Big-endian: 1 × 256 + 2 = 258; five bytes fail, one more than an Int holds.
        assertEquals(258, SideSheetUtils.bytesToInt(byteArrayOf(1, 2)))
        fails { SideSheetUtils.bytesToInt(ByteArray(5)) }
        // 5 is binary 101, so bit 2 is set; bit 32 lies outside an Int and fails.
        assertTrue(SideSheetUtils.isBitSet(5, 2))
        fails { SideSheetUtils.isBitSet(5, 32) }
        // setBit(0, 7) is 0x80, which is -128 as a byte; bit 8 lies outside a byte and fails.
        assertEquals((-128).toByte(), SideSheetUtils.setBit(0, 7))
        fails { SideSheetUtils.setBit(0, 8) }
    }

    @Test
    fun camerasResourcesItemsAndResults() {
        assertEquals(-1, SideSheetUtils.findCameraId(-1))
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        // With -1 and two cameras, the back-facing one, id 1, is returned. A registered id comes
        // back as given, and an unregistered one gives -1, as with no cameras at all.
        assertEquals(1, SideSheetUtils.findCameraId(-1))
        assertEquals(0, SideSheetUtils.findCameraId(0))
        assertEquals(-1, SideSheetUtils.findCameraId(2))

        val composer = s0.Composer()
        // getDrawableId looks the name up through the context provided on the composer; with the
        // package name android, a framework drawable name resolves.
        composer.provide(e1.LocalContext, object : ContextWrapper(context) { override fun getPackageName() = "android" })
        assertNotEquals(0, SideSheetUtils.getDrawableId("ic_menu_add", composer))
        composer.provide(e1.LocalContext, context)
        assertEquals(0, SideSheetUtils.getDrawableId("no_such_drawable", composer))
        // The lookups leave no group open on the composer.
        assertTrue(composer.groups.isEmpty())

        val data = ItemData(ItemData.Details("t", "s", "x", "h", "i", "m", "b", "g"), "1", "n", "ty", "st", "d", "l", 42)
        val model = data.toItemModel()
        // The mapping takes the title, the last detail as badge, the id and the trailing number as
        // extra.
        assertEquals(listOf("t", "g", "1", 42), listOf(model.details.title, model.details.badge, model.id, model.extra))

        val activity = Robolectric.setupActivity(androidx.fragment.app.FragmentActivity::class.java)
        var got: Any? = null
        // setupActivity resumes the activity, so a result set under REQUEST_ITEM_KEY reaches the
        // callback at once with the ITEM_KEY string.
        FragmentResults().registerItemAction(activity, ItemResultMediator()) { got = it }
        activity.supportFragmentManager.setFragmentResult("REQUEST_ITEM_KEY", Bundle().apply { putString(ItemResultMediator.ITEM_KEY, "item") })
        assertEquals("item", got)

        val config = SideSheetUtils.createLayoutConfig(context)
        assertEquals(context.resources.displayMetrics.density, config.density)
        // convertSpToDp scales by fontScale: 12 sp divided back by fontScale gives 12.
        assertEquals(12f, config.converter.convertSpToDp(12f) / config.fontScale, 0.01f)
    }

    @Test
    fun executesTransformsAndPlacesTheSheetOnEitherEdge() = runBlocking {
        val file = File(Files.createTempDirectory("store").toFile(), "n")
        val store: DataStore<Any?> = DataStoreFactory.create(object : Serializer<Any?> {
            override val defaultValue: Any? = 1
            // The serializer stores the Int as one byte; with no file yet, the value starts at the
            // default 1.
            override suspend fun readFrom(input: InputStream): Any? = input.read()
            override suspend fun writeTo(t: Any?, output: OutputStream) = output.write(t as Int)
        }) { file }
        val add: suspend (Any?) -> Any? = { (it as Int) + 1 }
        @Suppress("UNCHECKED_CAST")
        assertEquals(2, SideSheetUtils.executeWithHandler(store, add as Function2<Any?, Any?, Any?>))
        assertArrayEquals(byteArrayOf(2), file.readBytes())

        // A right-edge sheet 100 wide with a 5 inner margin, laid out hidden (at 400..500) in a 400 wide parent at left 10.
        // The build links no Material resources: the sheet's own resources answer the dimens and the pane title it reads.
        @Suppress("DEPRECATION")
        val res = object : Resources(context.assets, context.resources.displayMetrics, context.resources.configuration) {
            override fun getDimension(id: Int) = 0f
            override fun getString(id: Int) = "sheet"
        }
        val behavior = SideSheetBehavior<View>()
        val child = View(object : ContextWrapper(context) { override fun getResources() = res })
        CoordinatorLayout(context).apply {
            addView(child, CoordinatorLayout.LayoutParams(100, 50).apply { this.behavior = behavior; rightMargin = 5 })
            measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(50, MeasureSpec.EXACTLY))
            layout(10, 0, 410, 50)
        }
        val params = ViewGroup.MarginLayoutParams(0, 0)
        val left = SideSheetUtils(behavior, 0)
        val right = SideSheetUtils(behavior, 1)
        // Instance 0 puts the start margin on the left and instance 1 on the right.
        left.setStartMargin(params, 7)
        right.setStartMargin(params, 8)
        assertEquals(listOf(7, 8), listOf(params.leftMargin, params.rightMargin))
        // For the child hidden at 400..500 with margin 5, the values match 500 + 5 = 505 and 400 -
        // 5 = 395.
        assertEquals(listOf(505, 395), listOf(left.getViewOffset(child), right.getViewOffset(child)))
        assertEquals(listOf(1, 0), listOf(left.getDirection(), right.getDirection()))
        assertEquals(listOf(415, 295), listOf(left.innerOffset, right.innerOffset))
        assertEquals(listOf(-105, 400), listOf(left.outerOffset, right.outerOffset))
    }
}
