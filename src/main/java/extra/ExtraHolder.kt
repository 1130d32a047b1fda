package extra

/** Something that carries an extra payload. */
interface ExtraHolder {
    val extra: Any?
}
