package resources

import android.content.res.Resources

/** Reads dimensions and strings of the app's resources by id. */
class ResourcesProvider(private val resources: Resources) {
    fun getDimension(id: Int): Float = resources.getDimension(id)

    fun getString(id: Int): String = resources.getString(id)
}
