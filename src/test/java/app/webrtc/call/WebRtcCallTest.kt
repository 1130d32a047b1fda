/*
 * Drives WebRtcManager and WebRtcCall on the manager's executor. The first test creates a call and
 * uses WebRtcCallTask to make offers and switch the audio track on and off, then uses
 * CreateAnswerTask to answer that offer on a second call. The second test closes a peer
 * connection, waits until the shared audio release time is set and the audio source has ended, and
 * then checks that the audio error loggers write under the manager's log tag.
 */
package app.webrtc.call

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import context.ContextHolder
import logging.LogLevel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.webrtc.MediaSource
import org.webrtc.SessionDescription.Type
import org.webrtc.audio.JavaAudioDeviceModule
import org.webrtc.audio.JavaAudioDeviceModule.AudioRecordStartErrorCode
import sdk.AppInstance
import java.util.concurrent.Callable

@RunWith(RobolectricTestRunner::class)
class WebRtcCallTest {
    private val holder = ContextHolder(ApplicationProvider.getApplicationContext())
    /**
     * Kotlin runs initialisers and init blocks in the order written, so the context is set on the
     * app instance before getInstance is called on the next line.
     */
    init { AppInstance.getInstance().context = holder.context }
    private val manager = WebRtcManager.getInstance()
    /**
     * Submits the task to the manager's executor and blocks on get, so the task has finished
     * before the next assertion, and an exception it threw comes back wrapped.
     */
    private fun run(task: Callable<*>) = manager.executor.submit(task).get()
    /**
     * Extracts the ice-ufrag attribute from the local SDP; a changed value shows that new ICE
     * credentials were generated.
     */
    private fun ufrag(call: WebRtcCall) = Regex("ice-ufrag:(\\w+)").find(call.localDescription.description)!!.value

    @Test
    fun callsOfferAnswerAndMute() {
        assertSame(manager, WebRtcManager.getInstance())
        val call = manager.createCall(true, holder)
        assertSame(manager.peerFactory, WebRtcCall.factory)
        assertTrue((manager.peerFactory.audioDeviceModule as JavaAudioDeviceModule).context is Application)
        // A new call starts with its audio track disabled; the call created with true has one
        // video track, while the one created with false has none until videoEnabled is set.
        assertFalse(call.audioTrack.enabled())
        assertEquals(listOf(call.audioTrack), call.localStream.audioTracks)
        assertEquals(1, call.localStream.videoTracks.size)

        // WebRtcCallTask's flag and number pick the action: (false, 0) makes an offer with both
        // media lines sendrecv, (true, 1) makes a new sendonly offer with a fresh ufrag, and with
        // 2 the flag sets the mute, false enabling the track and true disabling it.
        run(WebRtcCallTask(call, false, 0))
        val offer = call.localDescription
        assertEquals(Type.OFFER, offer.type)
        assertEquals(2, Regex("a=sendrecv").findAll(offer.description).count())
        assertSame(offer, call.peerConnection.localDescription)
        val first = ufrag(call)
        run(WebRtcCallTask(call, true, 1))
        assertTrue(call.localDescription.description.contains("a=sendonly"))
        assertNotEquals(first, ufrag(call))
        run(WebRtcCallTask(call, false, 2))
        assertTrue(call.audioTrack.enabled())
        run(WebRtcCallTask(call, true, 2))
        assertFalse(call.audioTrack.enabled())

        val answering = manager.createCall(false, holder)
        assertTrue(answering.localStream.videoTracks.isEmpty())
        // Text that is not SDP leaves no local description and does not raise an error out of get.
        run(CreateAnswerTask(answering, "not sdp", false))
        assertNull(answering.localDescription)
        // With video turned on before answering, the answer gains an m=video line and the local
        // stream gains a video track.
        answering.videoEnabled = true
        run(CreateAnswerTask(answering, offer.description, false))
        assertSame(offer.description, answering.peerConnection.remoteDescription.description)
        assertEquals(Type.ANSWER, answering.localDescription.type)
        assertTrue(answering.localDescription.description.contains("m=video"))
        assertEquals(1, answering.localStream.videoTracks.size)
    }

    @Test
    fun endedCallReleasesAudioAndErrorsAreLogged() {
        val call = manager.createCall(false, holder)
        // audioReleaseTime is static and shared across calls, so it is zeroed here and again after
        // the check, leaving it at zero for later tests.
        WebRtcCall.audioReleaseTime = 0L
        call.peerConnection.close()
        // Polls up to 50 times at 100 ms, about five seconds, because the time is set
        // asynchronously after close.
        for (i in 0 until 50) if (WebRtcCall.audioReleaseTime == 0L) Thread.sleep(100) // the release time is set after the source ends
        assertEquals(MediaSource.State.ENDED, call.audioSource.state())
        assertNotEquals(0L, WebRtcCall.audioReleaseTime)
        WebRtcCall.audioReleaseTime = 0L

        AudioRecordErrorLogger().onWebRtcAudioRecordStartError(AudioRecordStartErrorCode.AUDIO_RECORD_START_EXCEPTION, "busy")
        AudioTrackErrorLogger().onWebRtcAudioTrackError("gone")
        // Both loggers write under the manager's tag with an AC prefix; each message is the
        // callback name, then the code or text, then the detail.
        val logs = ShadowLog.getLogsForTag("AC" + WebRtcManager.LOG_TAG).map { it.msg }
        assertTrue(logs.contains("onWebRtcAudioRecordStartError: AUDIO_RECORD_START_EXCEPTION. busy"))
        assertTrue(logs.contains("onWebRtcAudioTrackError: gone"))
        // Maps each LogLevel ordinal, in declaration order, to the values 1 to 7.
        assertEquals((1..7).toList(), LogLevel.values().map { LogLevelSwitchMap.`$SwitchMap$logging$LogLevel`[it.ordinal] })
    }
}
