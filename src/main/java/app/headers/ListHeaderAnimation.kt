package app.headers

import android.view.View

/** The header views of a list screen that fade as it scrolls. */
class ListHeaderAnimation(val targetViews: List<View>)
