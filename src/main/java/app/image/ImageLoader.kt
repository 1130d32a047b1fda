package app.image

import android.graphics.BitmapFactory
import android.widget.ImageView
import java.net.URL
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Loads images by URL (http, https, file, jar) off the main thread and shows them in the view they
 * were asked for. A view that was asked for another image meanwhile keeps the newer one.
 */
class ImageLoader(@JvmField val executor: ExecutorService) {
    private val requested = Collections.synchronizedMap(WeakHashMap<ImageView, String>())

    fun load(url: String, imageView: ImageView) {
        requested[imageView] = url
        executor.execute {
            val bitmap = try {
                URL(url).openStream().use(BitmapFactory::decodeStream)
            } catch (e: Exception) {
                null
            }
            if (bitmap != null) {
                imageView.post {
                    if (requested[imageView] == url) imageView.setImageBitmap(bitmap)
                }
            }
        }
    }

    companion object {
        @Volatile
        private var instance: ImageLoader? = null

        @JvmStatic
        fun getInstance(): ImageLoader =
            instance ?: synchronized(this) {
                instance ?: ImageLoader(Executors.newFixedThreadPool(2)).also { instance = it }
            }
    }
}
