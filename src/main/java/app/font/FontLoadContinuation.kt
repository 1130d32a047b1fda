/*
 * Holds FontLoader.load's progress across suspensions; invokeSuspend stores the incoming result,
 * sets the sign bit of flags and re-enters load.
 */
package app.font

class FontLoadContinuation(val owner: FontLoader) {
    var loader: FontLoader? = null
    var pending: List<*>? = null
    var request: FontRequest? = null

    var label = 0
    var index = 0
    var result: Any? = null
    var flags = 0

    suspend fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.flags = flags or Int.MIN_VALUE
        return owner.load()
    }
}
