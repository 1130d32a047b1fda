/*
 * Each write replaces a whole JSON file at root/sessionId/name.
 */
package app.metadata

import java.io.File
import org.json.JSONArray
import org.json.JSONObject

/** Writes a session's user id, custom keys and rollouts as JSON files in the session's folder. */
class MetadataStore(val root: File) {
    fun writeUserId(sessionId: String, userId: String?) {
        // A null user id is stored as JSON null, so the userId key is still present.
        write(sessionId, "user-data", JSONObject().put("userId", userId ?: JSONObject.NULL))
    }

    fun writeKeys(sessionId: String, keys: Map<String, String>, isInternal: Boolean) {
        // Internal and ordinary keys go to separate files, so neither overwrites the other.
        write(sessionId, if (isInternal) "internal-keys" else "keys", JSONObject(keys))
    }

    fun writeRollouts(sessionId: String, rollouts: List<*>) {
        write(sessionId, "rollouts", JSONObject().put("rollouts", JSONArray(rollouts)))
    }

    fun file(sessionId: String, name: String) = File(File(root, sessionId), name)

    private fun write(sessionId: String, name: String, json: JSONObject) {
        val file = file(sessionId, name)
        // Creates the session folder first, since writeText cannot create missing folders.
        file.parentFile?.mkdirs()
        file.writeText(json.toString())
    }
}
