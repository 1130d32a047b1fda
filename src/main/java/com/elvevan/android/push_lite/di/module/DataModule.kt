/*
 * Wires the data layer: the push repository, the analytics pipeline, the preference store, the
 * token controller and two persisted stores of push ids. Analytics flows from AnalyticsApi and
 * NetworkConfiguration through AnalyticsEventDataSource into EventRepo. EventManager then combines
 * EventRepo with a local event store backed by a mapper. The push repository joins the remote data
 * source with the preference store, and TokenController sits on top of configuration, repository
 * and EventManager. The companion constants name both the preferences files and the Dagger
 * qualifiers, and the qualifier constants are also referenced from LibComponent and LibModule.
 */
package com.elvevan.android.push_lite.di.module

import android.content.Context
import com.elvevan.android.push_lite.analytics.AnalyticsApi
import com.elvevan.android.push_lite.analytics.AnalyticsEventDataSource
import com.elvevan.android.push_lite.analytics.AnalyticsEventDataSourceDefault
import com.elvevan.android.push_lite.analytics.EventLocalMapperDefault
import com.elvevan.android.push_lite.analytics.EventRepo
import com.elvevan.android.push_lite.analytics.EventRepoDefault
import com.elvevan.android.push_lite.analytics.local.EventLocalMapper
import com.elvevan.android.push_lite.analytics.local.EventLocalStore
import com.elvevan.android.push_lite.analytics.local.EventLocalStoreDefault
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.analytics.manager.EventManagerDefault
import com.elvevan.android.push_lite.repo.config.Configuration
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration
import com.elvevan.android.push_lite.repo.config.PreferenceConfiguration
import com.elvevan.android.push_lite.repo.push.LitePushRepoImpl
import com.elvevan.android.push_lite.repo.push.PushRepo
import com.elvevan.android.push_lite.repo.push.local.LitePreferenceStore
import com.elvevan.android.push_lite.repo.push.local.PreferenceStore
import com.elvevan.android.push_lite.repo.push.local.messages.idsstorage.IdsStorage
import com.elvevan.android.push_lite.repo.push.local.messages.idsstorage.IdsStorageDefault
import com.elvevan.android.push_lite.repo.push.local.messages.idsstorage.IdsStorageProcessed
import com.elvevan.android.push_lite.repo.push.remote.LitePushRemoteDataSource
import com.elvevan.android.push_lite.tokens.TokenController
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class DataModule {

    /**
     * The repository reads and writes local state through the PreferenceStore built by
     * providePreferenceStore below.
     */
    @Provides
    fun providePushRepo(
        pushApi: LitePushRemoteDataSource,
        preferenceStore: PreferenceStore,
    ): PushRepo = LitePushRepoImpl(
        pushApi = pushApi,
        preferencesStore = preferenceStore,
    )

    @Provides
    fun provideAnalyticsRepo(
        pushApi: AnalyticsEventDataSource,
    ): EventRepo = EventRepoDefault(
        dataSource = pushApi,
    )

    /**
     * The method is unscoped, so each call builds a new EventManagerDefault. Two dependents that
     * each ask for EventManager do not share one instance through this method.
     */
    @Provides
    fun provideAnalytics(
        eventRepo: EventRepo,
        eventLocalStore: EventLocalStore,
    ): EventManager = EventManagerDefault(
        repo = eventRepo,
        eventLocalStore = eventLocalStore,
    )

    @Provides
    fun provideAnalyticsApi(
        api: AnalyticsApi,
        networkConfiguration: NetworkConfiguration,
    ): AnalyticsEventDataSource = AnalyticsEventDataSourceDefault(
        api = api,
        networkConfiguration = networkConfiguration,
    )

    /**
     * PreferenceConfiguration comes from ConfigModule.providePreferencesConfiguration.
     */
    @Provides
    fun providePreferenceStore(
        context: Context,
        configuration: PreferenceConfiguration,
    ): PreferenceStore = LitePreferenceStore(
        context = context,
        configuration = configuration,
    )

    /**
     * Processing ids and processed ids live in separate preferences files, so clearing one does
     * not touch the other.
     */
    @Provides
    @Named(PENDING_PROCESSING_PUSH_IDS_STORAGE)
    fun providePendingProcessingStore(
        context: Context,
    ) : IdsStorage {
        val store = context.getSharedPreferences(
            PENDING_PROCESSING_PUSH_IDS_STORAGE_AUTHORITY,
            Context.MODE_PRIVATE
        )
        // An anonymous subclass of IdsStorageDefault whose only change is the tag value.
        return object: IdsStorageDefault(
            sharedPreferences = store,
            storageId = TYPE_PENDING_PROCESSING
        ) {
            override val tag: String = "PushCashStorage"
        }
    }

    @Provides
    @Named(PENDING_PROCESSED_PUSH_IDS_STORAGE)
    fun provideProcessedStore(
        context: Context,
    ) : IdsStorage {
        val store = context.getSharedPreferences(
            PENDING_PROCESSED_PUSH_IDS_STORAGE_AUTHORITY,
            Context.MODE_PRIVATE
        )

        // The processed store uses IdsStorageProcessed rather than the default class and is given
        // its own storage id.
        return IdsStorageProcessed(
            sharedPreferences = store,
            storageId = TYPE_PENDING_PROCESSED
        )
    }

    /**
     * The mapper comes from provideAnalyticsEventLocalMapper below.
     */
    @Provides
    fun provideAnalyticsLocalStore(context: Context, eventLocalMapper: EventLocalMapper): EventLocalStore =
        EventLocalStoreDefault(
            context = context,
            eventLocalMapper = eventLocalMapper,
        )

    @Provides
    fun provideAnalyticsEventLocalMapper(): EventLocalMapper =
        EventLocalMapperDefault()

    /**
     * TokenController receives fresh instances from these unscoped providers. Its configuration,
     * repository and EventManager are therefore not the same objects that other dependents get.
     */
    @Provides
    fun provideTokenController(
        context: Context,
        configuration: Configuration,
        pushRepo: PushRepo,
        eventManager: EventManager,
    ): TokenController =
        TokenController(
            context = context,
            configuration = configuration,
            pushRepo = pushRepo,
            analyticsEventManager = eventManager,
        )

    companion object {
        // These are preferences file names. Renaming one makes the ids stored under the old name
        // unreachable.
        const val PENDING_PROCESSING_PUSH_IDS_STORAGE_AUTHORITY =
            "pendingProcessingPushIdsStorageAuthority"
        const val PENDING_PROCESSED_PUSH_IDS_STORAGE_AUTHORITY =
            "pendingProcessedPushIdsStorageAuthority"

        // Qualifier values used with @Named here, in LibComponent and in LibModule.
        const val PENDING_PROCESSING_PUSH_IDS_STORAGE =
            "PendingProcessingPushIdsStorage"

        const val PENDING_PROCESSED_PUSH_IDS_STORAGE =
            "PendingProcessedPushIdsStorage"

        // Passed as storageId to the two IdsStorage instances.
        const val TYPE_PENDING_PROCESSING = "typePendingProcessing"
        const val TYPE_PENDING_PROCESSED = "typePendingProcessed"
    }
}
