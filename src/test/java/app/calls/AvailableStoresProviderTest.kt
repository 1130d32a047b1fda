/*
 * Checks AvailableStoresProvider in three roles, chosen by its constructor. It lists installed app
 * stores, requests runtime permissions and reports the outcome under a fragment-result key, and
 * builds an incoming-call pending intent and a text block. Robolectric shadows install the
 * packages, record the permission request and expose the saved intent.
 */
package app.calls

import android.Manifest
import android.app.Application
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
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
        // The packages are installed Huawei first, yet the result lists GOOGLE first.
        for (name in listOf("com.huawei.appmarket", "com.android.vending")) {
            shadowOf(pm).installPackage(PackageInfo().apply { packageName = name })
        }
        // The feature toggle switches the lookup path, and both paths must give the same list.
        for (on in listOf(true, false)) {
            val toggle = FeatureToggle(if (on) setOf(StoreFeature.REFACTORING_GET_USER_STORE_FUNCTION) else emptySet())
            val provider = AvailableStoresProvider(pm, ResourceProvider(app), DeviceUtils(), toggle)
            assertEquals(listOf("GOOGLE", "HUAWEI"), provider.getAvailableStores())
        }
    }

    @Test
    fun requestsPermission() {
        val activity = Robolectric.buildActivity(ScreenActivity::class.java).setup().get()
        val camera = arrayOf(Manifest.permission.CAMERA)
        val provider = AvailableStoresProvider(PermissionDependencies(RequesterHolder(PermissionRequester())), activity,
            PermissionDescriptor(camera.toList()))
        val got = mutableListOf<Pair<String, Boolean>>()
        // One listener per result key, each recording the key and the granted flag.
        for (key in listOf("cam", "again")) {
            activity.supportFragmentManager.setFragmentResultListener(key, activity) { k, b -> got += k to b.getBoolean(PermissionResults.KEY_GRANTED) }
        }
        // The first request goes to the system and is answered with a denial, which gives ("cam",
        // false).
        provider.requestPermissions(PermissionHost(activity), camera, "cam", false)
        activity.onRequestPermissionsResult(shadowOf(activity).lastRequestedPermission.requestCode, camera, intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // After the grant, asking again under "cam" reports true; with the last argument true, the
        // "again" request reports false even though the permission is held.
        provider.requestPermissions(PermissionHost(activity), camera, "cam", false)
        provider.requestPermissions(PermissionHost(activity), camera, "again", true)
        assertEquals(listOf("cam" to false, "cam" to true, "again" to false), got)
    }

    @Test
    fun intentAndTextBlock() {
        val config = IncomingCallConfig("Support", "c1")
        // The pending intent takes the notification id, 42, as its request code and carries the
        // config as a serializable extra.
        val intent = AvailableStoresProvider(ContextProvider(app)).createIncomingCallIntent(NotificationModel(42, "t"), config)
        val saved = shadowOf(intent)
        assertEquals(42, saved.requestCode)
        assertEquals(config, saved.savedIntent.getSerializableExtra("KEY_INCOMING_CALL_CONFIG"))
        // Text blocks built here are limited to two lines.
        val block = AvailableStoresProvider.createTextBlock("id", "text", object : BackgroundProvider {})
        assertEquals(MaxLines.TWO, block.baseFields.text.maxLines)
    }
}
