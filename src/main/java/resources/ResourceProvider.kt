package resources

import android.content.Context

/** Reads the app's resources by name. */
class ResourceProvider(private val context: Context) {
    /** The string array resource of that name, or null if the app has none. */
    fun getStringArray(name: String): List<String>? {
        val id = context.resources.getIdentifier(name, "array", context.packageName)
        return if (id == 0) null else context.resources.getStringArray(id).toList()
    }
}
