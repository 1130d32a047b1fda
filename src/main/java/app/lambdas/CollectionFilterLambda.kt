/*
 * Turns a captured collection into a one-argument function; kind 0 edits the argument list, and
 * every other kind tests whether the argument is in the collection.
 */
package app.lambdas

import kotlin.jvm.internal.Lambda

class CollectionFilterLambda(val kind: Int, val collection: Collection<*>) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        when (kind) {
            // Removes from the argument list every element that is not in the collection, and
            // returns whether the list changed.
            0 -> return (p as MutableList<Any?>).retainAll(collection)
            1 -> return collection.contains(p)
            2 -> return collection.contains(p)
            3 -> return collection.contains(p)
            4 -> return collection.contains(p)
            else -> return collection.contains(p)
        }
    }
}
