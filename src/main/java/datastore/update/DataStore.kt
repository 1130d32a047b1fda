package datastore.update

import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The store that [SynchronizedUpdater] writes through: each value is serialized and replaces the
 * file whole (written to a scratch file beside it, then renamed over it).
 */
class DataStore(
    val file: File,
    private val serialize: (Any?) -> ByteArray,
) {
    suspend fun writeValue(value: Any?) = withContext(Dispatchers.IO) {
        val scratch = File(file.path + ".tmp")
        scratch.writeBytes(serialize(value))
        if (!scratch.renameTo(file)) {
            scratch.delete()
            throw IOException("Unable to rename $scratch to $file")
        }
    }
}
