package app.listener

import androidx.camera.core.impl.DeferrableSurface

/** One output of a surface processor: closing it closes its surface; closed is set by TaskRunnable (type 3). */
class OutputEdge(private val surface: DeferrableSurface) {
    @JvmField var closed = false

    fun close() {
        surface.close()
    }
}
