package oo

/** Turns a value into a future result. */
interface a_2 {
    fun apply(o: Any?): H8.o_2
}
