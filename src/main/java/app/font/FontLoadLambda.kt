/*
 * Pairs a FontLoader with one FontRequest so invoking it resolves that request.
 */
package app.font

class FontLoadLambda(
    val owner: FontLoader,
    val request: FontRequest
) {
    suspend operator fun invoke(): Any? {
        return owner.resolve(request)
    }

}
