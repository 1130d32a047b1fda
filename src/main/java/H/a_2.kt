package H

/** Work run once (a). */
interface a_2 {
    fun a()
}
