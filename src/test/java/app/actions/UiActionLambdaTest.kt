/*
 * Each test builds UiActionLambda from a receiver, payload, extra and branch number, or through a
 * shorter constructor that picks the branch itself, and invokes it, mostly with a real
 * FragmentActivity. Results are read back through Robolectric shadows: started intents, finish
 * state and result, requested permissions, shown dialog fragments, and the media player. Some
 * branches return a value, such as an Observable or a ChatUpdate, and those tests check it
 * directly. Started intents are consumed from a queue, so checks within a test follow the order of
 * the launches.
 */
package app.actions

import accountclosing.AccountClosingPresenter
import actionbuttons.ActionButtonsFragment
import actionbuttonsmodel.ActionButtonPayload
import actionbuttonspresenter.ActionButtonsPresenter
import addcard.AddCardPresenter
import alerts.Alerts
import analytics.ActionAnalytics
import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import autorecharge.AutoRechargeParams
import carddata.CardModel
import carddetails.CardDetailsPresenter
import cardselection.AddCardResult
import cardselection.CardFromInputType
import cardview.CardDetailsView
import chatmodel.ChatMessage
import chatmodel.FileAttachment
import chatmodel.IdleState
import chatmodel.PlayingState
import chatmodel.VoiceAttachment
import contacts.ContactsPresenter
import contactspermission.ContactsPermissionCallback
import dialog.DialogAction
import dialoghost.DialogHost
import dialoghost.DialogScreenPresenter
import dialogmodel.DialogModel
import download.DownloadPresenter
import downloadpermission.StoragePermissionCallback
import extensions.Extensions
import io.reactivex.Observable
import io.reactivex.Single
import launcher.LaunchPresenter
import launchtarget.LaunchTargetKind
import listitems.ListItem
import money.Amount
import multiselect.MultiSelectField
import multistepmodel.DynamicMultistepModel
import multistepstack.MultistepStack
import payments.PaymentDetailsPresenter
import payments.PaymentPresenter
import permissions.PermissionRequester
import productdetails.ProductScreen
import productdetails.ProductSource
import routing.ScreenParams
import routing.ScreenRouter
import ru.alfabank.mobile.android.accountclosing.presentation.activity.AccountClosingConfirmActivity
import ru.alfabank.mobile.android.basedynamicmultistep.data.dto.TabsListResponse
import ru.alfabank.mobile.android.basesurvey.dto.Survey
import ru.alfabank.mobile.android.coreuibrandbook.actionbutton.ActionButtonView
import ru.alfabank.mobile.android.coreuibrandbook.chipsview.ChipElementGroup
import ru.alfabank.mobile.android.sif.core.data.dto.SifDeeplinkType
import ru.alfabank.mobile.android.survey.data.SurveyQAResponse
import selection.SelectOption
import sifdeeplinks.SifPresenter
import styledtext.StyledText
import subscribers.SimpleSubscriber
import survey.SurveyPresenter
import surveyprefs.SurveyPreferences
import voicechat.ChatPresenter
import voicechat.ChatState
import voicechat.ChatUpdate
import voicechat.FileSentEvent
import webscreen.WebScreenPresenter
import java.io.File
import java.math.BigDecimal
import javax.inject.Provider
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** Branches 3 to 29 of UiActionLambda, each through the lambda as its callers build it. */
@RunWith(RobolectricTestRunner::class)
class UiActionLambdaTest {
    /**
     * A fully set up activity, so fragments and dialogs can be attached to it and its shadow
     * records started activities and results.
     */
    private val host: FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * Most branches expect the activity as the invoke argument, so value defaults to host; tests
     * pass something else only where the branch takes another input.
     */
    private fun ui(receiver: Any?, payload: Any?, extra: Any?, branch: Int, value: Any? = host) = UiActionLambda(receiver, payload, extra, branch).invoke(value)
    /**
     * Removes and returns the next recorded intent, so each launch must be read exactly once and
     * in order.
     */
    private fun started(): Intent = shadowOf(host).nextStartedActivity
    private val rub = Amount(BigDecimal("300"), "RUB")

    @Test
    fun branch3FinishesAddCardWithTheResult() {
        // The input type given as payload is added to the card result that is sent back.
        ui(AddCardResult("c1", "**** 1234"), CardFromInputType.SCAN, null, 3)
        assertTrue(host.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(host).resultCode)
        assertEquals(AddCardResult("c1", "**** 1234", CardFromInputType.SCAN), shadowOf(host).resultIntent.getParcelableExtra<AddCardResult>("ADD_CARD_EXTRA_REQUEST_KEY"))
    }

