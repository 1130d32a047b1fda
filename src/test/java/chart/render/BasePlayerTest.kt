/*
 * Tests BasePlayer through Host, a private subclass that exposes BasePlayer's constructors. What a
 * BasePlayer does depends on the arguments its constructor receives. Each test builds a host from
 * one kind of argument and checks one behaviour: forwarding calls to a delegate, measurement
 * accessors and the thread check, login, actions guarded by screen state, kept Rx subscriptions,
 * provider and listener maps, saving a product setting, and comparing condition values. The last
 * two tests check seeking and item removal on PlayerImpl, which is built from items with set
 * durations.
 */
package chart.render

import android.content.Context
import android.graphics.Rect
import android.os.Looper
import androidx.camera.core.impl.C_2
import androidx.camera.core.impl.a0_2
import androidx.camera.core.impl.s_2
import concurrent.PendingResult
import conditions.DependencyConditionComparisonModel
import defaults.MeasurementDefaults
import fragments.HostFragment
import host.HostActivity
import inject.LazyRef
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.runBlocking
import login.ClientFlags
import login.LoginDependencies
import login.RequestSerializer
import login.SessionStore
import measurement.MeasurementComponent
import measurement.MeasurementConfig
import measurement.MeasurementLogger
import measurement.MeasurementScheduler
import media.MediaItemInfo
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import playback.MediaSourceHolder
import playback.PlayerImpl
import products.ProductsSettingsService
import providers.ValueProvider
import requests.RequestContexts
import responses.LoginError
import ru.alfabank.mobile.android.data.ws.ru.request.auth.LoginRequest
import ru.alfabank.mobile.android.mainscreen.data.dto.ProductsSettingsItemDto
import ru.alfabank.mobile.android.mainscreen.data.dto.ProductsSettingsRequest
import rules.ConditionContext
import screens.ActivityRef
import values.ValueProxyExtractor

@RunWith(RobolectricTestRunner::class)
class BasePlayerTest {
    /**
     * The tests rely only on compareValues, executeRequest and the two listener hooks among these
     * overrides.
     */
    private class Host : BasePlayer {
        constructor(args: Any?, type: Int) : super(args, type)
        constructor(size: Int) : super(size)
        constructor(component: MeasurementComponent?) : super(component)
        constructor(marker: Byte, type: Int) : super(marker, type)
        /**
         * executeRequest stores "url body" in sent and returns reply, which a test must set
         * beforehand or the !! throws.
         */
        var reply: Response? = null
        var sent: String? = null
        /**
         * The added and removed hooks append + and -, so this string shows how often each one ran.
         */
        var hooks = ""
        override fun compareValues(a: Any?, b: Any?): Boolean? = a == b
        override fun executeRequest(a: String, b: String): Response { sent = "$a $b"; return reply!! }
        override fun getApplicationContext(): Context = TODO()
        override fun isValidUrl(a: String): Boolean = TODO()
        override fun logEvent(a: String, b: String, c: String, d: Int, e: Int, vararg args: String) = TODO()
        override fun onTrackListenerAdded() { hooks += "+" }
        override fun onTrackListenerRemoved() { hooks += "-" }
        override fun seekInternal(a: Long, b: Int, c: Boolean) = TODO()
        override fun selectTracks(a: Array<String>, b: Int) = TODO()
        override fun setContext(a: Context) = TODO()
    }

    @Test
    fun forwardsCameraControlCalls() {
        val rect = Rect(1, 2, 3, 4)
        val config = C_2()
        val result = PendingResult()
        val calls = mutableListOf<String>()
        // Each method returns a fixed object or appends its name and arguments to calls, so the
        // test can check that the host passed the calls through and returned the delegate's
        // results.
        val control = object : s_2 {
            override fun H() = rect
            override fun I0(config: a0_2?) { calls += "I0" }
            override fun K(mode: Int) { calls += "K$mode" }
            override fun K0(requests: ArrayList<Any>?, captureMode: Int, flashType: Int) = result.also { calls += "K0 ${requests?.size} $captureMode $flashType" }
            override fun S0() { calls += "S0" }
            override fun U(on: Boolean) = result.also { calls += "U$on" }
            override fun W() = config
            override fun z0(config: C_2?) { calls += "z0" }
        }
        // Built from the fake with type 0, the host delegates these methods to it.
        val host = Host(control, 0)
        assertSame(rect, host.H())
        assertSame(config, host.W())
        host.I0(a0_2()); host.K(2); host.S0(); host.z0(config)
        assertSame(result, host.K0(arrayListOf(1, 2), 0, 1))
        assertSame(result, host.U(true))
        // The entries follow the order in which the host's methods were called.
        assertEquals(listOf("I0", "K2", "S0", "z0", "K0 2 0 1", "Utrue"), calls)
    }

