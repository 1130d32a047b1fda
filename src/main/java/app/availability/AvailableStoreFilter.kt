/*
 * Returns true when any package name in allowedPackages is missing from the snapshot's key names.
 * When the set is the very MigrationKeys.ALL_KEYS instance, it returns true without reading the
 * snapshot.
 */
package app.availability

import androidx.datastore.preferences.core.Preferences as PreferencesSnapshot

class AvailableStoreFilter(private val allowedPackages: Set<String>) :
    suspend (PreferencesSnapshot) -> Boolean {

    override suspend fun invoke(snapshot: PreferencesSnapshot): Boolean {
        val installedAllowedPackages = snapshot.asMap().keys
            .map { it.name }
        // This is an identity check, so an equal but separate set still takes the lookup path.
        return if (allowedPackages !== MigrationKeys.ALL_KEYS) {
            allowedPackages.any {
                !installedAllowedPackages.contains(it)
            }
        } else {
            true
        }
    }
}
