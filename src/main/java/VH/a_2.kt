package VH

import s1.EditCommand
import s1.y_2

/** Keeps a text field's value and applies edit commands to it in order. */
class a_2(var value: y_2) {
    fun n(commands: List<EditCommand>): y_2 {
        value = commands.fold(value) { current, command -> command.applyTo(current) }
        return value
    }
}
