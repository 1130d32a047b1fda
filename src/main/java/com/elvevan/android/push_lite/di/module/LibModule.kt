/*
 * Provides the application context and the controllers that sit on top of the data layer. The
 * context given to the constructor is the application context from DaggerInjector, and
 * provideContext hands it to each Context parameter of the modules shown. SyncController is
 * assembled from the repository, both configurations, a freshly built push controller, both push
 * id stores and the EventManager. The push controller in turn uses a CrashPreventer and a Provider
 * of PushDeviceInfo.
 */
package com.elvevan.android.push_lite.di.module

import android.content.Context
import com.elvevan.android.push_lite.IPushController
import com.elvevan.android.push_lite.InnerPushControllerImpl
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.preventer.CrashPreventer
import com.elvevan.android.push_lite.preventer.CrashPreventerLite
import com.elvevan.android.push_lite.repo.config.Configuration
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration
import com.elvevan.android.push_lite.repo.push.PushRepo
import com.elvevan.android.push_lite.repo.push.remote.model.domain.PushDeviceInfo
import com.elvevan.android.push_lite.repo.push.local.messages.idsstorage.IdsStorage
import com.elvevan.android.push_lite.sync.ISyncController
import com.elvevan.android.push_lite.sync.SyncController
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Provider

@Module
class LibModule(
    private val context: Context,
) {

    @Provides
    fun provideSyncController(
        pushRepoImpl: PushRepo,
        configuration: Configuration,
        networkConfiguration: NetworkConfiguration,
        pushController: IPushController,
        @Named(DataModule.PENDING_PROCESSING_PUSH_IDS_STORAGE) waitingPushIdsStorage: IdsStorage,
        @Named(DataModule.PENDING_PROCESSED_PUSH_IDS_STORAGE) pushProcessedIdsStorage: IdsStorage,
        analyticsEventManager: EventManager,
        context: Context
    ): ISyncController =
        SyncController(
            pushRepo = pushRepoImpl,
            configuration = configuration,
            networkConfiguration = networkConfiguration,
            pushController = pushController,
            waitingPushIdsStorage = waitingPushIdsStorage,
            pushProcessedIdsStorage = pushProcessedIdsStorage,
            analyticsEventManager = analyticsEventManager,
            applicationContext = context,
        )

    /**
     * The method is unscoped, so each SyncController or other requester receives its own
     * InnerPushControllerImpl.
     */
    @Provides
    fun providePushController(
        context: Context,
        pushRepoImpl: PushRepo,
        crashPreventer: CrashPreventer,
        deviceInfo: Provider<PushDeviceInfo>,
    ): IPushController =
        InnerPushControllerImpl(
            context = context,
            pushRepo = pushRepoImpl,
            crashPreventer = crashPreventer,
            deviceInfoHolder = deviceInfo,
        )

    /**
     * The crash preventer reports through the EventManager, which DataModule builds fresh for each
     * request.
     */
    @Provides
    fun provideCrashPreventer(analyticsEventManager: EventManager): CrashPreventer =
        CrashPreventerLite(
            analyticsEventManager = analyticsEventManager,
        )

    /**
     * Returns the context held by the module, which is the application context passed in by
     * DaggerInjector and outlives any single screen.
     */
    @Provides
    fun provideContext(): Context = context
}
