/*
 * Stateless function that ignores its Context and always returns an empty list.
 */
package app.availability

import android.content.Context

public object EmptyListContextFunction : Function1<Context, List<String>> {
    override fun invoke(context: Context): List<String> {
        return emptyList()
    }
}
