/*
 * Tests AndroidFileByFileV1DeltaApplier against deltas in the format built here: a magic int, an
 * entry count, then for each entry a UTF name, a one-byte operation, and either a UTF source name
 * for COPY or a length-prefixed byte array for DATA. The applier reads the old zip and writes a
 * new zip whose entries follow the delta's order, renaming copied entries. A delta that copies a
 * missing entry must throw IOException, write no bytes and leave the scratch folder empty.
 */
package com.quatarex.archivepatcher

import com.google.archivepatcher.applier.FileByFileV1DeltaApplier
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class AndroidFileByFileV1DeltaApplierTest {
    @get:Rule val tmp = TemporaryFolder()

    /**
     * Any argument that is not a String is cast to ByteArray, so other types throw
     * ClassCastException.
     */
    private fun delta(vararg entries: Triple<String, Int, Any>) = ByteArrayOutputStream().also { bytes ->
        DataOutputStream(bytes).run {
            writeInt(FileByFileV1DeltaApplier.MAGIC)
            writeInt(entries.size)
            for ((name, op, arg) in entries) {
                writeUTF(name)
                // writeByte keeps only the low 8 bits of the operation.
                writeByte(op)
                if (arg is String) writeUTF(arg) else (arg as ByteArray).let { writeInt(it.size); write(it) }
            }
        }
    }.toByteArray()

    @Test
    fun newArchiveIsBuiltEntryByEntryFromTheOldOneAndTheDelta() {
        val old = tmp.newFile("old.zip")
        ZipOutputStream(old.outputStream()).use { zip ->
            for ((name, text) in listOf("a.txt" to "alpha", "b.txt" to "beta")) {
                zip.putNextEntry(ZipEntry(name)); zip.write(text.toByteArray()); zip.closeEntry()
            }
        }
        val scratchDir = tmp.newFolder()
        val applier = AndroidFileByFileV1DeltaApplier(scratchDir)
        val out = ByteArrayOutputStream()
        applier.applyDelta(old, ByteArrayInputStream(delta(
            Triple("a.txt", FileByFileV1DeltaApplier.COPY, "a.txt"),
            Triple("c.txt", FileByFileV1DeltaApplier.DATA, "gamma".toByteArray()),
            Triple("b2.txt", FileByFileV1DeltaApplier.COPY, "b.txt"),
        )), out)
        val entries = ZipInputStream(ByteArrayInputStream(out.toByteArray())).use { zip ->
            generateSequence { zip.nextEntry }.map { it.name to zip.readBytes().decodeToString() }.toList()
        }
        // Order follows the delta, not the old archive, and b.txt's content arrives under its new
        // name.
        assertEquals(listOf("a.txt" to "alpha", "c.txt" to "gamma", "b2.txt" to "beta"), entries)

        val failed = ByteArrayOutputStream()
        assertThrows(IOException::class.java) {
            applier.applyDelta(old, ByteArrayInputStream(delta(Triple("x", FileByFileV1DeltaApplier.COPY, "missing"))), failed)
        }
        // The failure leaves no partial output and no scratch files behind.
        assertEquals(0, failed.size())
        assertEquals(0, scratchDir.list()!!.size)
    }
}
