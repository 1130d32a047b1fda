package app.headers

import android.view.View

/** The header views of a details screen that fade as it scrolls. */
class DetailsHeaderAnimation(val targetViews: List<View>)
