package com.elvevan.android.push_lite.repo.config.proxy

import com.elvevan.android.push_lite.PushClient
import com.elvevan.android.push_lite.repo.config.FcmChanelConfig

/** The part of the configuration that the push services read. */
interface ProxyConfiguration {
    val fcmChanelConfig: FcmChanelConfig?
    fun getPushClient(pns: String): PushClient?
}
