package passwords

import io.reactivex.Completable

/** Makes a one-time password for an operation. */
fun interface PasswordSource {
    fun generate(reference: String): Completable
}