    @Test
    fun branch4OpensTheScreen() {
        // The screen params pick the activity class to open, and the extra is attached as the
        // source.
        ui(AddCardPresenter(ScreenRouter()), ScreenParams(AccountClosingConfirmActivity::class.java), "add-card", 4)
        val intent = started()
        assertEquals(AccountClosingConfirmActivity::class.java.name, intent.component!!.className)
        assertEquals("add-card", intent.getStringExtra(ScreenRouter.EXTRA_SOURCE))
    }

    @Test
    fun branches5And6OpenInAppOrOutsideThenFinish() {
        // For an in-app target the intent is bound to the app's own package; for an external
        // target the package is left null.
        ui(LaunchTargetKind.IN_APP, LaunchPresenter(), "https://example.org", 5)
        assertEquals(host.packageName, started().`package`)
        ui(LaunchTargetKind.EXTERNAL, LaunchPresenter(), "https://example.org", 5)
        assertNull(started().`package`)
        ui(LaunchTargetKind.IN_APP, LaunchPresenter(), Intent(Intent.ACTION_SEND), 6)
        assertEquals(host.packageName, started().`package`)
        // Branch 6 passes the given intent on, so its action survives; this call also finishes the
        // host.
        ui(LaunchTargetKind.EXTERNAL, LaunchPresenter(), Intent(Intent.ACTION_SEND), 6)
        assertEquals(Intent.ACTION_SEND, started().action)
        assertTrue(host.isFinishing)
    }

    @Test
    fun branches7And8AskForPermissions() {
        val log = mutableListOf<String>()
        // Contacts are granted in advance, so branch 7 calls its granted callback directly, and
        // the only recorded request is the storage one from branch 8.
        shadowOf(host.application).grantPermissions(Manifest.permission.READ_CONTACTS)
        val contacts = arrayOf(Manifest.permission.READ_CONTACTS)
        ui(ContactsPresenter(PermissionRequester()), contacts, ContactsPermissionCallback({ log += "contacts" }, { log += "no contacts" }), 7)
        val storage = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ui(DownloadPresenter(PermissionRequester()), storage, StoragePermissionCallback({ log += "saved" }, { log += "not saved" }), 8)
        val asked = shadowOf(host).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contentEquals(storage))
        // Answering the storage request with a denial runs the denied callback, so the log ends
        // with "not saved".
        host.onRequestPermissionsResult(asked.requestCode, storage, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(listOf("contacts", "not saved"), log)
    }

    @Test
    fun branch9AppendsThePiecesInOrder() {
        val builder = SpannableStringBuilder()
        val textView = Ref.ObjectRef<CharSequence>().apply { element = " view" }
        val result = Ref.ObjectRef<CharSequence>().apply { element = " result" }
        // The three-argument constructor appends the styled text, then the text view's element,
        // then the result's element, giving "Total: view result".
        UiActionLambda(StyledText("Total:", Color.RED), textView, result).invoke(builder)
        assertEquals("Total: view result", builder.toString())
    }

    @Test
    fun branch10RoutesDialogResults() {
        val seen = mutableListOf<Any?>()
        val positive: (Any?) -> Unit = { seen += "yes" }
        val negative: (Any?) -> Unit = { seen += "no" }
        // The bundle entry under the host's key names the action: POSITIVE runs the positive
        // callback and NEGATIVE the negative one, while DISMISS and an unknown name run neither.
        for (action in listOf("POSITIVE_ACTION", "NEGATIVE_ACTION", "DISMISS_ACTION", "bogus")) {
            ui(DialogHost("confirm"), positive, negative, 10, Bundle().apply { putString("confirm", action) })
        }
        // With no positive callback, a POSITIVE result does nothing, so only "yes" and "no" are
        // recorded.
        ui(DialogHost("confirm"), null, negative, 10, Bundle().apply { putString("confirm", DialogAction.POSITIVE_ACTION.name) })
        assertEquals(listOf("yes", "no"), seen)
    }

    @Test
    fun branches11And22OpenLinksWithACallback() {
        val seen = mutableListOf<Any?>()
        val presenter = DialogScreenPresenter()
        // The presenter's type selects the branch; opening the link starts an intent with the URL
        // as its data and passes true to the callback.
        UiActionLambda(presenter, "https://example.org/terms", { it: Any? -> seen += it }).invoke(host)
        assertEquals("https://example.org/terms", started().dataString)
        val details = PaymentDetailsPresenter()
        UiActionLambda(details, "https://example.org/fees", { it: Any? -> seen += it }).invoke(host)
        assertEquals("https://example.org/fees", started().dataString)
        assertEquals(listOf<Any?>(true, true), seen)
        assertFalse(presenter.linkFailed || details.linkFailed)
    }

