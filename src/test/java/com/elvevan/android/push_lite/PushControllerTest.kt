package com.elvevan.android.push_lite

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.elvevan.android.push_lite.di.DaggerInjector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PushControllerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
    }

    @After
    fun tearDown() {
        // the library keeps its object graph per process; each test has a new application
        for (name in listOf("libComponent", "pushComponent")) {
            DaggerInjector::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    @Test
    fun initWithUidStoresTheUidAndSchedulesRegistration() {
        PushController.getInstance(context).init("device-1")

        val controller = PushController.getInstance(context)
        assertEquals("device-1", controller.deviceUid)
        assertEquals("device-1", controller.deviceInfo.deviceUID)
        val registrations = WorkManager.getInstance(context)
            .getWorkInfosForUniqueWork("com.elvevan.android.push_lite.RegistrationWorker").get()
        assertEquals(1, registrations.size)
    }
}
