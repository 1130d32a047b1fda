/*
 * Hides a pushed message and closes at once: on creation or on a new intent, it reads a PushAction
 * from the "action" extra and passes it, with the configured permissions prefix, to
 * PushBroadcastReceiver.hideMessage inside crashPreventer.wrap, then calls finish.
 */
package com.elvevan.android.push_lite

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.elvevan.android.push_lite.di.DaggerInjector
import com.elvevan.android.push_lite.notification.entity.PushAction
import com.elvevan.android.push_lite.preventer.CrashPreventer
import com.elvevan.android.push_lite.repo.config.Configuration

import javax.inject.Inject

public class NotificationHandlingActivity : Activity() {

    @Inject
    lateinit var crashPreventer: CrashPreventer
    @Inject
    lateinit var configuration: Configuration

    private fun processIntent() {
        crashPreventer.wrap {
            val extras = intent?.extras
            if (extras != null) {
                // A missing extra or action leaves the wrap block without hiding anything.
                val action = extras.getParcelable<PushAction>("action") ?: return@wrap
                PushBroadcastReceiver.hideMessage(applicationContext, configuration.permissionsPrefix, action)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before processIntent, which reads both lateinit fields.
        DaggerInjector.getOrCreateLibComponent(this).inject(this)
        processIntent()
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without setIntent, processIntent would read the launching intent instead of this one.
        setIntent(intent)
        processIntent()
        finish()
    }

}
