package s1

import m1.AnnotatedString
import m1.N_2

/** Deletes the text from [start] to [end] and leaves the cursor where it was. */
data class DeleteRangeCommand(val start: Int, val end: Int) : EditCommand {
    override fun applyTo(value: y_2): y_2 {
        val old = value.a.a
        return y_2(AnnotatedString(old.removeRange(start, end)), N_2.pack(start, start), null)
    }
}
