/*
 * Tracks which audio outputs a call can use and switches the platform audio between earpiece,
 * speaker, wired headset and Bluetooth headset. updateAudioRoutes rebuilds availableRoutes from
 * the wired-headset flag, the default Bluetooth adapter's headset state and the telephony feature.
 * It may call setAudioRoute as devices appear or vanish. setAudioRoute acts only on a route in
 * availableRoutes that differs from the current one, drives setSpeakerphone and setBluetoothSco,
 * records the route and tells the listener. context and audioManager are lateinit and must be
 * assigned before either method runs.
 */
package app.webrtc

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import callaudio.CallAudioController
import calls.AudioRouteListener
import callscreen.CallScreen
import handlers.RouteTimeoutHandler
import logging.AppLog
import tasks.PostedTask

class WebRTCAudioManager {

    lateinit var context: Context

    lateinit var audioManager: AudioManager

    var savedAudioMode = AudioManager.MODE_INVALID

    var speakerOn = false

    var hasBluetooth = false

    var running = false

    /**
     * The route last applied by setAudioRoute; it starts as EARPIECE without any platform call, so
     * an early request for EARPIECE returns at once.
     */
    var route = AudioRoute.EARPIECE

    /**
     * Filled and pruned only by updateAudioRoutes; before the first update it is empty, so every
     * request other than the current route is logged and dropped.
     */
    val availableRoutes = ArrayList<AudioRoute>()

    var routeHandler: RouteTimeoutHandler = RouteTimeoutHandler(this, 17)

    /**
     * Copy of the last flag passed to updateAudioRoutes.
     */
    var wiredHeadsetConnected = false

    var scoRetryCount = 0

    /**
     * Told of each route change; updateAudioRoutes also casts its controller to
     * CallAudioController and its screen to CallScreen.
     */
    var listener: AudioRouteListener? = null

    companion object {
        @JvmField
        var instance: WebRTCAudioManager? = null

        @JvmStatic
        fun getInstance(): WebRTCAudioManager {
            if (instance == null) {
                instance = WebRTCAudioManager()
            }
            return instance!!
        }
    }

    fun setAudioRoute(
        audioroute: AudioRoute
    ) {

        AppLog.debug("WebRTCAudioManager", "Setting audioroute from: " + route + " to: " + audioroute)

        if (audioroute == route) {
            AppLog.debug("WebRTCAudioManager", "current aduio route is already set")
            return
        }

        // Scans a copy; the first entry equal to the request is applied and the method returns, so
        // duplicates change nothing.
        val _routes = ArrayList<AudioRoute>(availableRoutes)

        for (candidate in _routes) {
            if (candidate == audioroute) {

                // Speakerphone is set before SCO in every branch; EARPIECE and WIRED_HEADSET make
                // identical platform calls and differ only in the recorded route.
                when (audioroute) {
                    AudioRoute.SPEAKER_PHONE -> {
                        setSpeakerphone(true)
                        setBluetoothSco(false)
                        route = AudioRoute.SPEAKER_PHONE
                    }
                    AudioRoute.EARPIECE -> {
                        setSpeakerphone(false)
                        setBluetoothSco(false)
                        route = AudioRoute.EARPIECE
                    }
                    AudioRoute.WIRED_HEADSET -> {
                        setSpeakerphone(false)
                        setBluetoothSco(false)
                        route = AudioRoute.WIRED_HEADSET
                    }
                    AudioRoute.BLUETOOTH -> {
                        setSpeakerphone(false)
                        setBluetoothSco(true)
                        route = AudioRoute.BLUETOOTH
                    }
                    else -> {}
                }

                // Reached only when the requested route was found, so the listener never hears
                // about a rejected request.
                listener?.let {
                    it.onAudioRouteChanged(route)
                }

                return

            }
        }

        AppLog.debug("WebRTCAudioManager", "requested audio route is not available")

    }

    /**
     * SCO is started or stopped first, then isBluetoothScoOn is written only if the platform
     * reports a different value.
     */
    fun setBluetoothSco(on: Boolean) {
        if (on) {
            audioManager.startBluetoothSco()
        } else {
            audioManager.stopBluetoothSco()
        }

        if (audioManager.isBluetoothScoOn == on) {
            return
        }

        audioManager.isBluetoothScoOn = on
    }

    /**
     * Writes the flag only when it differs from what the platform reports.
     */
    fun setSpeakerphone(on: Boolean) {
        if (audioManager.isSpeakerphoneOn == on) {
            return
        }

        audioManager.isSpeakerphoneOn = on
    }

