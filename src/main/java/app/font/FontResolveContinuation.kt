/*
 * Holds a request and result for FontLoader.resolve; invokeSuspend stores the result, sets label's
 * sign bit, then calls resolve with null.
 */
package app.font

class FontResolveContinuation(val owner: FontLoader) {
    var request: FontRequest? = null
    var result: Any? = null
    var label = 0

    suspend fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        return owner.resolve(null)
    }

}
