package app.calls

import android.Manifest
import android.app.Application
import android.content.pm.PackageInfo
import androidx.test.core.app.ApplicationProvider
import appstores.*
import background.BackgroundProvider
import contextprovider.ContextProvider
import device.DeviceUtils
import featuretoggle.FeatureToggle
import fragments.ScreenActivity
import incomingcall.IncomingCallConfig
import notifications.NotificationModel
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import permissiondescriptor.PermissionDescriptor
import permissionhost.PermissionHost
import permissionresult.PermissionResults
import permissionsetup.*
import resources.ResourceProvider
import textlines.MaxLines

@RunWith(RobolectricTestRunner::class)
class AvailableStoresProviderTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun installedStores() {
        val pm = app.packageManager
        for (name in listOf("com.huawei.appmarket", "com.android.vending")) {
            shadowOf(pm).installPackage(PackageInfo().apply { packageName = name })
        }
        for (on in listOf(true, false)) {
            val toggle = FeatureToggle(if (on) setOf(StoreFeature.REFACTORING_GET_USER_STORE_FUNCTION) else emptySet())
            val provider = AvailableStoresProvider(pm, ResourceProvider(app), DeviceUtils(), toggle)
            assertEquals(listOf("GOOGLE", "HUAWEI"), provider.getAvailableStores())
        }
    }

    @Test
    fun requestsPermission() {
        val activity = Robolectric.buildActivity(ScreenActivity::class.java).setup().get()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val provider = AvailableStoresProvider(PermissionDependencies(RequesterHolder(PermissionRequester())), activity,
            PermissionDescriptor(listOf(Manifest.permission.CAMERA)))
        val results = activity.supportFragmentManager.results
        provider.requestPermissions(PermissionHost(activity), arrayOf(Manifest.permission.CAMERA), "cam", false)
        assertTrue(results["cam"]!!.getBoolean(PermissionResults.KEY_GRANTED))
        provider.requestPermissions(PermissionHost(activity), arrayOf(Manifest.permission.CAMERA), "again", true)
        assertFalse(results["again"]!!.getBoolean(PermissionResults.KEY_GRANTED))
    }

    @Test
    fun intentAndTextBlock() {
        val config = IncomingCallConfig("Support", "c1")
        val intent = AvailableStoresProvider(ContextProvider(app)).createIncomingCallIntent(NotificationModel(42, "t"), config)
        val saved = shadowOf(intent)
        assertEquals(42, saved.requestCode)
        assertEquals(config, saved.savedIntent.getSerializableExtra("KEY_INCOMING_CALL_CONFIG"))
        val block = AvailableStoresProvider.createTextBlock("id", "text", object : BackgroundProvider {})
        assertEquals(MaxLines.TWO, block.baseFields.text.maxLines)
    }
}
