/*
 * Exposes a story screen's pager and its recycler view, which may be null.
 */
package app.storypager

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

interface StoryPagerScreen {
    fun getPager(): ViewPager
    fun getRecyclerView(): RecyclerView?
}
