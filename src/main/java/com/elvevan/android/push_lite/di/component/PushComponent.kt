/*
 * Defines the scoped graph for push processing and notification display. It is built from
 * HandlerModule and NotificationModule plus the objects LibComponent exposes. It injects several
 * workers, the proxy dispatcher and the settings manager, and it exposes notification building
 * blocks for direct lookup. DaggerInjector builds it through getOrCreatePushComponent, which
 * creates the LibComponent first.
 */
package com.elvevan.android.push_lite.di.component

import com.elvevan.android.push_lite.PushSenderWorker
import com.elvevan.android.push_lite.di.module.HandlerModule
import com.elvevan.android.push_lite.di.module.NotificationModule
import com.elvevan.android.push_lite.di.scope.PushScope
import com.elvevan.android.push_lite.event.PushSettingsManager
import com.elvevan.android.push_lite.notification.NotificationGenerator
import com.elvevan.android.push_lite.notification.creator.NewPushMessageNotifier
import com.elvevan.android.push_lite.notification.dispatcher.NotificationDispatcher
import com.elvevan.android.push_lite.notification.dispatcher.proxy.LiteProxyDispatcher
import com.elvevan.android.push_lite.notification.mapper.BundleToNotificationMapper
import com.elvevan.android.push_lite.processing.PushReceivedWorker
import com.elvevan.android.push_lite.processing.TechPushWorker
import com.elvevan.android.push_lite.repo.config.Configuration
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration
import dagger.Component

@PushScope
@Component (
    dependencies = [
        LibComponent::class
    ],
    modules = [
        HandlerModule::class,
        NotificationModule::class
    ]
)
interface PushComponent {

    fun inject(worker: PushSenderWorker)

    fun inject(worker: TechPushWorker)

    fun inject(worker: PushReceivedWorker)

    fun inject(proxyDispatcher: LiteProxyDispatcher)

    fun inject(service: PushSettingsManager)

    fun newPushMessageNotifier(): NewPushMessageNotifier

    fun notificationGenerator(): NotificationGenerator

    fun notificationDispatcher(): NotificationDispatcher

    fun notificationMapper(): BundleToNotificationMapper

    // Re-exposes the configuration types that LibComponent also provides, so holders of this
    // component can read them directly.
    fun configuration(): Configuration

    fun networkConfiguration(): NetworkConfiguration
}
