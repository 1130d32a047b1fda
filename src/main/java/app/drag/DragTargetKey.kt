package app.drag

/** The traversal key that drag targets share, so they find each other in the node tree. */
enum class DragTargetKey { KEY }
