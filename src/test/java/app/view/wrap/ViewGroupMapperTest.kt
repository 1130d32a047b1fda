/*
 * Checks that ViewGroupMapper.invoke returns a view group's children as a list and returns null
 * for a plain view or for null.
 */
package app.view.wrap

import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewGroupMapperTest {
    @Test
    fun wrapsOnlyViewGroups() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val group = FrameLayout(context)
        val first = View(context)
        val second = View(context)
        group.addView(first)
        group.addView(second)
        // The children come back in the order addView attached them, so first comes before second.
        assertEquals(listOf(first, second), ViewGroupMapper.invoke(group))
        assertNull(ViewGroupMapper.invoke(first))
        assertNull(ViewGroupMapper.invoke(null))
    }
}