    @Test
    fun branches12And21And23ShowDialogs() {
        val model = DialogModel("Title", "Message", "OK", "Cancel")
        ui(DialogScreenPresenter(), model, "first", 12)
        ui(PaymentPresenter(), model, "second", 21)
        ui(PaymentDetailsPresenter(), model, "third", 23)
        // The dialogs are added by fragment transactions, which run only when the main looper is
        // idled.
        ShadowLooper.idleMainLooper()
        for (tag in listOf("first", "second", "third")) {
            assertTrue((host.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!.isShowing)
        }
    }

    @Test
    fun branch13MapsAnAttachmentToEvents() {
        val file = File("/tmp/photo.jpg")
        // The file is the invoke argument. The Observable emits an added attachment built from its
        // path and the extra's name, then a sent event, and toList collects both.
        val events = (ui(null, "m1", "photo.jpg", 13, file) as Observable<*>).toList().blockingGet()
        assertEquals(listOf(attachments.AttachmentAdded("m1", FileAttachment("/tmp/photo.jpg", "photo.jpg")), FileSentEvent(file, "m1", "photo.jpg")), events)
    }

    @Test
    fun branch14ReportsPlaybackProgressThenTheEnd() {
        val source = DataSource.toDataSource("voice.ogg")
        // Registers the clip with a 1000 ms duration and no preparation delay, so prepare succeeds
        // on the shadow player.
        ShadowMediaPlayer.addMediaInfo(source, ShadowMediaPlayer.MediaInfo(1000, 0))
        val presenter = ChatPresenter()
        presenter.audioPlayer.player.apply { setDataSource("voice.ogg"); prepare() }
        val voice = VoiceAttachment("v1", "voice.ogg", 1000)
        val message = ChatMessage("m1", listOf("text", voice))
        // Progress 0.5 marks the voice attachment, the second item of the message, as playing, and
        // records the message as the current playback.
        val playing = ui(presenter, voice, message, 14, 0.5f) as ChatUpdate
        assertEquals(VoiceAttachment("v1", "voice.ogg", 1000, 0.5f, PlayingState), playing.message.attachments[1])
        assertEquals(playing.message, presenter.playback.current!!.first)
        // After seeking to the end and idling, progress 1 resets the attachment to 0 and
        // IdleState(false) and clears the current playback.
        presenter.audioPlayer.player.seekTo(1000)
        ShadowLooper.idleMainLooper()
        val stopped = ui(presenter, voice, message, 14, 1f) as ChatUpdate
        assertEquals(VoiceAttachment("v1", "voice.ogg", 1000, 0f, IdleState(false)), stopped.message.attachments[1])
        assertNull(presenter.playback.current)
    }

    @Test
    fun branch15MarksAFailedMessage() {
        val message = ChatMessage("m1", emptyList())
        // The exception's message becomes the message's error, and the retry flag comes from the
        // ChatState given as extra.
        assertEquals(ChatUpdate(message.copy(error = "timeout"), true), ui(ChatPresenter(), message, ChatState(true), 15, RuntimeException("timeout")))
        assertFalse((ui(ChatPresenter(), message, ChatState(false), 15, RuntimeException("x")) as ChatUpdate).canRetry)
    }

    @Test
    fun branch16OpensAutoRechargeWithTheAmount() {
        // With no amount, nothing is started.
        ui(null, null, AutoRechargeParams("+79990000000", null, rub), 16)
        assertNull(shadowOf(host).nextStartedActivity)
        ui(null, rub, AutoRechargeParams("+79990000000", null, rub), 16)
        // The params sent on carry the amount from the payload.
        val params = started().getSerializableExtra(Extensions.EXTRA_AUTO_RECHARGE_PARAMS) as AutoRechargeParams
        assertEquals(rub, params.amount)
        assertTrue(host.isFinishing)
    }

    @Test
    fun branches17And18And26And28StartTheirScreens() {
        // The stack's id is passed on; the form model and the tabs are not checked here.
        ui(DynamicMultistepModel("f1", "Form"), MultistepStack("s1"), TabsListResponse(listOf("a")), 17)
        assertEquals("s1", started().getStringExtra("MULTISTEP_STACK_ID"))
        ui(WebScreenPresenter(), "https://example.org/help", "Help", 18)
        assertEquals("Help", started().getStringExtra(Intent.EXTRA_TITLE))
        ui(null, ProductScreen("p1", "deposit"), ProductSource.OFFERS, 26)
        assertEquals("OFFERS", started().getStringExtra("PRODUCT_SOURCE"))
        ui(SifPresenter(), "app://sif/1", SifDeeplinkType.APP, 28)
        assertEquals(host.packageName, started().`package`)
    }

    @Test
    fun branch19TracksAndRunsTheActionButton() {
        val button = ActionButtonView(host)
        val fragment = ActionButtonsFragment(ActionButtonsPresenter(host))
        // An action button payload opens its URL; the receiver, payload and button are passed with
        // a null invoke argument.
        ui(fragment, ListItem("1", ActionButtonPayload("OPEN_HELP", "https://example.org/help")), button, 19, null)
        assertEquals("https://example.org/help", started().dataString)
        ui(fragment, ListItem("2", "not a button"), button, 19, null)
        // Both items are tracked: the button with its action name, and the other item with an
        // empty value; the second starts nothing.
        assertEquals(listOf("OPEN_HELP", ""), ActionAnalytics.events.takeLast(2).map { it.dimensions.single().value })
        assertNull(shadowOf(host).nextStartedActivity)
    }

    @Test
    fun branch20HandlesTheRenameRequest() {
        val card = CardModel("Old", null, null, "1", null, false, true, null, null, null, null, null, emptyList(), false, null, 0)
        val presenter = CardDetailsPresenter(listOf(card), card)
        val progress = View(host)
        presenter.attachView(CardDetailsView(Toolbar(host), progress))
        // Branch 20 wires this subscriber to the rename, so later results fed to it drive the
        // presenter.
        val subscriber = SimpleSubscriber()
        ui(presenter, card, "New", 20, subscriber)
        // Success renames the only card to "New" and hides the progress view.
        Single.just(Unit).subscribe(subscriber)
        assertEquals("New", presenter.cards.single().titleValue)
        assertEquals(View.GONE, progress.visibility)
        // An error is stored on the presenter with its message.
        Single.error<Any>(IllegalStateException("busy")).subscribe(subscriber)
        assertEquals("busy", presenter.renameError!!.message)
    }

    @Test
    fun branch24AsksToConfirmTheClosing() {
        ui(null, "ref-1", "acc-1", 24)
        val request = shadowOf(host).nextStartedActivityForResult
        // The confirmation screen is started for a result with request code 1, and OTP push is
        // switched on.
        assertEquals(1, request.requestCode)
        assertEquals("ref-1", request.intent.getStringExtra("EXTRA_CONFIRM_REFERENCE"))
        assertTrue(request.intent.getBooleanExtra("EXTRA_CONFIRM_IS_OTP_PUSH_ENABLED", false))
    }

    @Test
    fun branch25ShowsAnAlertWithTheFallbackMessage() {
        var pressed = false
        // The presenter supplies the fallback text, and the lambda runs when the positive button
        // is pressed.
        ui(null, AccountClosingPresenter(host.resources), { pressed = true }, 25)
        ShadowLooper.idleMainLooper()
        val dialog = (host.supportFragmentManager.findFragmentByTag(Alerts.TAG) as DialogFragment).dialog as AlertDialog
        // The dialog shows the fallback message from the app's resources, read here by its
        // resource id.
        assertEquals(host.getString(0x7f130022), shadowOf(dialog).message)
        // The click handler runs on the main looper, so the looper is idled before the flag is
        // checked.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(pressed)
    }

    @Test
    fun branch27ShowsErrorChips() {
        val group = ChipElementGroup(host)
        // One chip is made for each option, followed by one for the error text, and every chip is
        // marked as an error.
        ui(group, null, MultiSelectField("f", listOf(SelectOption("1", "Cafe"), SelectOption("2", "Taxi"))), 27, "Pick one")
        assertEquals(listOf("Cafe", "Taxi", "Pick one"), group.chips.map { it.text })
        assertTrue(group.chips.all { it.isError })
    }

    @Test
    fun elsePostponesTheSurveyByADay() {
        val preferences = SurveyPreferences(host)
        // Seeds a known next-survey time, so the day's shift in milliseconds can be checked
        // exactly.
        preferences.preferences.edit().putLong("NEXT_SURVEY_DATE_KEY", 1000L).apply()
        val seen = mutableListOf<Any?>()
        val response = SurveyQAResponse(mapOf("q1" to "5"))
        // The callback receives the response and the survey's type, and the stored time moves
        // forward by 86400000 ms.
        UiActionLambda(SurveyPresenter(Provider { preferences }), { r: Any?, type: Any? -> seen.addAll(listOf(r, type)) }, Survey("s1", "NPS")).invoke(response)
        assertEquals(listOf<Any?>(response, "NPS"), seen)
        assertEquals(1000L + 86400000, preferences.preferences.getLong("NEXT_SURVEY_DATE_KEY", 0))
        // A survey with a null type makes invoke throw a NullPointerException, yet the stored time
        // has still moved by a second day.
        val failed = runCatching { UiActionLambda(SurveyPresenter(Provider { preferences }), { _: Any?, _: Any? -> }, Survey("s2", null)).invoke(response) }
        assertTrue(failed.exceptionOrNull() is NullPointerException)
        assertEquals(1000L + 2 * 86400000, preferences.preferences.getLong("NEXT_SURVEY_DATE_KEY", 0))
    }
}
