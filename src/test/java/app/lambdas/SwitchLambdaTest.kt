/*
 * Exercises SwitchLambda, a one-argument function whose behaviour is picked by a kind number and
 * which also takes an int and a context object. The run helper builds one per call and invokes it
 * with the parameter. The kinds edit lists and text, page documents, finish activities in a shared
 * stack, show dialogs, add fragments, set up adapter delegates, schedule prefetches and build
 * account widgets. Each test instance gets its own Robolectric FragmentActivity. Tests idle the
 * main looper so posted dialog work runs before the checks.
 */
package app.lambdas

import accountrepository.AccountDetailsRepository
import accountwidget.AccountWidgetModel
import adapterdsl.AdapterBuilder
import android.app.AlertDialog
import android.content.Intent
import android.text.SpannableStringBuilder
import android.widget.FrameLayout
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.NestedPrefetchScope
import androidx.compose.runtime.snapshots.Snapshot
import androidx.fragment.app.FragmentActivity
import analyticstracker.AnalyticsTracker
import attemptspresenter.AttemptsScreenPresenter
import attemptsscreen.AttemptsScreenView
import attemptsscreen.RemainingAttemptsView
import faces.FacesListModel
import facesview.FacesView
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.alfabank.mobile.android.accountdetailsonwidgets.data.response.AccountDetailsOnWidgetsResponse as R
import ru.alfabank.mobile.android.premiumlevels.data.dto.BenefitDto
import ru.alfabank.mobile.android.signeddocuments.data.dto.SignedDocument
import ru.alfabank.mobile.android.signeddocuments.data.dto.SignedDocumentsResponse
import signeddocs.SignedDocumentsPage

@RunWith(RobolectricTestRunner::class)
class SwitchLambdaTest {
    /**
     * The argument order differs from the constructor, which takes b, then c, then the kind.
     */
    private fun run(kind: Int, b: Int, c: Any?, p: Any?) = SwitchLambda(b, c, kind).invoke(p)
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun listTextAndPageKinds() {
        val list = mutableListOf<Any?>(1, 4)
        // Kind 0 inserts the context list at position 1, the value of b, giving 1, 2, 3, 4, and
        // returns true.
        assertEquals(true, run(0, 1, listOf(2, 3), list))
        assertEquals(listOf(1, 2, 3, 4), list)
        val text = SpannableStringBuilder()
        run(2, 7, BenefitDto(null, "d"), text)
        run(5, 7, strings.StringProvider(activity), text)
        run(9, 7, ru.alfabank.mobile.android.widgetuserproducts.data.model.UserProductCreditDto("c"), text)
        run(20, 5, ru.alfabank.mobile.android.mainscreen.data.dto.BalanceContentDto("b"), text)
        // Each text kind appends to the same builder, in order: "d", a string from the provider,
        // "c" and "b".
        assertEquals("dEarn up to 16% a year on your savingscb", text.toString())
        val docs = SignedDocumentsResponse(List(3) { SignedDocument("$it", "t") })
        // With three documents, a b of 3 reports more pages and a b of 4 does not.
        assertEquals(true, (run(6, 3, null, docs) as SignedDocumentsPage).hasMore)
        assertEquals(false, (run(6, 4, null, docs) as SignedDocumentsPage).hasMore)
    }

    @Test
    fun activityKinds() {
        val other = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // With b of 1, the entries numbered 1 and 3 are removed and other is finished. Only the
        // entry for activity stays.
        activitystacks.ActivityStacks.STACKS["s"] = mutableListOf(StackEntry(1, WeakReference(other)), StackEntry(3, WeakReference(null)), StackEntry(0, WeakReference(activity)))
        run(10, 1, stackowner.StackScreen("s"), null)
        assertTrue(other.isFinishing && !activity.isFinishing)
        assertEquals(1, activitystacks.ActivityStacks.STACKS["s"]!!.size)
        val faces = FacesView()
        // A b of 3 shows the faces list, and a b of 4 finishes the view.
        run(8, 3, faces, FacesListModel(listOf("a")))
        assertTrue(faces.shown != null && !faces.finished)
        run(8, 4, faces, FacesListModel(listOf("a")))
        assertTrue(faces.finished)
        run(13, 9, courierselection.CourierSelectionModel("c", "a"), activity)
        // Kind 13 starts an activity for result, using b as the request code.
        assertEquals(9, shadowOf(activity).nextStartedActivityForResult.requestCode)
        val flow = flowhost.FlowHost()
        run(14, 5, flow, activity)
        // Kind 14 finishes the flow and the activity, using b as the result code.
        assertTrue(flow.finished && activity.isFinishing && shadowOf(activity).resultCode == 5)
        val ending = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        run(18, 6, resultflow.ResultFlow(ending), ending)
        assertTrue(ending.isFinishing && shadowOf(ending).resultCode == 6)
        var opened = ""
        // The screen callback receives the type name and b.
        run(15, 42, piggybank.PiggyBankScreen { _, t, v -> opened = "$t $v" }, activity)
        assertEquals("INVESTMENT_PIGGY_BANK 42", opened)
    }

