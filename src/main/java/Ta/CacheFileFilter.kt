package Ta

import java.io.File
import java.io.FileFilter

/** A file filter chosen by kind: 2 keeps the cached envelope files of a Sentry directory processor. */
class CacheFileFilter(@JvmField val target: Any, @JvmField val kind: Int) : FileFilter {
    override fun accept(file: File): Boolean = when (kind) {
        2 -> (target as io.sentry.m_2).c(file.name)
        else -> throw IllegalArgumentException("Unknown filter kind $kind")
    }
}
