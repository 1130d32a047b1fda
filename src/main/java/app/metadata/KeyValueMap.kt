package app.metadata

/** Custom keys of a crash session. */
class KeyValueMap {
    val entries = HashMap<String, String>()
}