    fun updateAudioRoutes(wiredHeadsetConnected: Boolean) {
        var newAudioDevice: Boolean = false
        this.wiredHeadsetConnected = wiredHeadsetConnected

        // Reset on every call, so it stays false when there is no adapter or it is disabled.
        hasBluetooth = false

        var bAdapter  = BluetoothAdapter.getDefaultAdapter()

        if (bAdapter != null) {
            if (bAdapter.isEnabled) {
                val headSetConnected =
                    bAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED
                hasBluetooth = headSetConnected
            }
        }

        AppLog.debug("WebRTCAudioManager", "hasBluetooth $hasBluetooth")
        AppLog.debug("WebRTCAudioManager", "isBluetoothScoOn: ${audioManager.isBluetoothScoOn}")
        AppLog.debug("WebRTCAudioManager", "isBluetoothScoAvailableOffCall: ${audioManager.isBluetoothScoAvailableOffCall}")
        AppLog.debug("WebRTCAudioManager", "isBluetoothA2dpOn: ${audioManager.isBluetoothA2dpOn}")
        AppLog.debug("WebRTCAudioManager", "isWiredHeadsetOn: ${audioManager.isWiredHeadsetOn}")


        // update the availableRoutes info
        val list = availableRoutes

        // The speaker is added if missing and never removed here.
        if (!list.contains(AudioRoute.SPEAKER_PHONE)) {
            list.add(AudioRoute.SPEAKER_PHONE)
            newAudioDevice = true
        }

        // Re-checked on every update, so EARPIECE can be removed again on a device without
        // telephony.
        if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            //The device has an earpiece
            if (!list.contains(AudioRoute.EARPIECE)) {
                list.add(AudioRoute.EARPIECE)
                newAudioDevice = true
            }
        } else {
            if (list.contains(AudioRoute.EARPIECE)) {
               list.remove(AudioRoute.EARPIECE)
               newAudioDevice = true
           }
        }


        // Only a newly added headset switches the route; later updates with the flag still true
        // leave a route the user moved to the speaker.
        if (wiredHeadsetConnected) {
            if (!list.contains(AudioRoute.WIRED_HEADSET)) {
                list.add(AudioRoute.WIRED_HEADSET)

                newAudioDevice = true
                setAudioRoute(AudioRoute.WIRED_HEADSET)
            }
        } else {
            if (list.contains(AudioRoute.WIRED_HEADSET)) {
                list.remove(AudioRoute.WIRED_HEADSET)

                if (route == AudioRoute.WIRED_HEADSET) {
                    // Falls back to the earpiece, or to the speaker on a device without one.
                    setAudioRoute(if (list.contains(AudioRoute.EARPIECE)) AudioRoute.EARPIECE else AudioRoute.SPEAKER_PHONE)
                }

                newAudioDevice = true
            }
        }


        // a newly connected bluetooth headset only takes the route when no wired headset is plugged in
        if (hasBluetooth) {
            // Wired is handled first, so if both headsets appear in one update the wired route is
            // set and Bluetooth is only listed.
            if (!list.contains(AudioRoute.BLUETOOTH)) {
                list.add(AudioRoute.BLUETOOTH)
                newAudioDevice = true

                if (!wiredHeadsetConnected){
                    setAudioRoute(AudioRoute.BLUETOOTH)
                }
            }
        } else {
            if (list.contains(AudioRoute.BLUETOOTH)) {
                list.remove(AudioRoute.BLUETOOTH)

                if (route == AudioRoute.BLUETOOTH) {
                    // Falls back to a plugged-in wired headset, else as a removed wired headset does.
                    setAudioRoute(
                        when {
                            wiredHeadsetConnected -> AudioRoute.WIRED_HEADSET
                            list.contains(AudioRoute.EARPIECE) -> AudioRoute.EARPIECE
                            else -> AudioRoute.SPEAKER_PHONE
                        }
                    )
                }

                newAudioDevice = true
            }
        }



        for (route: AudioRoute in list) {
            AppLog.debug ("WebRTCAudioManager","Audio route: $route")
        }


        // True whenever any route was added or removed, even if the current route did not change.
        if (newAudioDevice) {
            listener?.let { routeListener ->
                val controller = routeListener.controller as CallAudioController
                val manager = controller.webRTCAudioManager

                // the speaker button is offered only when the speaker and some other route are available
                val speakerAvailable = ArrayList(manager.availableRoutes).contains(AudioRoute.SPEAKER_PHONE)
                val hasOtherRoute = list.any { it != AudioRoute.SPEAKER_PHONE }
                val allowSpeakerButton = speakerAvailable && hasOtherRoute

                // The button state is posted to the controller's handler, so the screen update
                // runs later on that handler's thread.
                controller.mainHandler.value.post(
                    PostedTask(routeListener.screen as CallScreen, allowSpeakerButton, 5)
                )
            }
        }
    }
}
