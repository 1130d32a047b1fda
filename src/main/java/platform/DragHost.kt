package platform

import android.view.View

/** The view that hosts the drag and drop of a node tree. */
class DragHost(val view: View)
