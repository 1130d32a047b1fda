package di

object DiMaps {
    /** A map that holds expectedSize entries without growing. */
    @JvmStatic
    fun newLinkedHashMap(expectedSize: Int): LinkedHashMap<Any?, Any?> =
        LinkedHashMap(if (expectedSize < 3) expectedSize + 1 else (expectedSize / 0.75f + 1).toInt())
}
