package app.editor

/** Connects a text field's [node] to the input method. */
class TextInputAdapter(val node: TextFieldNode)
