/*
 * Exercises WebRTCAudioManager under Robolectric. Each test sets the Bluetooth headset state and
 * the telephony feature on shadows, then builds the manager through a CallAudioController that is
 * given a CallScreen. It then calls updateAudioRoutes with a wired-headset flag, or setAudioRoute,
 * and checks the offered routes, the chosen route, the AudioManager speaker and SCO flags, and the
 * state of the screen's button. The manager is also reached through a shared instance, so each
 * build resets that instance first.
 */
package app.webrtc

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import callaudio.CallAudioController
import callscreen.CallScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebRTCAudioManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The view handed to CallScreen; the tests read its visibility and activated state to see what
     * the screen was told about the routes.
     */
    private val button = View(context)

    /**
     * Enables the shadow default adapter and marks the headset profile connected or disconnected;
     * the next updateAudioRoutes call reads this state.
     */
    private fun headset(connected: Boolean) = shadowOf(BluetoothAdapter.getDefaultAdapter()).run {
        setEnabled(true)
        setProfileConnectionState(BluetoothProfile.HEADSET,
            if (connected) BluetoothProfile.STATE_CONNECTED else BluetoothProfile.STATE_DISCONNECTED)
    }

    private fun manager(telephony: Boolean): WebRTCAudioManager {
        // The shared instance is reset before each build, and the assertSame below checks that the
        // controller's manager is the one getInstance now returns.
        WebRTCAudioManager.instance = null
        // With telephony off there is no earpiece route, as the tablet and single-route cases
        // show.
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, telephony)
        val manager = CallAudioController(context, CallScreen(button)).webRTCAudioManager
        assertSame(manager, WebRTCAudioManager.getInstance())
        return manager
    }

    @Test
    fun routesFollowTheDevicesAndTheScreenHearsOfThem() {
        headset(true)
        val manager = manager(telephony = true)
        manager.updateAudioRoutes(false)
        // Idling the main looper runs anything the manager posted there before the button is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        // With telephony and a connected headset the order is speaker, earpiece, Bluetooth, and
        // Bluetooth is chosen, which turns SCO on.
        assertEquals(listOf(AudioRoute.SPEAKER_PHONE, AudioRoute.EARPIECE, AudioRoute.BLUETOOTH), manager.availableRoutes)
        assertEquals(AudioRoute.BLUETOOTH, manager.route)
        assertTrue(manager.hasBluetooth)
        assertTrue(manager.audioManager.isBluetoothScoOn)
        assertEquals(View.VISIBLE, button.visibility)

        // Moving to the speaker turns SCO off and the speakerphone on, and the button shows as
        // activated.
        manager.setAudioRoute(AudioRoute.SPEAKER_PHONE)
        assertTrue(manager.audioManager.isSpeakerphoneOn)
        assertFalse(manager.audioManager.isBluetoothScoOn)
        assertTrue(button.isActivated)
        manager.setAudioRoute(AudioRoute.WIRED_HEADSET) // not plugged in: nothing changes
        assertEquals(AudioRoute.SPEAKER_PHONE, manager.route)

        // Reporting a plugged-in wired headset moves the route to it and turns the speakerphone
        // off.
        manager.updateAudioRoutes(true)
        assertEquals(AudioRoute.WIRED_HEADSET, manager.route)
        assertFalse(manager.audioManager.isSpeakerphoneOn)

        headset(false)
        // With the headset gone and the wired headset reported unplugged, Bluetooth leaves the
        // list and the route falls from the wired headset to the earpiece.
        manager.updateAudioRoutes(false)
        assertEquals(listOf(AudioRoute.SPEAKER_PHONE, AudioRoute.EARPIECE), manager.availableRoutes)
        assertEquals(AudioRoute.EARPIECE, manager.route)
        assertFalse(manager.hasBluetooth)
        assertFalse(button.isActivated)
    }

    @Test
    fun aLostHeadsetHandsTheRouteToThePluggedInHeadsetOrTheSpeaker() {
        headset(true)
        val plugged = manager(telephony = true)
        plugged.updateAudioRoutes(true)
        plugged.setAudioRoute(AudioRoute.BLUETOOTH)
        headset(false)
        plugged.updateAudioRoutes(true)
        assertEquals(AudioRoute.WIRED_HEADSET, plugged.route)

        headset(true)
        // Without telephony there is no earpiece, so a lost Bluetooth route falls to the speaker,
        // and plugging in and then unplugging a wired headset ends on the speaker again.
        val tablet = manager(telephony = false)
        tablet.updateAudioRoutes(false)
        headset(false)
        tablet.updateAudioRoutes(false)
        assertEquals(AudioRoute.SPEAKER_PHONE, tablet.route)
        tablet.updateAudioRoutes(true)
        tablet.updateAudioRoutes(false)
        assertEquals(AudioRoute.SPEAKER_PHONE, tablet.route)
    }

    @Test
    fun speakerButtonIsHiddenWhenTheSpeakerIsTheOnlyRoute() {
        headset(false)
        val manager = manager(telephony = false)
        manager.updateAudioRoutes(false)
        shadowOf(Looper.getMainLooper()).idle()
        // Without telephony or any headset the speaker is the only route, so the button has
        // nothing to switch to and is hidden.
        assertEquals(listOf(AudioRoute.SPEAKER_PHONE), manager.availableRoutes)
        assertEquals(View.GONE, button.visibility)
    }
}
