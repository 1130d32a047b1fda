package com.elvevan.android.push_lite.di.module

import android.content.Context
import com.elvevan.android.push_lite.di.DaggerInjector
import com.elvevan.android.push_lite.event.EventHandler
import com.elvevan.android.push_lite.notification.entity.PushNotification
import dagger.Module
import dagger.Provides

/** The default event handler draws a push as a notification and cancels it by its message id. */
@Module
class HandlerModule {
    @Provides
    fun provideEventHandler(context: Context): EventHandler = object : EventHandler {
        private val notifier by lazy { DaggerInjector.getOrCreatePushComponent(context).newPushMessageNotifier() }

        override fun onNewPushMessage(notification: PushNotification) = notifier.notify(notification)

        override fun onHidePushMessageByAction(messageId: String) = notifier.cancel(messageId)
    }
}
