/*
 * Serves an encrypted SQLite setup in three roles. apply stores a CoreComponent in the shared
 * PersistenceState, runs AppBootstrap and returns that state. loadLibraries loads native libraries
 * through DataSourceBootstrapBundle. create builds a ConfiguredOpenHelper from a rebuilt
 * configuration.
 */
package app.persistence

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.core.CoreComponent
import app.function.Transformer
import app.sqlite.ConfiguredOpenHelper
import app.startup.AppBootstrap
import net.sqlcipher.database.SQLiteDatabase
import ru.nspk.wallet.core.legacy.di.koin.persistence.DataSourceBootstrapBundle

class CipherOpenHelperFactory(
    val appContext: Context,
) : Transformer,
    SQLiteDatabase.LibraryLoader,
    SupportSQLiteOpenHelper.Factory {

    override fun apply(value: Any): Any {
        // Overwrites any component stored earlier, and the value must be a CoreComponent.
        PersistenceState.instance.component = value as CoreComponent
        AppBootstrap.initialize(appContext)
        return PersistenceState.instance
    }

    override fun loadLibraries(libraries: Array<out String>) {
        DataSourceBootstrapBundle.loadNativeLibraries(appContext, libraries)
    }

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        // Rebuilds the configuration so the database lives in the no-backup directory
        // and may be recreated when it cannot be recovered.
        val config = SupportSQLiteOpenHelper.Configuration.builder(appContext)
            .name(configuration.name)
            .callback(configuration.callback)
            .noBackupDirectory(true)
            .allowDataLossOnRecovery(true)
            .build()

        // Only the name and callback survive from the incoming configuration, and every other
        // setting comes from the rebuilt one.
        return ConfiguredOpenHelper(
            config.context,
            config.name,
            config.callback,
            config.useNoBackupDirectory,
            config.allowDataLossOnRecovery,
        )
    }
}
