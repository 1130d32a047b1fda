/*
 * Declares the root dependency graph of the library, assembled from four modules and with no scope
 * of its own. Its provision methods serve callers that fetch objects directly. They are also the
 * only bindings that PushComponent, which depends on this component, can see. Its inject methods
 * fill the injected members of the controller, the activity, the workers and the proxy
 * configuration, each of which is constructed outside this graph.
 */
package com.elvevan.android.push_lite.di.component

import android.content.Context
import com.elvevan.android.push_lite.MessageReadWorker
import com.elvevan.android.push_lite.MessageReceiverWorker
import com.elvevan.android.push_lite.NotificationHandlingActivity
import com.elvevan.android.push_lite.PushController
import com.elvevan.android.push_lite.RegistrationWorker
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.di.module.ConfigModule
import com.elvevan.android.push_lite.di.module.DataModule
import com.elvevan.android.push_lite.di.module.LibModule
import com.elvevan.android.push_lite.di.module.NetworkModule
import com.elvevan.android.push_lite.event.PushSettingsManager
import com.elvevan.android.push_lite.image.ImageDownloaderRepo
import com.elvevan.android.push_lite.repo.config.Configuration
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration
import com.elvevan.android.push_lite.repo.config.PreferenceConfiguration
import com.elvevan.android.push_lite.repo.config.proxy.LiteProxyConfiguration
import com.elvevan.android.push_lite.repo.push.PushRepo
import com.elvevan.android.push_lite.repo.push.local.PreferenceStore
import com.elvevan.android.push_lite.repo.push.local.messages.idsstorage.IdsStorage
import com.elvevan.android.push_lite.repo.push.remote.model.domain.PushDeviceInfo
import dagger.Component
import javax.inject.Named
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Component(
    modules = [
        LibModule::class,
        ConfigModule::class,
        DataModule::class,
        NetworkModule::class,
    ]
)
interface LibComponent {

    /**
     * PushComponent reaches these bindings only through the methods listed here. Removing one
     * breaks any PushComponent binding that needs that type.
     */
    fun settingsManager(): PushSettingsManager

    fun pushRepo(): PushRepo

    fun context(): Context

    fun okHttpClient(): OkHttpClient

    /**
     * Both storages share the IdsStorage type. The qualifier is what lets Dagger bind them
     * separately, with processing ids in one preferences file and processed ids in another.
     */
    @Named(DataModule.PENDING_PROCESSING_PUSH_IDS_STORAGE)
    fun pendingProcessingStore() : IdsStorage

    @Named(DataModule.PENDING_PROCESSED_PUSH_IDS_STORAGE)
    fun pendingProcessedStore() : IdsStorage

    /**
     * This is members injection: the object is constructed elsewhere and only its injectable
     * members are set here. It has to be called before those members are used.
     */
    fun inject(pushController: PushController)

    fun inject(activity: NotificationHandlingActivity)

    fun eventManager(): EventManager

    fun preferenceStore(): PreferenceStore

    fun imageDownloader(): ImageDownloaderRepo

    fun provideRetrofit(): Retrofit

    fun configuration(): Configuration

    fun networkConfiguration(): NetworkConfiguration

    fun preferenceConfiguration(): PreferenceConfiguration

    fun pushDeviceInfo(): PushDeviceInfo

    fun moshi(): Moshi

    fun inject(worker: RegistrationWorker)

    fun inject(worker: MessageReceiverWorker)

    fun inject(worker: MessageReadWorker)

    fun inject(proxyConfiguration: LiteProxyConfiguration)
}
