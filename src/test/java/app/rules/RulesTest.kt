/*
 * Tests RuleBase through TestRule: config lookup via ConfigCache, the password confirmation flow,
 * the permission rationale popup and the static string, boolean and numeric filter helpers. Each
 * test drives one entry point and checks its result or the effect it leaves.
 */
package app.rules

import android.os.Bundle
import bundles.IndexedBundleWriter
import collections.IndexedMap
import com.flurry.sdk.W0_2
import com.google.android.gms.internal.measurement.*
import com.google.android.gms.internal.measurement.D0_2.*
import com.google.android.gms.internal.measurement.z0_2.*
import confirm.ConfirmModel
import fragments.HostActivity
import io.reactivex.Completable
import java.math.BigDecimal
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import observers.ConfirmObserver
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import permissions.PermissionHost
import popup.*
import popupactions.PopupActionType
import popupmodel.PopupModel
import popupresult.PopupResultWrapper
import rationale.RationaleResultContract

@RunWith(RobolectricTestRunner::class)
class RulesTest {
    /**
     * Records the popup key instead of showing UI, and fixes type 1, eligible and never dismissed.
     * One constructor feeds a ConfirmModel with a W0_2 and an empty RxBus; the other feeds a
     * PopupMediator and PopupResultWrapper with a fixed PopupModel and RationaleResultContract.
     */
    open class TestRule : RuleBase {
        constructor(m: ConfirmModel, c: W0_2) : super(m, object : rxbus.RxBus {}, c)
        constructor(p: PopupMediator, w: PopupResultWrapper) : super(PopupModel("t", "m"), RationaleResultContract(), p, w)
        var shown: String? = null
        override fun showPopup(activity: HostActivity, popupModel: PopupModel, popupKey: String) { shown = popupKey }
        override fun getType() = 1
        override fun isEligible() = true
        override fun isDismissed() = false
    }

    @Test
    fun configCache() {
        val store = ConfigStore(null)
        (store.configs as IndexedMap).put("app", Q0_2(mapOf("a" to "1")))
        (store.configs as IndexedMap).put("none", Q0_2(emptyMap()))
        // An entry with values comes back with its map, an entry with an empty map gives null, and
        // an empty name is rejected with IllegalArgumentException.
        val cache = ConfigCache(store)
        assertEquals(mapOf("a" to "1"), (cache.get("app") as v_2).values)
        assertNull(cache.get("none"))
        assertThrows(IllegalArgumentException::class.java) { cache.get("") }
    }

    @Test
    fun passwordCommand() {
        val done = CountDownLatch(1)
        val rule = TestRule(ConfirmModel("ref"), W0_2(passwords.PasswordSource { ref ->
            if (ref == "ref") Completable.complete() else Completable.never()
        }))
        // The source completes only for reference "ref", so the latch shows that the observer's
        // success callback ran within 5 s. A null reference makes fetchAndObserve throw
        // IllegalArgumentException.
        rule.fetchAndObserve(ConfirmObserver({ done.countDown() }, {}))
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertThrows(IllegalArgumentException::class.java) { TestRule(ConfirmModel(null), W0_2(null)).fetchAndObserve(ConfirmObserver({}, {})) }
    }

    @Test
    fun popupRationale() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val mediator = PopupMediator()
        val wrapper = PopupResultWrapper()
        val rule = TestRule(mediator, wrapper)
        val got = mutableListOf<Pair<String, Boolean>>()
        for (key in listOf("cam", "now")) {
            activity.supportFragmentManager.setFragmentResultListener(key, activity) { k, b -> got += k to b.getBoolean(RationaleResultContract.KEY_GRANTED) }
        }
        // The rule shows its popup under "cam_popup", the request key plus "_popup". A POSITIVE
        // result written there reaches the mediator as POSITIVE_ACTION and is reported to the
        // "cam" listener as granted.
        rule.requestPermissions(PermissionHost(activity), arrayOf("p"), "cam", false)
        assertEquals("cam_popup", rule.shown)
        activity.supportFragmentManager.setFragmentResult("cam_popup", Bundle().also { IndexedBundleWriter(PopupActionType.POSITIVE, 17).write(it) })
        assertEquals(listOf(PopupAction.POSITIVE_ACTION), mediator.events().actions)
        // With the last argument true, "now" is reported as not granted.
        rule.requestPermissions(PermissionHost(activity), arrayOf("p"), "now", true)
        assertEquals(listOf("cam" to true, "now" to false), got)
    }

    @Test
    fun evaluatesStringFilters() {
        fun m(v: String?, t: D0_2?, e: String?, cs: Boolean = false, l: List<String>? = null, log: RuleLogger? = null) =
            RuleBase.evaluateStringMatch(v, E0_2(t, e, cs, l), log)
        // Matching ignores case unless cs is set. IN_LIST compares against the list regardless of
        // case, and gives null when there is no list.
        assertEquals(true, m("abc", REGEXP, "A.C"))
        assertEquals(true, m("Hello", BEGINS_WITH, "he"))
        assertEquals(false, m("Hello", BEGINS_WITH, "he", cs = true))
        assertEquals(true, m("Hello", PARTIAL, "ell"))
        assertEquals(false, m("Hello", EXACT, "hell"))
        assertEquals(true, m("b", IN_LIST, null, l = listOf("A", "B")))
        assertNull(m("b", IN_LIST, null))
        val log = RuleLogger("rules")
        // An invalid pattern gives null and logs a warning ending with that pattern.
        assertNull(m("x", REGEXP, "(", log = log))
        assertTrue(log.warning.last!!.endsWith(": ("))
        // xorBoolean of two true values is false, and a null operand makes the result null.
        assertEquals(false, RuleBase.xorBoolean(true, true))
        assertNull(RuleBase.xorBoolean(null, true))
    }

    @Test
    fun evaluatesNumericFilters() {
        // Operands are parsed as decimals, so "5.00" equals 5. BETWEEN includes its upper bound 10
        // and rejects 11, and a missing bound or an unparsable operand gives null.
        assertEquals(true, RuleBase.evaluateLongCondition(5, A0_2(LESS_THAN, "6", null, null)))
        assertEquals(true, RuleBase.evaluateLongCondition(5, A0_2(EQUAL, "5.00", null, null)))
        assertEquals(true, RuleBase.evaluateLongCondition(10, A0_2(BETWEEN, null, "5", "10")))
        assertEquals(false, RuleBase.evaluateLongCondition(11, A0_2(BETWEEN, null, "5", "10")))
        assertNull(RuleBase.evaluateLongCondition(5, A0_2(BETWEEN, null, "5", null)))
        assertNull(RuleBase.evaluateLongCondition(5, A0_2(EQUAL, "five", null, null)))
        // With 0.5 as the third argument, 10.9 passes EQUAL "10" while 11 does not.
        assertEquals(true, RuleBase.evaluateNumericMatch(BigDecimal("10.9"), A0_2(EQUAL, "10", null, null), 0.5))
        assertEquals(false, RuleBase.evaluateNumericMatch(BigDecimal("11"), A0_2(EQUAL, "10", null, null), 0.5))
    }
}