    @Test
    fun measurementAccessorsCheckTheirComponents() {
        // The scheduler is tied to the test thread and is not initialised yet, so getScheduler
        // throws until initialize runs.
        val scheduler = MeasurementScheduler(Thread.currentThread())
        val logger = MeasurementLogger()
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        val component = MeasurementComponent(context, { 0L }, scheduler, logger, MeasurementDefaults(), MeasurementConfig(), null, null)
        val host = Host(component as MeasurementComponent?)
        assertThrows(IllegalStateException::class.java) { host.getScheduler() }
        scheduler.initialize()
        assertSame(scheduler, host.getScheduler())
        host.checkThread()
        assertSame(context, host.getContext())
        // With this component, getLogger and getSettings both throw IllegalStateException.
        assertThrows(IllegalStateException::class.java) { host.getLogger() }
        assertThrows(IllegalStateException::class.java) { host.getSettings() }
        var error: Throwable? = null
        // checkThread passes on the scheduler's thread but throws from a second thread; the error
        // is caught inside that thread and read after join.
        Thread { error = runCatching { host.checkThread() }.exceptionOrNull() }.apply { start(); join() }
        assertTrue(error is IllegalStateException)
        // A null component is rejected when the host is built.
        assertThrows(NullPointerException::class.java) { Host(null as MeasurementComponent?) }
    }

    /**
     * Builds a 200 response with a session cookie header and the given JSON body.
     */
    private fun reply(json: String) = Response.Builder().request(Request.Builder().url("http://localhost/").build())
        .protocol(Protocol.HTTP_1_1).code(200).message("OK").header("Set-Cookie", "s=1").body(json.toResponseBody()).build()

    @Test
    fun loginSendsTheDeviceAndSetsSessionAndSegmentFlags() {
        val deps = LoginDependencies(RequestSerializer(), SessionStore(), ClientFlags())
        val host = Host(deps, 0)
        host.reply = reply("""{"success":true,"segment":"MAX"}""")
        // login serialises the request, sends it through executeRequest as the URL followed by the
        // body, and on success stores the Set-Cookie values and sets client flags from the
        // response.
        host.login(LoginRequest("http://localhost/login", LoginRequest.Parameters("u", "p")))
        val (url, body) = host.sent!!.split(" ", limit = 2)
        assertEquals("http://localhost/login", url)
        val params = org.json.JSONObject(body).getJSONObject("params")
        // login adds device fields to the params; here osVersion is 35 and a deviceName is
        // present.
        assertEquals("u 35 true", "${params.getString("login")} ${params.getString("osVersion")} ${params.has("deviceName")}")
        assertEquals(listOf("s=1"), deps.sessionStore.cookies)
        // The segment MAX sets flag 14 to true and flag 13 to false.
        assertEquals(mapOf(14 to true, 13 to false), deps.clientFlags.state.value)
        // requestId is shared and changes with each login, which the failed case checks.
        val firstId = RequestContexts.requestId

        val failed = LoginDependencies(RequestSerializer(), SessionStore(), ClientFlags())
        val other = Host(failed, 0)
        other.reply = reply("""{"success":false,"error":{"code":"E1","message":"wrong password"}}""")
        // A success value of false is thrown as a LoginError carrying the server's message, and no
        // cookie is stored.
        val error = assertThrows(LoginError::class.java) { other.login(LoginRequest("http://localhost/login", LoginRequest.Parameters("u", "x"))) }
        assertEquals("wrong password", error.message)
        assertEquals(emptyList<String>(), failed.sessionStore.cookies)
        assertTrue(RequestContexts.requestId != firstId)
    }

