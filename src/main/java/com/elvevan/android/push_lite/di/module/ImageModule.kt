/*
 * Supplies the image download chain. An OkHttpClient with fixed timeouts feeds RemoteImageSource,
 * and ImageDownloaderRepoImpl combines that remote source with LocalImageSource. Both sources also
 * receive the EventManager, and the remote one also receives the Configuration. Every provider is
 * unscoped, so each requested ImageDownloaderRepo gets new sources and its own client.
 */
package com.elvevan.android.push_lite.di.module

import android.content.Context
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.image.ImageDownloaderRepo
import com.elvevan.android.push_lite.image.ImageDownloaderRepoImpl
import com.elvevan.android.push_lite.image.LocalImageSource
import com.elvevan.android.push_lite.image.RemoteImageSource
import com.elvevan.android.push_lite.repo.config.Configuration
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

@Module
class ImageModule {

    /**
     * Each call builds a separate OkHttpClient. The three builder calls each receive one of the
     * timeout constants below, in seconds.
     */
    @Provides
    fun provideOkHttpClient(): OkHttpClient {
        // also returns the builder itself, so build() runs on the configured builder after all
        // three timeouts are set.
        return OkHttpClient.Builder().also {
            it.writeTimeout(WRITE_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
            it.readTimeout(READ_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
            // The connect timeout covers establishing the connection. The read and write timeouts
            // apply to each I/O operation, so a slow but steady download can take longer than 30
            // seconds in total.
            it.connectTimeout(CONNECT_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
        }.build()
    }

    /**
     * Receives the client built by provideOkHttpClient above, together with the shared
     * configuration and analytics objects.
     */
    @Provides
    fun provideRemoteImageResource(
        context: Context,
        okHttpClient: OkHttpClient,
        configuration: Configuration,
        eventManager: EventManager,
    ): RemoteImageSource = RemoteImageSource(
        context = context,
        okHttpClient = okHttpClient,
        configuration = configuration,
        eventManager = eventManager
    )

    @Provides
    fun provideLocalImageResource(context: Context, eventManager: EventManager): LocalImageSource =
        LocalImageSource(context, eventManager)

    /**
     * The repo receives the two sources built by the methods above.
     */
    @Provides
    fun provideImageDownloader(
        context: Context,
        localImageSource: LocalImageSource,
        remoteImageSource: RemoteImageSource,
    ): ImageDownloaderRepo =
        ImageDownloaderRepoImpl(
            context = context,
            localImageResource = localImageSource,
            remoteImageSource = remoteImageSource
        )

    /**
     * All three are 30 seconds. The unit is passed separately as TimeUnit.SECONDS in
     * provideOkHttpClient, so changing it there would rescale all three values.
     */
    companion object {
        private const val CONNECT_TIMEOUT_IN_SECONDS: Long = 30L // Seconds
        private const val READ_TIMEOUT_IN_SECONDS: Long = 30L // Seconds
        private const val WRITE_TIMEOUT_IN_SECONDS: Long = 30L // Seconds
    }
}
