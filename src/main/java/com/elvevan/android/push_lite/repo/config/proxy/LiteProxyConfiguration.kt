/*
 * Exposes the library component's Configuration to the push services through ProxyConfiguration.
 * Both members read the injected configuration on each call, so they always reflect its current
 * values.
 */
package com.elvevan.android.push_lite.repo.config.proxy

import android.content.Context
import com.elvevan.android.push_lite.PushClient
import com.elvevan.android.push_lite.di.DaggerInjector
import com.elvevan.android.push_lite.repo.config.Configuration
import com.elvevan.android.push_lite.repo.config.FcmChanelConfig
import javax.inject.Inject

/** The library's configuration as a push service sees it, taken from the library's component. */
class LiteProxyConfiguration(context: Context) : ProxyConfiguration {
    @Inject
    lateinit var configuration: Configuration

    init {
        // Uses the lib component, not the push component. Injection must finish before any member
        // is read.
        DaggerInjector.getOrCreateLibComponent(context).inject(this)
    }

    /**
     * A new FcmChanelConfig is built from getIgnoreDefaultSender on every read.
     */
    override val fcmChanelConfig: FcmChanelConfig
        get() = FcmChanelConfig(configuration.getIgnoreDefaultSender())

    override fun getPushClient(pns: String): PushClient? = configuration.getPushClient(pns)
}
