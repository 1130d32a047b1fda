/*
 * Checks SynchronizedUpdater over a file-backed DataStore whose serializer stores a value's text.
 * updateData applies the transform to the value held in data and writes only when the result
 * differs. Once done is set it throws, without leaving the mutex locked or changing data.
 */
package datastore.update

import androidx.datastore.core.FileStorage
import androidx.datastore.core.Serializer
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class SynchronizedUpdaterTest {
    @get:Rule val tmp = TemporaryFolder()

    @Test
    fun writesOnlyChangedValuesAndRefusesAfterInitialisation() = runBlocking {
        val file = File(tmp.root, "data")
        val done = Ref.BooleanRef()
        val data = Ref.ObjectRef<Any?>().apply { element = "a" }
        val mutex = Mutex()
        val text = object : Serializer<Any?> {
            override val defaultValue: Any? = null
            override suspend fun readFrom(input: InputStream): Any? = input.readBytes().decodeToString()
            override suspend fun writeTo(t: Any?, output: OutputStream) = output.write(t.toString().toByteArray())
        }
        val updater = SynchronizedUpdater(mutex, done, data, DataStore(FileStorage(text) { file }.createConnection()))

        assertEquals("ab", updater.updateData { it as String + "b" })
        assertEquals("ab", file.readText())
        // Deleting the file shows whether the next update writes: an unchanged "ab" leaves no file
        // behind.
        file.delete()
        assertEquals("ab", updater.updateData { "ab" })
        assertFalse(file.exists())

        done.element = true
        // The inner runBlocking turns the suspending call into a block that assertThrows can run.
        assertThrows(IllegalStateException::class.java) { runBlocking { updater.updateData { "c" } } }
        assertFalse(mutex.isLocked)
        assertEquals("ab", data.element)
    }
}
