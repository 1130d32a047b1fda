package textfield

/** Maps offsets of the field's text to the shown (transformed) text; by default they are the same. */
open class OffsetTranslator {
    open fun toTransformed(offset: Int): Int = offset
}
