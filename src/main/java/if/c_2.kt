package `if`

/** Why a name is looked up. */
enum class c_2 {
    FROM_JAVA_LOADER
}
