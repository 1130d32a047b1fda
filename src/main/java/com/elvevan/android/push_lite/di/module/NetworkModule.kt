/*
 * Builds the networking stack and the push data source from plain factory methods.
 * provideOkHttpClient and provideMoshi produce the inputs for provideRetrofit, whose Retrofit
 * instance feeds provideAnalyticsApi and providePushLiteApi, and the resulting PushLiteApi is in
 * turn passed to providePushApi. provideDeviceInfo reads stored tokens and identifiers to build
 * the device description. The class and provideOkHttpClient are open, so a subclass can swap the
 * HTTP client while the rest of the chain stays the same.
 */
package com.elvevan.android.push_lite.di.module

import android.content.Context
import com.elvevan.android.push_lite.analytics.AnalyticsApi
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.repo.config.Configuration
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration
import com.elvevan.android.push_lite.repo.push.arch.MainErrorParser
import com.elvevan.android.push_lite.repo.push.arch.ResultCallAdapterFactory
import com.elvevan.android.push_lite.repo.push.arch.ServiceErrorInterceptor
import com.elvevan.android.push_lite.repo.push.local.PreferenceStore
import com.elvevan.android.push_lite.repo.push.remote.LitePushRemoteDataSource
import com.elvevan.android.push_lite.repo.push.remote.LitePushRemoteDataSourceImpl
import com.elvevan.android.push_lite.repo.push.remote.RequestRepeater
import com.elvevan.android.push_lite.repo.push.remote.api.PushLiteApi
import com.elvevan.android.push_lite.repo.push.remote.model.domain.PushDeviceInfo
import com.elvevan.android.push_lite.repo.push.remote.model.domain.buildPushDeviceInfo
import com.elvevan.android.push_lite.utils.pushAddressToJson
import com.squareup.moshi.Moshi
import com.elvevan.android.push_lite.repo.push.arch.kotlinMoshi
import okhttp3.OkHttpClient
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

open class NetworkModule {

    fun provideRetrofit(
        networkConfiguration: NetworkConfiguration,
        client: OkHttpClient,
        moshi: Moshi
    ): Retrofit {
        // Service calls are wrapped by the Result call adapter, which uses MainErrorParser for
        // failures. A "/" is appended because Retrofit rejects base URLs without a trailing slash,
        // so a server URL like "host/api" becomes "host/api/". toHttpUrl throws
        // IllegalArgumentException on a malformed URL, which fails Retrofit creation.
        return Retrofit.Builder()
            .addCallAdapterFactory(ResultCallAdapterFactory(MainErrorParser))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(client)
            .baseUrl((networkConfiguration.primaryServerUrl + "/").toHttpUrl())
            .build()
    }

    /**
     * OkHttp runs application interceptors in the order they are added, so the error interceptor
     * sees each call first and the logging interceptor, added last, sits closest to the network.
     */
    open fun provideOkHttpClient(): OkHttpClient = OkHttpClient.Builder().apply {
        connectTimeout(CONNECT_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
        readTimeout(READ_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
        addInterceptor(ServiceErrorInterceptor())
        addInterceptor(RequestRepeater.getRetryNetworkInterceptor())

        // Bodies go through the library's Logger, so they are written only when the host switches
        // the library's logs on.
        val logging = HttpLoggingInterceptor { message -> Logger.d(message) }.apply {
            level = HttpLoggingInterceptor.Level.BODY
        }
        addInterceptor(logging)
    }.build()

    fun provideMoshi(): Moshi = kotlinMoshi

    fun ret(retrofit: Retrofit) {
        retrofit.newBuilder()
            .baseUrl("".toHttpUrl())
            .build()
    }

    fun provideDeviceInfo(
        context: Context,
        preferenceStore: PreferenceStore,
        configuration: Configuration
    ): PushDeviceInfo {
        // A LinkedHashMap keeps insertion order, so the map iterates gcm, hcm, rcm for whichever
        // tokens are present. With no stored tokens, or all of them null, the map stays empty.
        val pushAddressMap = LinkedHashMap<String, String>()

        // build map of push providers
        preferenceStore.tokens?.let { tokens ->
            tokens.fcm?.let { pushAddressMap["gcm"] = it }
            // The FCM token is stored under the "gcm" key, the same key used as the FCM service
            // name elsewhere.
            tokens.hcm?.let { pushAddressMap["hcm"] = it }
            tokens.rcm?.let { pushAddressMap["rcm"] = it }
        }
        val appPackagePrefix = configuration.appPackagePostfix
        val pushAddress = pushAddressMap.pushAddressToJson()
        val deviceId = preferenceStore.deviceUuid
        // A missing installation uid is replaced by a fixed marker string, so the device info
        // never carries null here.
        val installationsUid = preferenceStore.installationUid ?: "installationUidNotSaved"
        val providerUid = configuration.providerUid
        return buildPushDeviceInfo(
            context,
            appPackagePrefix,
            pushAddress,
            deviceId,
            installationsUid,
            providerUid
        )
    }

    /**
     * The PushLiteApi argument is the one built by providePushLiteApi from the shared Retrofit
     * instance.
     */
    fun providePushApi(
        context: Context,
        preferenceStore: PreferenceStore,
        configuration: Configuration,
        networkConfiguration: NetworkConfiguration,
        pushLiteApi: PushLiteApi
    ): LitePushRemoteDataSource {
        return LitePushRemoteDataSourceImpl(
            context,
            preferenceStore,
            pushLiteApi,
            networkConfiguration,
            configuration
        )
    }

    /**
     * Retrofit.create returns a new proxy on each call, so repeated calls give separate instances
     * backed by the same client.
     */
    fun provideAnalyticsApi(retrofit: Retrofit): AnalyticsApi {
        return retrofit.create(AnalyticsApi::class.java)
    }

    fun providePushLiteApi(retrofit: Retrofit): PushLiteApi {
        return retrofit.create(PushLiteApi::class.java)
    }

    companion object {
        /**
         * Both the connect and read timeouts are 30 seconds, applied per call by
         * provideOkHttpClient.
         */
        const val CONNECT_TIMEOUT_IN_SECONDS = 30L
        const val READ_TIMEOUT_IN_SECONDS = 30L

        const val RETROFIT_CLIENT = "retrofitClient"
        const val RETROFIT_LITE = "retrofitLite"
    }
}
