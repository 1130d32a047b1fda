package com.elvevan.android.push_lite.di.scope

import javax.inject.Scope

/** The lifetime of the push component (DaggerPushComponent). */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PushScope
