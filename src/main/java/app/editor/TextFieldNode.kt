package app.editor

import kotlinx.coroutines.flow.MutableStateFlow
import layout.Coordinates

/** The text field's node: where it is laid out, once it is. */
class TextFieldNode {
    val layoutCoordinates = MutableStateFlow<Coordinates?>(null)
}