    @Test
    fun dialogKinds() {
        val presenter = AttemptsScreenPresenter()
        val view = AttemptsScreenView(presenter)
        run(17, 2, view, activity)
        // Kind 17 shows a dialog titled with b attempts. Its positive button reaches the presenter
        // only after the looper runs.
        assertEquals("You have 2 attempts left", shadowOf(view.attemptsDialog.shown!!).title)
        view.attemptsDialog.shown!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(1, presenter.continued)
        val limitPresenter = limitpresenter.AttemptsLimitPresenter()
        val limitView = limitview.AttemptsLimitView(limitPresenter)
        run(1, 3, limitView, activity)
        assertEquals("3 attempts left", shadowOf(limitView.attemptsDialog.shown!!).title)
        limitView.attemptsDialog.shown!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(1, limitPresenter.continued)
        val remaining = RemainingAttemptsView()
        run(16, 1, remaining, activity)
        // Kind 16 posts its dialog, so the dialog is found through ShadowDialog only after idling.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(1, remaining.retries)
    }

    @Test
    fun fragmentKinds() {
        activity.setContentView(FrameLayout(activity).apply { id = com.elvevan.android.push_lite.host.R.id.amount_sheet_container })
        // Two runs leave a single fragment in the sheet container.
        repeat(2) { run(12, 3, BigDecimal.TEN, activity.supportFragmentManager); activity.supportFragmentManager.executePendingTransactions() }
        assertEquals(1, activity.supportFragmentManager.fragments.size)
        val result = resultfragment.ResultFragment()
        activity.supportFragmentManager.beginTransaction().add(result, "r").commitNow()
        run(22, -1, null, activity)
        // Kind 22 delivers b as the result code to the fragment tagged "r", with request code 3
        // and no data.
        assertEquals(Triple(3, -1, null as Intent?), result.lastResult)
        run(3, 7, voiceinput.VoiceInputView("none"), activity)
        activity.supportFragmentManager.beginTransaction().add(androidx.fragment.app.Fragment(), "v").commitNow()
        // Only the call whose tag names an added fragment is checked for the RECORD_AUDIO request.
        run(3, 7, voiceinput.VoiceInputView("v"), activity)
        assertEquals(listOf("android.permission.RECORD_AUDIO"), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Test
    fun analyticsAdapterAndPrefetchKinds() {
        val presenter = screenpresenter.ScreenPresenter()
        run(4, 20, screenview.ScreenView(presenter), screenmodel.LoadedScreenModel("t", emptyList()))
        // Kind 4 sets the presenter's page size from b and logs a "Screen Load" event.
        assertEquals(20, presenter.pageSize)
        assertEquals("Screen Load", AnalyticsTracker.events.last().label)
        val adapter = AdapterBuilder()
        run(19, 9, chain.ChainItemsView(listOf("x")), adapter)
        // Kind 19 registers a decoration at a fixed view type with offsets of b and half of b,
        // here 9 and 4.
        assertEquals(mapOf(chain.ChainOffsets.FULL to 9, chain.ChainOffsets.HALF to 4), (adapter.delegates.byViewType[2131558700] as decoration.Decoration).offsets)
        run(11, 2, ru.alfabank.mobile.android.presentation.view.ItemSelectContentView("t"), adapter)
        assertEquals(emptydelegates.EmptyDelegates.DEFAULT, adapter.delegates.byViewType[2131559882])
        // The lazy layout makes the real scope; this one records what is scheduled.
        val scheduled = mutableListOf<Any>()
        // The proxy answers every scope call by recording its first argument and returning null.
        val scope = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NestedPrefetchScope::class.java)) { _, _, args -> scheduled += args[0]; null }
        val strategy = prefetchstrategy.NestedPrefetchStrategy(4)
        val reads = mutableSetOf<Any>()
        val snapshot = Snapshot.takeSnapshot { reads += it }
        snapshot.enter {
            // Kind 7 schedules items 3 through 6 and reads itemCount inside the snapshot, and the
            // current snapshot is unchanged afterwards.
            run(7, 3, strategy, scope)
            assertSame(snapshot, Snapshot.current)
        }
        snapshot.dispose()
        assertEquals(listOf(3, 4, 5, 6), scheduled)
        assertTrue(strategy.itemCount in reads)
    }

    @Test
    fun accountWidgetKind() {
        fun account(t: String?, vararg types: String) = R.Account(t, null, types.map { R.Button(it, it) }, listOf(R.Product("p", "1")))
        val repo = AccountDetailsRepository(strings.StringProvider(activity))
        val one = run(21, 0, repo, R(listOf(account("a", "pay", "refill")), R.Details("h", null))) as AccountWidgetModel
        // With b of 0, kind 21 builds a widget with the refill button. With b of 1 and two
        // accounts, it builds a slider that titles the untitled account "Account", selects index 1
        // and has no refill.
        assertEquals("refill", one.refill!!.type)
        val two = run(21, 1, repo, R(listOf(account(null), account("b", "refill")), R.Details("h", R.Action("go", "x")))) as AccountWidgetModel
        assertEquals(listOf("Account", "b"), two.slider!!.tabs.map { it.title })
        assertEquals(null, two.refill)
        assertEquals(1, two.selected)
    }
}
