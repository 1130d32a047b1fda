package app.drag

import android.view.DragEvent

/** A drag event as it is passed down the tree of drag targets. */
class DragTargetEvent(val dragEvent: DragEvent)
