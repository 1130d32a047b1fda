package app.storypager

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

interface StoryPagerScreen {
    fun getPager(): ViewPager
    fun getRecyclerView(): StoryRecyclerView?
}

/** The stories' list; P finds the holder shown at an adapter position. */
class StoryRecyclerView(context: Context) : RecyclerView(context) {
    fun P(position: Int): ViewHolder? = findViewHolderForAdapterPosition(position)
}
