package passwords

import io.reactivex.c_2

/** Makes a one-time password for an operation. */
fun interface PasswordSource {
    fun generate(reference: String): c_2
}
