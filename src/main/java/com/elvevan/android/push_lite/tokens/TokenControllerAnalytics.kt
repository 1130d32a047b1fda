/*
 * Sends an ExceptionEvent through EventManager.transferExceptionEventUnderRegistration, adding
 * identifiers gathered from Configuration (providerUid), the device UUID in PushRepo's local
 * preferences, and system info derived from the Context. The package name joins the app's package
 * with configuration.appPackagePostfix, so "com.example.app" plus ".debug" gives
 * "com.example.app.debug". If applicationInfo is null, only the postfix is sent.
 */
package com.elvevan.android.push_lite.tokens

import android.content.Context
import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.getSystemInfo
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.repo.config.Configuration
import com.elvevan.android.push_lite.repo.push.PushRepo
import com.elvevan.android.push_lite.utils.CommonUtils

internal object TokenControllerAnalytics {

    fun prepAnalyticsAndSend(
        analyticsEventManager: EventManager,
        event: ExceptionEvent,
        configuration: Configuration,
        pushRepo: PushRepo,
        context: Context
    ) {
        analyticsEventManager.transferExceptionEventUnderRegistration(
            event = event,
            providerUid = configuration.providerUid,
            deviceUid = pushRepo.localPreferences.deviceUuid,
            packageName = "${CommonUtils.getPackageName(context)}${configuration.appPackagePostfix}",
            systemInfo = context.getSystemInfo(configuration)
        )
    }
}
