/*
 * Lists the requests the route screen can make as one sealed type, so a when over them can be
 * exhaustive.
 */
package routes

/** What the route screen asks for. */
sealed class RouteResult {
    object Load : RouteResult()
    data class Entry(val entry: Any?, val details: Any?, val expanded: Boolean) : RouteResult()
    object Open : RouteResult()
    object Close : RouteResult()
    data class Info(val id: String) : RouteResult()
    data class Text(val text: String) : RouteResult()
}
