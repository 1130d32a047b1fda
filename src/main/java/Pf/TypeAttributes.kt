package Pf

/** What a type carries beside its structure: its annotations. */
data class TypeAttributes(val annotations: bf.Annotations) {
    companion object {
        @JvmField
        val EMPTY = TypeAttributes(bf.Annotations.EMPTY)
    }
}
