package VH

import s1.EditCommand
import s1.TextFieldValue

/** Keeps a text field's value and applies edit commands to it in order. */
class EditProcessor(var value: TextFieldValue) {
    fun apply(commands: List<EditCommand>): TextFieldValue {
        value = commands.fold(value) { current, command -> command.applyTo(current) }
        return value
    }
}
