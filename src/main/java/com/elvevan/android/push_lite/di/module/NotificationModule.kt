/*
 * Provides the notification pipeline objects, each method building a new instance with no caching.
 * Both mappers are built around the EventManager they are given, the generator is handed to the
 * notifier together with the image downloader, and the dispatcher needs both mappers plus push
 * settings and configuration. Mappers must therefore be created before the dispatcher, and the
 * generator before the notifier.
 */
package com.elvevan.android.push_lite.di.module

import android.content.Context
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.event.PushSettingsManager
import com.elvevan.android.push_lite.image.ImageDownloaderRepo
import com.elvevan.android.push_lite.notification.NotificationGenerator
import com.elvevan.android.push_lite.notification.creator.NewPushMessageNotifier
import com.elvevan.android.push_lite.notification.dispatcher.LiteNotificationDispatcher
import com.elvevan.android.push_lite.notification.dispatcher.NotificationDispatcher
import com.elvevan.android.push_lite.notification.mapper.BundleToNotificationMapper
import com.elvevan.android.push_lite.notification.mapper.PushMessagesToNotificationMapper
import com.elvevan.android.push_lite.repo.config.Configuration

class NotificationModule {

    /**
     * Turns incoming bundles into notifications and reports through the given EventManager.
     */
    fun provideBundleMapper(
        eventManager: EventManager
    ): BundleToNotificationMapper {
        return BundleToNotificationMapper(eventManager)
    }

    fun providePushMessagesMapper(
        eventManager: EventManager
    ): PushMessagesToNotificationMapper {
        return PushMessagesToNotificationMapper(eventManager)
    }

    /**
     * The notifier builds its notifications with the given generator and fetches images through
     * the downloader repo.
     */
    fun provideNewPushMessageNotifier(
        context: Context,
        notificationGenerator: NotificationGenerator,
        imageDownloaderRepo: ImageDownloaderRepo
    ): NewPushMessageNotifier {
        return NewPushMessageNotifier(
            context,
            notificationGenerator,
            imageDownloaderRepo
        )
    }

    fun provideNotificationGenerator(
        context: Context
    ): NotificationGenerator {
        return NotificationGenerator(context)
    }

    /**
     * The dispatcher is returned behind the NotificationDispatcher interface, so callers don't
     * depend on LiteNotificationDispatcher directly.
     */
    fun provideNotificationDispatcher(
        context: Context,
        pushSettingsManager: PushSettingsManager,
        bundleMapper: BundleToNotificationMapper,
        pushMessagesMapper: PushMessagesToNotificationMapper,
        configuration: Configuration
    ): NotificationDispatcher {
        return LiteNotificationDispatcher(
            context = context,
            pushSettingsManager = pushSettingsManager,
            bundleMapper = bundleMapper,
            pushMessagesMapper = pushMessagesMapper,
            configuration = configuration
        )
    }
}
