package app.listener

import androidx.camera.core.impl.F_2

/** One output of a surface processor: closing it closes its surface; closed is set by TaskRunnable (type 3). */
class OutputEdge(private val surface: F_2) {
    @JvmField var closed = false

    fun close() {
        surface.a()
    }
}
