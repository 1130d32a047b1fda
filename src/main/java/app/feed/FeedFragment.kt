package app.feed

import android.view.View

/** The feed screen and its list. */
class FeedFragment(val listView: Lazy<View>)
