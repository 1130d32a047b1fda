package m1

/** An item [a] over the text from [b] to [c]. */
data class e_2(val a: Any?, val b: Int, val c: Int)
