/*
 * Receives a result code together with a serializable result.
 */
package app.consumers

import java.io.Serializable

fun interface ResultConsumer {
    fun accept(code: Int, result: Serializable)
}
