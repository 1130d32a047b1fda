/*
 * Runs ActionLambda under Robolectric with one test per kind. Each test builds that kind's real
 * collaborators and checks what invoking the action does to them: started activities, view state,
 * presenter state, analytics events and emitted actions. Activities started from the application
 * are read through started(), which takes them off the queue one at a time. RxJava hooks that a
 * test sets are reset after every test.
 */
package app.actions

import accountevents.AccountSelectedEvent
import accountevents.AmountEvent
import accountoptions.AccountOption
import accountscreen.AccountScreenViewModel
import analytics.ScreenAnalytics
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toolbar
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import carddata.CardModel
import carddetails.CardDetailsPresenter
import cardview.CardDetailsView
import debitformapi.DebitFormApi
import debitformfragment.DebitFormFragment
import debitformmodel.DebitFormModel
import debitformmodel.FormVariant
import debitformpresenter.DebitFormInteractor
import debitformpresenter.DebitFormPresenter
import debitformview.DebitFormView
import deeplinks.DeeplinkDispatcher
import holder.NewProductViewHolder
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import link.LinkRange
import link.UrlLink
import loading.LoadingPresenter
import money.Amount
import notificationlist.NotificationListPresenter
import notificationlist.ResourceProvider
import notificationstate.NotificationListState
import notificationview.NotificationListView
import offermodel.OfferModel
import offermodel.OfferStatus
import offerswidget.OffersWidgetPresenter
import offerswidget.OffersWidgetView
import paymentflow.PaymentFlow
import paymentresult.BatteryOptimization
import paymentresult.BatterySettings
import paymentresult.BatteryTexts
import paymentresult.PaymentResultAnalytics
import paymentresult.PaymentResultArguments
import paymentresult.PaymentResultMapper
import paymentresult.PaymentResultPresenter
import paymentresult.ShortcutSupport
import payresult.PayResultModel
import payresult.PaymentDetails
import payresult.PaymentSuccessResult
import platform.ContextUriHandler
import progressui.ProgressHandler
import resultview.PaymentResultView
import resultview.ResultView
import routing.LinkRouter
import ru.alfabank.arch.dto.base.Account
import ru.alfabank.mobile.android.coreuibrandbook.chipsview.ChipElementGroup
import ru.alfabank.mobile.android.coreuibrandbook.iconelementview.IconElementView
import ru.alfabank.mobile.android.nonclientdebitform.data.dto.Gender
import ru.alfabank.mobile.android.nonclientdebitform.data.dto.InputPassportRequest
import ru.alfabank.mobile.android.nonclientdebitform.data.dto.RegistrationRequest
import ru.alfabank.mobile.android.notificationcenter.data.response.NotificationCenterMessageDto
import ru.alfabank.mobile.android.presentation.view.RowMultiSelectView
import ru.alfabank.mobile.front.middle.schema.sdui.actions.action.ActionDto
import ru.alfabank.mobile.front.middle.schema.sdui.actions.deeplinkaction.DeeplinkActionDto
import section.NewProductsSection
import selection.SelectOption
import textaction.TextActionHandler
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ActionLambdaTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Takes the next activity started from the application off the queue, or null when none was
     * started; each call consumes one intent.
     */
    private fun started(): Intent? = shadowOf(app).nextStartedActivity
    /**
     * 150.00 RUB, reused by cases 3, 6 and 8; case 8 expects it shown as 150.00 RUB.
     */
    private val rub = Amount(BigDecimal("150.00"), "RUB")

    /**
     * Undoes the IO scheduler replaced in elseContinuesTheDebitForm, so later tests get RxJava's
     * own schedulers.
     */
    @After
    fun resetRx() = RxJavaPlugins.reset()

    @Test
    fun case0OpensOnlyUrlLinks() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        // A range whose target is a plain string must start no activity.
        ActionLambda(null, LinkRange(0, 4, "not a url"), ContextUriHandler(activity), 0).invoke()
        assertNull(shadowOf(activity).nextStartedActivity)
        // Only a UrlLink target is opened, as an activity whose data is the URL itself.
        ActionLambda(null, LinkRange(0, 4, UrlLink("https://example.org/a")), ContextUriHandler(activity), 0).invoke()
        assertEquals("https://example.org/a", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun case1AppliesConstraintsAndBarrierIds() {
        val layout = ConstraintLayout(app)
        val child = View(app).apply { id = View.generateViewId() }
        layout.addView(child)
        // The set is cloned from the layout and only the child's visibility is changed, so the
        // child turning GONE shows that kind 1 applied the set.
        val set = ConstraintSet().apply { clone(layout); setVisibility(child.id, View.GONE) }
        val barrier = Barrier(app)
        ActionLambda(NewProductsSection(set), layout, NewProductViewHolder(barrier), 1).invoke()
        assertEquals(View.GONE, child.visibility)
        // The barrier must reference exactly one id, the price barrier.
        assertTrue(barrier.referencedIds.contentEquals(intArrayOf(R.id.price_barrier)))
        // With no barrier in the holder the action must still run; this call only checks that
        // nothing throws.
        ActionLambda(NewProductsSection(set), layout, NewProductViewHolder(null), 1).invoke()
    }

    @Test
    fun case2ReturnsTheHandlersResult() {
        val handler = TextActionHandler(mapOf("upper" to { text: String -> text.uppercase() }))
        // The handler named by the third argument gets the text, and its result is what invoke
        // returns.
        assertEquals("ABC", ActionLambda(handler, "abc", "upper", 2).invoke())
        // An action name missing from the handler's map gives null instead of failing.
        assertNull(ActionLambda(handler, "abc", "copy", 2).invoke())
    }

    @Test
    fun case3RenamesTheCardInPlace() {
        // Cards here differ only in id and title, with every other field fixed, so equal arguments
        // give equal cards.
        fun card(id: String, title: String) = CardModel(title, "sub", "name", id, "debit", false, true, "A B", "own", "1234", "12/30", rub, listOf("s"), false, "r$id", 1)
        val presenter = CardDetailsPresenter(listOf(card("1", "One"), card("2", "Two")), null)
        val toolbar = Toolbar(app)
        presenter.attachView(CardDetailsView(toolbar, View(app)))
        // Renames card 2, passed as an equal copy rather than the instance held in the list.
        ActionLambda(presenter, card("2", "Two"), "Salary", 3).invoke()
        // The card is replaced in place, so the order stays the same: One, then the renamed card.
        assertEquals(listOf("One", "Salary"), presenter.cards.map { it.titleValue })
        // The selected card becomes card 2 with its new title.
        assertEquals(card("2", "Salary"), presenter.selectedCard)
        assertEquals("Salary", toolbar.title)
        // The rename is also reported to the card widget analytics, as its latest event, with this
        // label.
        assertEquals("Card renaming request", cardanalytics.CardWidgetAnalytics.events.last().label)
    }

    @Test
    fun case4AddsAChipForTheOption() {
        val group = ChipElementGroup(app)
        ActionLambda(group, RowMultiSelectView(app), SelectOption("7", "Cafe"), 4).invoke()
        // One chip is added, labelled with the option's title, and it is the group's only child.
        assertEquals(listOf("Cafe"), group.chips.map { it.text })
        assertEquals(1, group.childCount)
    }

    @Test
    fun cases5And6SendEventsToTheViewModel() = runBlocking {
        val model = AccountScreenViewModel(this)
        val account = Account("40817", "40817810")
        // Starting UNDISPATCHED on Unconfined runs the collector up to its first suspension right
        // away, so it is already waiting in first() when invoke emits.
        var next = async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { model.actions.first() }
        ActionLambda(model, account, AccountOption("pay", "Pay from"), 5).invoke()
        assertEquals(AccountSelectedEvent(account, AccountOption("pay", "Pay from")), next.await())
        // A fresh collector is needed for each event because first() completes after one value.
        next = async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { model.actions.first() }
        // Kind 6 emits the label with the amount, as an AmountEvent.
        ActionLambda(model, rub, "limit", 6).invoke()
        assertEquals(AmountEvent("limit", rub), next.await())
    }

    @Test
    fun case7OpensTheDeeplinkWithItsAnalytics() {
        // The deeplink's URL becomes the started intent's data, and the action's analytics map
        // becomes the intent's extras.
        ActionLambda(DeeplinkDispatcher(app), DeeplinkActionDto("app://cards/1"), ActionDto(mapOf("label" to "Card")), 7).invoke()
        val intent = started()!!
        assertEquals("app://cards/1", intent.dataString)
        assertEquals("Card", intent.getStringExtra("label"))
    }

    @Test
    fun case8BindsThePaymentResult() {
        var closed = false
        val mapper = PaymentResultMapper(app.resources, ShortcutSupport(app), BatteryTexts(app.resources, BatterySettings(app)))
        val analytics = PaymentResultAnalytics()
        // The last lambda is the close callback; it sets closed so that the close click can be
        // checked.
        val presenter = PaymentResultPresenter(PaymentResultArguments(PaymentFlow("transfer")), analytics, true, BatteryOptimization { true }, mapper) { closed = true }
        val resultView = ResultView(app)
        val close = View(app)
        presenter.attachView(PaymentResultView(resultView, close))
        // A success result with recipient Ann is bound into the result view.
        ActionLambda(presenter, PaymentSuccessResult(PaymentDetails(rub)), "Ann", 8).invoke()
        // Expected text, line by line: heading, history hint, recipient, amount, then a string
        // from the app's resources.
        assertEquals(
            "Payment sent\nYou will find it in the operations history\nRecipient: Ann\n150.00 RUB\n" +
                app.getString(0x7f130491),
            resultView.text.toString(),
        )
        // That resource string must begin with Allow, and the view must show a drawable at its
        // start.
        assertTrue(app.getString(0x7f130491).startsWith("Allow") && resultView.compoundDrawablesRelative[0] != null)
        // Clicking the close view must reach the close callback.
        close.performClick()
        assertTrue(closed)
        // A PayResultModel that is not a success result makes invoke throw IllegalStateException.
        val failed = runCatching { ActionLambda(presenter, PayResultModel(), "Ann", 8).invoke() }
        assertTrue(failed.exceptionOrNull() is IllegalStateException)
        // Exactly two analytics events are recorded over the two calls.
        assertEquals(2, analytics.events.size)
    }

    @Test
    fun case9ResetsTheIconAndOverlaysTheImage() {
        // The icon starts hidden and with an image, so the reset shows up in both.
        val icon = IconElementView(app).apply { visibility = View.INVISIBLE; setImageResource(0x7f0807c8) }
        val parent = ConstraintLayout(app)
        val image = ImageView(app)
        // The image starts inside another parent, so the action has to detach it before it can be
        // added to parent.
        FrameLayout(app).addView(image)
        ActionLambda(icon, parent, image, 9).invoke()
        assertEquals(View.VISIBLE, icon.visibility)
        assertNull(icon.drawable)
        // The image now belongs to the given parent.
        assertSame(parent, image.parent)
    }

    @Test
    fun case10TracksTheClickedOfferAndOpensIt() {
        val recycler = RecyclerView(app).apply {
            layoutManager = LinearLayoutManager(app)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(app)) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
                override fun getItemCount() = 2
            }
            // Measuring and laying out at 100 by 100 px creates the child views, so getChildAt(1)
            // is the second item's view.
            measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
            layout(0, 0, 100, 100)
        }
        val analytics = ScreenAnalytics("Offers widget")
        val offer = OfferModel("o1", "Title", "Text", OfferStatus.NEW, "https://example.org/offer", "Card", "Spring")
        ActionLambda(OffersWidgetView(recycler, OffersWidgetPresenter(analytics, LinkRouter(app))), recycler.getChildAt(1), offer, 10).invoke()
        val dims = analytics.events.single().dimensions.associate { it.name to it.value }
        // The item clicked at adapter position 1 is reported as Number 2, counting from one.
        assertEquals("2", dims["Number"])
        assertEquals("NEW", dims["Status"])
        // The offer's link is opened as a started activity.
        assertEquals("https://example.org/offer", started()!!.dataString)
    }

    @Test
    fun case11DeletesMessagesAndTellsHowMany() {
        val messages = listOf("5", "9", "11").map { NotificationCenterMessageDto(it, "m$it") }
        val presenter = NotificationListPresenter(NotificationListState(messages), ResourceProvider(app.resources))
        // The first two messages are selected and are also passed as the ones to delete.
        presenter.selectedMessages = messages.take(2)
        presenter.attachView(NotificationListView(app))
        ActionLambda(presenter, presenter.state, messages.take(2), 11).invoke()
        // Of the three messages only the unselected one, id 11, remains.
        assertEquals(listOf("11"), presenter.state.messages.map { it.id })
        assertTrue(presenter.selectedMessages.isEmpty())
        // The toast counts the deleted messages.
        assertEquals("2 notifications deleted", ShadowToast.getTextOfLatestToast())
        // The analytics event's first dimension lists the deleted ids, joined by a comma and a
        // space.
        assertEquals("5, 9", notificationanalytics.NotificationAnalytics.events.last().dimensions[0].value)
    }

    @Test
    fun case12LoadsWhenInvoked() {
        val presenter = LoadingPresenter()
        val results = mutableListOf<Any?>()
        var calls = 0
        // This constructor takes the presenter, a supplier of the Single to load, and a consumer
        // of its value, with no kind.
        val action = ActionLambda(presenter, { calls++; Single.just(42) }, { value: Any? -> results += value })
        // Building the action must not call the supplier.
        assertEquals(0, calls)
        action.invoke()
        // results is read right after invoke, so the loaded value must arrive on the calling
        // thread.
        assertEquals(listOf<Any?>(42), results)
        // Loading is off again once the value has arrived.
        assertFalse(presenter.isLoading)
    }

    @Test
    fun elseContinuesTheDebitForm() {
        // Work put on Schedulers.io() runs at once on the test thread, so each request finishes
        // inside invoke.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val registered = mutableListOf<Any>()
        // The fake API records every request it gets and answers registration with app-1 and the
        // passport step with true.
        val api = object : DebitFormApi {
            override fun register(request: RegistrationRequest) = Single.just("app-1").also { registered += request }
            override fun inputPassport(request: InputPassportRequest) = Single.just(true).also { registered += request }
        }
        // A middle name is given but marked absent, and the birth date is written as
        // day.month.year.
        val form = DebitFormModel(lastName = "Ivanova", firstName = "Anna", middleName = "P", isMiddleNameAbsent = true, birthDate = "07.03.1990", gender = Gender.FEMALE, passportNumber = "4510")
        val interactor = DebitFormInteractor(com.flurry.sdk.W0_2(api), form)
        val presenter = DebitFormPresenter(interactor, lazyOf(ProgressHandler(View(app))))
        val continueButton = View(app)
        presenter.attachView(DebitFormView(app, continueButton))
        val field = View(app)
        val fragment = DebitFormFragment(app)
        // Kind 13 has no branch of its own, so it falls to the else branch.
        ActionLambda(presenter, fragment, field, 13).invoke()
        // Registration drops the middle name because it is marked absent, turns 07.03.1990 into
        // 1990-03-07 and sends FEMALE as f.
        assertEquals(RegistrationRequest("Ivanova", "Anna", null, "", "", "1990-03-07", "f", "", null), registered[0])
        // The app id returned by registration is kept for the next step.
        assertEquals("app-1", presenter.appId)
        // After registration the form moves to the passport step, with continue enabled.
        assertTrue(presenter.isPassportStep && continueButton.isEnabled)
        ActionLambda(presenter, fragment, field, 13).invoke()
        // The second call sends the passport number under the app id from registration.
        assertEquals(InputPassportRequest("app-1", "4510"), registered[1])
        assertTrue(presenter.isPassportAccepted)
        // After switching to another variant, the next call opens the branches screen instead of
        // sending a request; the count staying at 2 checks this.
        interactor.formModel = form.copy(variant = FormVariant.ANOTHER)
        ActionLambda(presenter, fragment, field, 13).invoke()
        assertEquals(DebitFormView.ACTION_BRANCHES, started()!!.action)
        assertEquals(2, registered.size)
    }
}
