/*
 * Keeps one lazily built LibComponent and one PushComponent and hands them out on request. The
 * PushComponent is built on top of the LibComponent, so asking for it first also creates the
 * LibComponent, and that LibComponent gets a null app id. Only the first creation of each
 * component uses its arguments; later calls return the stored instance.
 */
package com.elvevan.android.push_lite.di

import android.content.Context
import com.elvevan.android.push_lite.di.component.DaggerLibComponent
import com.elvevan.android.push_lite.di.component.DaggerPushComponent
import com.elvevan.android.push_lite.di.component.LibComponent
import com.elvevan.android.push_lite.di.component.PushComponent
import com.elvevan.android.push_lite.di.module.ConfigModule
import com.elvevan.android.push_lite.di.module.DataModule
import com.elvevan.android.push_lite.di.module.HandlerModule
import com.elvevan.android.push_lite.di.module.LibModule
import com.elvevan.android.push_lite.di.module.NetworkModule
import com.elvevan.android.push_lite.di.module.NotificationModule

object DaggerInjector {
    var libComponent: LibComponent? = null
        private set
    var ednaAppId: String? = null
        private set

    /**
     * ednaAppId reaches ConfigModule only when no LibComponent exists yet. Once a LibComponent is
     * built, a different id passed here is ignored.
     */
    fun getOrCreateLibComponent(context: Context, ednaAppId: String? = null): LibComponent {
        val instance = libComponent

        return if (instance == null) {
            // The component stores the application context rather than the caller's, so an
            // Activity passed in is not kept alive by the graph.
            val newInstance = DaggerLibComponent
                .builder()
                .configModule(ConfigModule(ednaAppId))
                .libModule(LibModule(context.applicationContext))
                .dataModule(DataModule())
                .networkModule(NetworkModule())
                .build()
            // The instance is cached before it is returned, so the next call takes the else
            // branch.
            libComponent = newInstance
            newInstance
        } else {
            //return stored instance
            instance
        }
    }

    var pushComponent: PushComponent? = null
        private set

    fun getOrCreatePushComponent(context: Context): PushComponent {

        val instance = pushComponent
        return if (instance == null) {
            val newInstance = DaggerPushComponent
                .builder()
                .libComponent(getOrCreateLibComponent(context))
                .handlerModule(HandlerModule())
                .notificationModule(NotificationModule())
                .build()
            pushComponent = newInstance
            newInstance
        } else {
            //return stored instance
            instance
        }
    }
}
