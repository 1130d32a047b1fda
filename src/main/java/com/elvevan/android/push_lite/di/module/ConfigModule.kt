/*
 * Supplies configuration objects for the library graph from the application context and an
 * optional app id. The encrypted store is opened on a private preferences file and handed to
 * NetworkConfiguration. The app id and the analytics EventManager go into LiteConfiguration. No
 * provider here is scoped, so each request creates new wrapper objects over the same underlying
 * preferences.
 */
package com.elvevan.android.push_lite.di.module

import android.content.Context
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.event.PushSettingsManager
import com.elvevan.android.push_lite.repo.config.Configuration
import com.elvevan.android.push_lite.repo.config.LiteConfiguration
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration
import com.elvevan.android.push_lite.repo.config.PreferenceConfiguration
import com.elvevan.android.push_lite.repo.config.crypto.EncryptedStore
import com.elvevan.android.push_lite.repo.config.crypto.IEncryptedStore
import dagger.Module
import dagger.Provides

@Module
class ConfigModule(
    private val ednaAppId: String?,
) {

    @Provides
    fun provideEncryptedStore(context: Context): IEncryptedStore {
        // MODE_PRIVATE keeps the file accessible only to this app.
        val pref = context.getSharedPreferences(
            ENCRYPTED_URL_STORE,
            Context.MODE_PRIVATE
        )
        return EncryptedStore(
            pref,
        )
    }

    companion object {
        /**
         * This is the preferences file name. Changing it would leave previously stored values
         * behind in the old file.
         */
        const val ENCRYPTED_URL_STORE = "EncryptedUrlStore"
    }

    @Provides
    fun provideConfiguration(
        context: Context,
        eventManager: EventManager,
    ): Configuration = LiteConfiguration(
        context = context,
        ednaAppId = ednaAppId,
        eventManager = eventManager,
    )

    @Provides
    fun providePreferencesConfiguration(context: Context): PreferenceConfiguration =
        PreferenceConfiguration(
            context = context,
        )

    @Provides
    fun provideNetworkConfiguration(
        context: Context,
        encryptedStore: IEncryptedStore
    ): NetworkConfiguration =
        NetworkConfiguration(
            context, encryptedStore
        )

    /**
     * Constructed with the context only. PushComponent has an inject method for this type, which
     * can fill its injected members afterwards.
     */
    @Provides
    fun provideSettingsManager(context: Context): PushSettingsManager =
        PushSettingsManager(context)
}
