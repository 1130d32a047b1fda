/*
 * Checks CipherOpenHelperFactory in three roles. apply stores a CoreComponent in
 * PersistenceState.instance, records the context in AppBootstrap, returns that state and throws
 * ClassCastException for any other input. loadLibraries loads native libraries by short name, and
 * create returns a SupportSQLiteOpenHelper whose database file is placed in noBackupFilesDir.
 */
package app.persistence

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.test.core.app.ApplicationProvider
import app.core.CoreComponent
import app.startup.AppBootstrap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CipherOpenHelperFactoryTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val factory = CipherOpenHelperFactory(context)

    @Test
    fun appliesTheComponentAndLoadsLibraries() {
        val component = CoreComponent()
        assertSame(PersistenceState.instance, factory.apply(component))
        assertSame(component, PersistenceState.instance.component)
        assertSame(context, AppBootstrap.context)
        assertTrue(runCatching { factory.apply("not a component") }.exceptionOrNull() is ClassCastException)
        val libDir = File(context.filesDir, "lib").apply { mkdirs() }
        context.applicationInfo.nativeLibraryDir = libDir.path
        // A native library from the running JDK is copied into nativeLibraryDir under the file
        // name System.mapLibraryName gives "store". Loading "store" therefore succeeds, while an
        // unknown name fails with UnsatisfiedLinkError.
        File(System.getProperty("java.home"), "lib/libprefs.so").copyTo(File(libDir, System.mapLibraryName("store")))
        factory.loadLibraries(arrayOf("store"))
        assertTrue(runCatching { factory.loadLibraries(arrayOf("no_such_library")) }.exceptionOrNull() is UnsatisfiedLinkError)
    }

    @Test
    fun createsTheDatabaseInTheNoBackupDirectory() {
        val callback = object : SupportSQLiteOpenHelper.Callback(1) {
            override fun onCreate(db: SupportSQLiteDatabase) = db.execSQL("CREATE TABLE t (v INTEGER)")
            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
        }
        val config = SupportSQLiteOpenHelper.Configuration.builder(context).name("app.db").callback(callback).build()
        // Opening the writable database runs the version-1 onCreate, so table t exists, a row
        // round-trips and app.db appears under noBackupFilesDir.
        val db = factory.create(config).writableDatabase
        db.execSQL("INSERT INTO t VALUES (?)", arrayOf(3))
        db.query("SELECT v FROM t").use { it.moveToFirst(); assertEquals(3, it.getInt(0)) }
        assertTrue(File(context.noBackupFilesDir, "app.db").exists())
    }
}
