package ru.nspk.wallet.core.legacy.di.koin.persistence

import android.content.Context
import java.io.File

object DataSourceBootstrapBundle {
    /** Loads each native library from the app's library directory, or else from the system path. */
    @JvmStatic
    fun loadNativeLibraries(context: Context, libraries: Array<out String>) {
        val dir = context.applicationInfo.nativeLibraryDir
        for (name in libraries) {
            val file = dir?.let { File(it, System.mapLibraryName(name)) }
            if (file != null && file.exists()) System.load(file.absolutePath) else System.loadLibrary(name)
        }
    }
}