    @Test
    fun hostGuardsRunActionsOnlyOnLiveScreens() {
        val controller = Robolectric.buildActivity(HostActivity::class.java).setup()
        val host = Host(null, 0)
        // Once attached to a live activity, whenResumed runs its action only while the activity is
        // resumed, and whenNotReleased runs its action only until finish.
        host.attach(ActivityRef(controller.get()))
        val runs = mutableListOf<String>()
        host.whenResumed { runs += "resumed" }
        controller.pause()
        host.whenResumed { runs += "paused" }
        host.whenNotReleased { runs += "live" }
        // Finishing the host finishes the attached activity.
        host.finish()
        assertTrue(controller.get().isFinishing)
        host.whenNotReleased { runs += "finished" }
        assertEquals(listOf("resumed", "live"), runs)

        val detached = Host(HostFragment(), 0)
        // A host built with a fragment that was never added does not run the posted action, even
        // after the looper idles.
        detached.postWhenReady { runs += "detached" }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, runs.size)
        // Finishing with nothing attached returns without error.
        Host(null, 0).finish()
    }

    @Test
    fun subscriptionsAreKeptUntilCleared() {
        // Subscriptions made with true are kept by the host and disposed by clearSubscriptions.
        // Those made with false are not kept, so they go on receiving items.
        val host = Host(0.toByte(), 9)
        val subject = PublishSubject.create<Int>()
        val kept = mutableListOf<Int>()
        val loose = mutableListOf<Int>()
        fun observer(into: MutableList<Int>) = object : Observer<Int> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: Int) { into += t }
            override fun onError(e: Throwable) {}
            override fun onComplete() {}
        }
        var single = 0
        var completed = false
        // with(host) brings the host's member extension functions, such as subscribeObservable,
        // into scope for the receivers below.
        with(host) {
            subject.subscribeObservable(observer(kept), true)
            subject.subscribeObservable(observer(loose), false)
            Single.just(5).subscribeSingle(object : SingleObserver<Int> {
                override fun onSubscribe(d: Disposable) {}
                override fun onSuccess(t: Int) { single = t }
                override fun onError(e: Throwable) {}
            }, true)
            Completable.complete().subscribeCompletable(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {}
                override fun onComplete() { completed = true }
                override fun onError(e: Throwable) {}
            }, true)
        }
        subject.onNext(1)
        host.clearSubscriptions()
        // After clearing, only the loose observer receives 2; the Single and the Completable have
        // already delivered.
        subject.onNext(2)
        assertEquals(listOf(1), kept)
        assertEquals(listOf(1, 2), loose)
        assertEquals(5, single)
        assertTrue(completed)
    }

    @Test
    fun providersListenersAndRelease() {
        val providers = Host(2)
        val first = ValueProvider { 1 }
        val second = ValueProvider { 2 }
        // A second registration under "a" replaces its provider but keeps the key in first
        // position, as a linked map does, and a null key throws.
        providers.registerProvider("a", first)
        providers.registerProvider("b", first)
        providers.registerProvider("a", second)
        assertThrows(NullPointerException::class.java) { providers.registerProvider(null, first) }
        assertEquals(listOf("a" to second, "b" to first), (providers.delegate as Map<*, *>).toList())

        // The hooks fire only when the first listener is added and when the last one is removed.
        // Adding x gives "+", adding y and removing x change nothing, removing the absent z
        // changes nothing, and removing y gives "-".
        val listeners = Host(0.toByte(), 3)
        listeners.trackListener("x", true)
        listeners.trackListener("y", true)
        listeners.trackListener("x", false)
        listeners.trackListener("z", false)
        listeners.trackListener("y", false)
        assertEquals("+-", listeners.hooks)
        // release drops the delegate and leaves it null.
        listeners.release()
        assertNull(listeners.delegate)
    }

    @Test
    fun updateProductSettingSavesOneSetting() = runBlocking {
        val saved = mutableListOf<ProductsSettingsRequest>()
        val service = object : ProductsSettingsService {
            override suspend fun saveSettings(request: ProductsSettingsRequest) { saved += request }
        }
        // With type 20 the host takes the service, and updateProductSetting sends one request
        // holding a single item with the given key and value.
        Host(service, 20).updateProductSetting("cashback", true)
        assertEquals(listOf(ProductsSettingsRequest(listOf(ProductsSettingsItemDto("cashback", true)))), saved)
    }

    @Test
    fun evaluateComparisonExtractsBothSidesFromTheContext() {
        // The lazily built extractor resolves names starting with $ from the context's values and
        // uses other text as it is; compareValues then checks equality.
        val host = Host(LazyRef { ValueProxyExtractor() }, 2)
        val values = mapOf("limit" to "5", "other" to "6")
        // $limit resolves to "5", which equals the literal "5", while $other resolves to "6", so
        // the second comparison is false.
        assertEquals(true, host.evaluateComparison(ConditionContext(DependencyConditionComparisonModel("\$limit", "5"), values)))
        assertEquals(false, host.evaluateComparison(ConditionContext(DependencyConditionComparisonModel("\$limit", "\$other"), values)))
    }

    /**
     * Builds a player with one item per duration, ids m0, m1 and so on. Durations are given in
     * seconds and passed in microseconds, while positions are read back in milliseconds.
     */
    private fun player(vararg seconds: Long) = PlayerImpl(
        org.robolectric.RuntimeEnvironment.getApplication(),
        seconds.mapIndexed { i, s -> MediaSourceHolder(MediaItemInfo("m$i", "file:///m$i"), s * 1_000_000) },
    )

    @Test
    fun playerSeeksWithinAndAcrossItems() {
        val player = player(10, 20, 30)
        player.play()
        assertTrue(player.isPlaying())
        assertTrue(player.isCommandAvailable(PlayerImpl.COMMAND_SEEK_TO_NEXT_ITEM))
        assertFalse(player.isCommandAvailable(PlayerImpl.COMMAND_SEEK_TO_PREVIOUS_ITEM))
        // seekRelative(0, x) moves to x ms in item 0; 60_000 is past the 10 s end and is clamped
        // to 10_000.
        player.seekRelative(0, 4000)
        assertEquals(4000, player.playbackPosition())
        player.seekRelative(0, 60_000)
        assertEquals(10_000, player.playbackPosition())
        // Moving to the next window starts it from its beginning.
        player.seekToNextWindow()
        assertEquals("m1", player.getCurrentMediaItem()!!.mediaId)
        assertEquals(0, player.playbackPosition())
        // getCurrentPosition gives the current window's duration (the first commit's body).
        assertEquals(20_000, player.getCurrentPosition())
        player.seekRelative(0, 2500)
        // From 2.5 s into m1, previous goes back to m0, but from 3.5 s it only restarts m1, so the
        // cut-off lies between those two points.
        player.seekToPreviousWindow()
        assertEquals("m0", player.getCurrentMediaItem()!!.mediaId)
        player.seekToNextWindow()
        player.seekRelative(0, 3500)
        player.seekToPreviousWindow()
        assertEquals("m1 0", "${player.getCurrentMediaItem()!!.mediaId} ${player.playbackPosition()}")

        // Windows that cannot be seeked go back only near their start too, unless they are live.
        val fixed = PlayerImpl(player.getApplicationContext(), (0..1).map { MediaSourceHolder(MediaItemInfo("f$it", ""), 9_000_000, seekable = false) })
        // Each fixed item lasts 9 s and follows the same 2.5 s and 3.5 s cases as the seekable
        // items.
        fixed.seekToNextWindow()
        fixed.seekRelative(0, 3500)
        fixed.seekToPreviousWindow()
        assertEquals("f1 0", "${fixed.getCurrentMediaItem()!!.mediaId} ${fixed.playbackPosition()}")
        fixed.seekRelative(0, 2500)
        fixed.seekToPreviousWindow()
        assertEquals("f0", fixed.getCurrentMediaItem()!!.mediaId)
        val live = PlayerImpl(player.getApplicationContext(), (0..1).map { MediaSourceHolder(MediaItemInfo("l$it", ""), 9_000_000, seekable = false, live = true) })
        live.seekToNextWindow()
        live.seekRelative(0, 3500)
        live.seekToPreviousWindow()
        assertEquals("l0", live.getCurrentMediaItem()!!.mediaId)
        // From m1 at 0, three next calls stop at the last item, m2, instead of going further.
        player.seekToNextWindow()
        player.seekToNextWindow()
        player.seekToNextWindow()
        assertEquals("m2", player.getCurrentMediaItem()!!.mediaId)
        player.pause()
        assertFalse(player.isPlaying())
    }

    @Test
    fun removeAllMediaItemsEndsPlaybackAndWaitsForTheAck() {
        val player = player(10, 20)
        player.seekToNextWindow()
        player.removeAllMediaItems()
        // Removing all items sets playback state 4 and clears the current item at once. The
        // internal player catches up only after the main looper runs, and pendingOperationAcks
        // counts that one unacknowledged update.
        assertEquals(4, player.playbackState())
        assertNull(player.getCurrentMediaItem())
        assertEquals(1, player.pendingOperationAcks)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, player.pendingOperationAcks)
        assertEquals(0, player.internalPlayer.itemCount)
        // A second removal with no items left adds no pending ack.
        player.removeAllMediaItems()
        assertEquals(0, player.pendingOperationAcks)
    }
}
