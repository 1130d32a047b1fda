/*
 * Forwards every NotificationDispatcher call unchanged to the dispatcher that the push component
 * injects. Injection runs in init, so both lateinit fields are set before any method here can run.
 */
package com.elvevan.android.push_lite.notification.dispatcher.proxy

import android.content.Context
import android.os.Bundle
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.di.DaggerInjector
import com.elvevan.android.push_lite.notification.dispatcher.NotificationDispatcher
import com.elvevan.android.push_lite.notification.entity.PushAction
import com.elvevan.android.push_lite.repo.push.remote.model.PushMessage
import javax.inject.Inject

/**
 * The host's way to the library's notifications: draw a push or synced messages, or hide the
 * notification a PushAction belongs to.
 */
class LiteProxyDispatcher(context: Context) : NotificationDispatcher {
    @Inject
    lateinit var notificationDispatcher: NotificationDispatcher

    @Inject
    lateinit var analyticsEventManager: EventManager

    init {
        // This must finish before any override runs, because each override reads the lateinit
        // dispatcher.
        DaggerInjector.getOrCreatePushComponent(context).inject(this)
    }

    /**
     * Each override only delegates, and the injected dispatcher does the drawing and hiding.
     */
    override fun processRemoteMessage(bundle: Bundle) = notificationDispatcher.processRemoteMessage(bundle)

    override fun processLongPushMessage(pushMessages: List<PushMessage>) =
        notificationDispatcher.processLongPushMessage(pushMessages)

    override fun hideByAction(pushAction: PushAction) = notificationDispatcher.hideByAction(pushAction)
}
