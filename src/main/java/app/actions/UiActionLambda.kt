package app.actions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder

import accountclosing.AccountClosingPresenter

import actionbuttons.ActionButtonsFragment
import actionbuttonsmodel.ActionButtonPayload
import actionbuttonspresenter.ActionButtonsPresenter

import activityutils.ActivityHelper

import addcard.AddCardPresenter

import alerts.Alerts

import analytics.ActionAnalytics
import analyticsevent.EventType

import androidx.fragment.app.FragmentActivity

import attachments.AttachmentMapper

import autorecharge.AutoRechargeParams

import browser.BrowserLauncher

import cardselection.AddCardResult
import cardselection.CardFromInputType

import chatmodel.ChatMessage
import chatmodel.FileAttachment
import chatmodel.IdleState
import chatmodel.PlayingState
import chatmodel.VoiceAttachment

import contacts.ContactsPresenter
import contactspermission.ContactsPermissionCallback

import dialog.DialogAction
import dialog.DialogLauncher

import dialogactions.DialogActionLambda

import dialoghost.DialogHost
import dialoghost.DialogScreenPresenter

import dialogmodel.DialogModel

import dialogresult.DialogResultParser

import download.DownloadPresenter
import downloadpermission.StoragePermissionCallback

import extensions.Extensions

import app.actions.O_2
import app.actions.LinkStateInteractionSourceObserver
import app.actions.TextAnnotatorScope
import app.actions.q0_2
import app.actions.q_2
import app.actions.r0_2
import app.actions.v_2

import io.reactivex.Observable

import java.io.File
import java.util.Calendar

import kotlin.jvm.internal.Ref

import launch.LaunchTarget
import launcher.LaunchPresenter
import launchtarget.LaunchTargetKind

import link.LinkRange
import link.UrlLink

import linkcallbacks.LinkOpenedCallback

import links.LinkOpener

import listitems.ListItem

import m1.N_2

import money.Amount

import multiselect.MultiSelectField

import multistep.MultistepIntents
import multistepmodel.DynamicMultistepModel
import multistepstack.MultistepStack

import payments.PaymentDetailsPresenter
import payments.PaymentPresenter

import permissions.PermissionRequester

import presenters.BasePresenter

import productdetails.ProductScreen
import productdetails.ProductSource
import productnavigation.ProductNavigator

import routing.ScreenParams

import ru.alfabank.mobile.android.accountclosing.presentation.activity.AccountClosingConfirmActivity
import ru.alfabank.mobile.android.basedynamicmultistep.data.dto.TabsListResponse
import ru.alfabank.mobile.android.basesurvey.dto.Survey
import ru.alfabank.mobile.android.coreuibrandbook.actionbutton.ActionButtonView
import ru.alfabank.mobile.android.coreuibrandbook.chipsview.ChipElementGroup
import ru.alfabank.mobile.android.presentation.view.RowMultiSelectView
import ru.alfabank.mobile.android.sif.core.data.dto.SifDeeplinkType
import ru.alfabank.mobile.android.survey.data.SurveyQAResponse

import sifdeeplinks.SifPresenter

import styledtext.StyledText

import subscribers.BaseSubscriber
import subscribers.SimpleSubscriber

import survey.SurveyPresenter
import surveyprefs.SurveyPreferences

import transfer.LinkCallback
import transfer.PresenterLambda
import transfer.TransferPresenter
import transfermodel.TransferItem

import views.LoadingView

import voicechat.ChatPresenter
import voicechat.ChatState
import voicechat.ChatUpdate
import voicechat.FileSentEvent

import webscreen.WebScreenPresenter

/**
 * One Function1 that dispatches on branchId. receiver, payload and extra mean something different
 * in each branch and are cast unchecked, so a branchId paired with the wrong argument types fails
 * with a ClassCastException when invoked, not when constructed.
 */
class UiActionLambda(val receiver: Any?, val payload: Any?, val extra: Any?, val branchId: Int) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any = when (branchId) {
        0 -> {
            val commands = value as List<Nothing>
            val session = (extra as Ref.ObjectRef<*>).element as s1.E_2?
            val newValue = (receiver as VH.a_2).n(commands)
            // The session is read through the ObjectRef at call time, so a value stored after
            // construction is seen. A null session is skipped, but payload still receives the new
            // value.
            session?.a(null, newValue)
            (payload as v_2).invoke(newValue)
            Unit
        }
        1 -> {
            val state = value as m0.H_2
            // the generated enum switch map turns the command into its case number
            val command = q0_2.`$SwitchMap$i0$O_2`[(receiver as O_2).ordinal]
            val input: r0_2 = payload as r0_2
            // Command numbers with no case here do nothing.
            when (command) {
                1 -> {
                    input.b.b(false)
                }
                2 -> {
                    input.b.l()
                }
                3 -> {
                    input.b.d()
                }
                // Case 5 mirrors this one with N_2.d and N_2.e swapped. Both clear state.e.a, and
                // neither moves anything when the text is empty.
                4 -> {
                    state.e.a = null
                    if (state.g.a.length > 0) {
                        if (N_2.b(state.f)) {
                            q_2.f.invoke(state)
                        } else if (state.f()) {
                            val position = N_2.e(state.f)
                            // Both arguments get the same position.
                            state.y(position, position)
                        } else {
                            val position = N_2.d(state.f)
                            state.y(position, position)
                        }
                    }
                }
                5 -> {
                    state.e.a = null
                    if (state.g.a.length > 0) {
                        if (N_2.b(state.f)) {
                            q_2.g.invoke(state)
                        } else if (state.f()) {
                            val position = N_2.d(state.f)
                            state.y(position, position)
                        } else {
                            val position = N_2.e(state.f)
                            state.y(position, position)
                        }
                    }
                }
                6 -> {
                    state.j()
                }
                7 -> {
                    state.r()
                }
                8 -> {
                    state.o()
                }
                9 -> {
                    state.l()
                }
                10 -> {
                    // Cases 10 to 13 move nothing when the text is empty or when the reference
                    // they step from (state.c or state.i) is null. -1 and 1 pick the direction.
                    if (state.g.a.length > 0) {
                        state.c?.let {
                            val position = state.g(it, -1)
                            state.y(position, position)
                        }
                    }
                }
                11 -> {
                    if (state.g.a.length > 0) {
                        state.c?.let {
                            val position = state.g(it, 1)
                            state.y(position, position)
                        }
                    }
                }
                12 -> {
                    if (state.g.a.length > 0) {
                        state.i?.let {
                            val position = state.h(it, -1)
                            state.y(position, position)
                        }
                    }
                }
                13 -> {
                    if (state.g.a.length > 0) {
                        state.i?.let {
                            val position = state.h(it, 1)
                            state.y(position, position)
                        }
                    }
                }
                14 -> {
                    state.w()
                }
                15 -> {
                    state.t()
                }
                16 -> {
                    state.u()
                }
                17 -> {
                    state.v()
                }
                18 -> {
                    state.e.a = null
                    if (state.g.a.length > 0) {
                        state.y(0, 0)
                    }
                }
                19 -> {
                    state.s()
                }
                20 -> {
                    state.a(q_2.h)?.let { input.a(it) }
                }
                21 -> {
                    state.a(q_2.i)?.let { input.a(it) }
                }
                22 -> {
                    state.a(q_2.j)?.let { input.a(it) }
                }
                23 -> {
                    state.a(q_2.k)?.let { input.a(it) }
                }
                24 -> {
                    state.a(q_2.l)?.let { input.a(it) }
                }
                25 -> {
                    state.a(q_2.m)?.let { input.a(it) }
                }
                26 -> {
                    // When input.e is false, the key inserts a literal newline. Otherwise it fires
                    // the action callback with input.l and inserts nothing.
                    if (input.e == false) {
                        input.a(listOf(s1.a_2("\n", 1)))
                    } else {
                        val onAction = input.a.u
                        val action = input.l
                        onAction.invoke(s1.k(action))
                    }
                }
                27 -> {
                    // The same split for tab: insert the character, or set the flag held in extra
                    // to false.
                    if (input.e == false) {
                        input.a(listOf(s1.a_2("\t", 1)))
                    } else {
                        val consumed: Ref.BooleanRef = extra as Ref.BooleanRef
                        consumed.element = false
                    }
                }
                28 -> {
                    state.e.a = null
                    if (state.g.a.length > 0) {
                        // Spans from 0 to the full length. Example: for text "abc" this calls y(0,
                        // 3).
                        state.y(0, state.g.a.length)
                    }
                }
                29 -> {
                    // Cases 29 to 44 follow their action with state.x(). Cases 31 to 44 repeat
                    // cases 6 to 19 in that way.
                    state.i()
                    state.x()
                }
                30 -> {
                    state.q()
                    state.x()
                }
                31 -> {
                    state.j()
                    state.x()
                }
                32 -> {
                    state.r()
                    state.x()
                }
                33 -> {
                    state.o()
                    state.x()
                }
                34 -> {
                    state.l()
                    state.x()
                }
                35 -> {
                    state.w()
                    state.x()
                }
                36 -> {
                    state.t()
                    state.x()
                }
                37 -> {
                    state.u()
                    state.x()
                }
                38 -> {
                    state.v()
                    state.x()
                }
                39 -> {
                    // Unlike the move itself, x() runs even when the text is empty or state.c is
                    // null.
                    if (state.g.a.length > 0) {
                        state.c?.let {
                            val position = state.g(it, -1)
                            state.y(position, position)
                        }
                    }
                    state.x()
                }
                40 -> {
                    if (state.g.a.length > 0) {
                        state.c?.let {
                            val position = state.g(it, 1)
                            state.y(position, position)
                        }
                    }
                    state.x()
                }
                41 -> {
                    if (state.g.a.length > 0) {
                        state.i?.let {
                            val position = state.h(it, -1)
                            state.y(position, position)
                        }
                    }
                    state.x()
                }
                42 -> {
                    if (state.g.a.length > 0) {
                        state.i?.let {
                            val position = state.h(it, 1)
                            state.y(position, position)
                        }
                    }
                    state.x()
                }
                43 -> {
                    state.e.a = null
                    if (state.g.a.length > 0) {
                        state.y(0, 0)
                    }
                    state.x()
                }
                44 -> {
                    state.s()
                    state.x()
                }
                45 -> {
                    state.e.a = null
                    // Moves nothing on empty text, but state.e.a is cleared either way.
                    if (state.g.a.length > 0) {
                        // the lower 32 bits of the packed selection hold its end
                        val end = (state.f and 0xffffffffL).toInt()
                        state.y(end, end)
                    }
                }
                46 -> {
                    var paste: s1.y_2? = null
                    input.h?.let {
                        val selection = state.f
                        val text = state.g
                        // The current text and selection are passed to it.a before either history
                        // list is touched.
                        it.a(s1.y_2.a(state.h, text, selection, 4))
                    }
                    input.h?.let {
                        // A step back happens only when the top entry of it.b has a node beneath
                        // it, so the last entry in it.b is never removed here.
                        it.b?.let { tuple ->
                            (tuple.a as jE.e_2?)?.let { previous ->
                                it.b = previous
                                // The popped entry moves onto it.c and its text length is taken
                                // off it.d. Case 47 adds the same length back, so 46 followed by
                                // 47 leaves it.d unchanged.
                                it.d -= (tuple.b as s1.y_2).a.a.length
                                it.c = jE.e_2(it.c, tuple.b as s1.y_2)
                                paste = previous.b as s1.y_2
                            }
                        }

                        // Nothing is applied when no step was taken.
                        paste?.let { restored -> input.k.invoke(restored) }
                    }
                }
                47 -> {
                    var cut: s1.y_2? = null
                    input.h?.let {
                        // This reverses 46: the top of it.c moves back onto it.b and that entry
                        // itself is applied. Nothing is held back, so the last entry in it.c can
                        // be taken.
                        it.c?.let { tuple ->
                            it.c = tuple.a as jE.e_2?
                            val redone = tuple.b as s1.y_2
                            it.b = jE.e_2(it.b, redone)
                            it.d = redone.a.a.length + it.d
                            cut = tuple.b as s1.y_2
                        }

                        cut?.let { restored -> input.k.invoke(restored) }
                    }
                }
                else -> {
                    Unit
                }
            }
            Unit
        }
        2 -> {
            val event = value as TextAnnotatorScope
            val params = payload as LinkRange
            val annotation = params.item as UrlLink
            val style = annotation.styles?.style
            val interaction = (extra as LinkStateInteractionSourceObserver).interactionState
            // Bits of interaction.intValue choose the parts: 1 focused, 2 hovered, 4 pressed. Each
            // chosen non-null part is merged onto the result so far, starting from style. Example:
            // 5 merges style, then focusedStyle, then pressedStyle, and skips hoveredStyle.
            val focusedStyle = if ((interaction.intValue and 1) != 0) annotation.styles?.focusedStyle else null
            val withFocused = if (style != null) style.merge(focusedStyle) else focusedStyle
            val hoveredStyle = if ((interaction.intValue and 2) != 0) annotation.styles?.hoveredStyle else null
            val withHovered = if (withFocused != null) withFocused.merge(hoveredStyle) else hoveredStyle
            val pressedStyle = if ((interaction.intValue and 4) != 0) annotation.styles?.pressedStyle else null
            val merged = if (withHovered != null) withHovered.merge(pressedStyle) else pressedStyle
            // When every part is null or unselected, no event is sent.
            merged?.let {
                event.linkStyles.replaceStyle(it, params.start, params.end)
            }
            Unit
        }
        3 -> {
            val host = value as FragmentActivity
            // -1 is Activity.RESULT_OK. A null receiver sends a null extra instead of a copy.
            host.setResult(-1, Intent().putExtra("ADD_CARD_EXTRA_REQUEST_KEY", (receiver as AddCardResult?)?.copy(cardFromInputType = payload as CardFromInputType)))
            host.finish()
            Unit
        }
        4 -> {
            (receiver as AddCardPresenter).router.openScreen(value as FragmentActivity, payload as ScreenParams, extra as String)
            Unit
        }
        5 -> {
            val host = value as FragmentActivity
            val target = receiver as LaunchTarget
            val delegate = payload as LaunchPresenter
            val ind = extra as String
            // finish() runs for any target. A target that is neither IN_APP nor EXTERNAL closes
            // the screen without opening the link.
            if (target == LaunchTargetKind.IN_APP) {
                delegate.inAppLauncher.openLink(host, ind)
            } else if (target == LaunchTargetKind.EXTERNAL) {
                delegate.externalLauncher.openLink(host, ind)
            }
            host.finish()
            Unit
        }
        6 -> {
            val host = value as FragmentActivity
            val target = receiver as LaunchTarget
            val intent = extra as Intent
            if (target == LaunchTargetKind.IN_APP) {
                (payload as LaunchPresenter).inAppLauncher.startIntent(host, intent)
            } else if (target == LaunchTargetKind.EXTERNAL) {
                // External intents go straight through the activity and bypass the in-app
                // launcher.
                host.startActivity(intent)
            }
            host.finish()
            Unit
        }
        7 -> {
            val host = value as FragmentActivity
            val requester = (receiver as ContactsPresenter).permissionRequester
            // mask 24 leaves the two nulls at their default values
            PermissionRequester.request(requester, "CONTACTS_PERMISSION_CODE", host, payload as Array<String>, null, null, extra as ContactsPermissionCallback, 24)
            Unit
        }
        8 -> {
            val host = value as FragmentActivity
            val requester = (receiver as DownloadPresenter).permissionRequester
            // mask 24 leaves the two nulls at their default values
            PermissionRequester.request(requester, "REQUEST_WRITE_EXTERNAL_STORAGE_KEY", host, payload as Array<String>, null, null, extra as StoragePermissionCallback, 24)
            Unit
        }
        9 -> {
            val builder = value as SpannableStringBuilder
            // The text is appended as receiver first, then extra's element, then payload's
            // element. The first secondary constructor swaps its last two arguments, so result's
            // text lands before textView's.
            builder.append(receiver as StyledText)
            builder.append((extra as Ref.ObjectRef<*>).element as CharSequence?)
            builder.append((payload as Ref.ObjectRef<*>).element as CharSequence?)
            Unit
        }
        10 -> {
            val bundle = value as Bundle
            val key = (receiver as DialogHost).resultKey
            val action = DialogResultParser.parse(key, bundle)
            // The comparison is by identity. Other dialog results are ignored, and a positive
            // result with no payload callback does nothing.
            if (action === DialogAction.POSITIVE_ACTION && payload != null) {
                (payload as Function1<Any?, Any?>).invoke(action)
            } else if (action === DialogAction.NEGATIVE_ACTION) {
                (extra as Function1<Any?, Any?>?)?.invoke(action)
            }
            Unit
        }
        11 -> {
            val host = value as FragmentActivity
            val presenter = receiver as DialogScreenPresenter
            val callback = LinkOpenedCallback(presenter, extra as Function1<Any?, Any?>)
            LinkOpener.open(host, payload as String, callback)
            Unit
        }
        12 -> {
            val host = value as FragmentActivity
            (receiver as DialogScreenPresenter).dialogLauncher.show(host, payload as DialogModel, extra as String, null)
            Unit
        }
        13 -> {
            val parseFile = value as File
            val path = parseFile.path
            val fileName = extra as String
            val attachment = FileAttachment(path, fileName)
            val messageId = payload as String
            // The mapped attachment events come first, and the FileSentEvent is always last.
            Observable.fromIterable(AttachmentMapper.map(messageId, attachment) + FileSentEvent(parseFile, messageId, fileName))
        }
        14 -> {
            val progress = value as Float
            val presenter = receiver as ChatPresenter
            val position = presenter.audioPlayer.position
            val mediaPlayer = presenter.audioPlayer.player
            // Playback counts as finished only when the position has reached the duration and the
            // player is no longer playing. Any other call reports progress as playing.
            if (position >= mediaPlayer.duration && !mediaPlayer.isPlaying) {
                presenter.audioPlayer.stop()
                presenter.playback.disposable?.dispose()
                presenter.playback.current = null
                val stopped = VoiceAttachment.withState(payload as VoiceAttachment, null, 0f, IdleState(false), null, 1663)
                // Both paths find the attachment by the original payload, not the updated copy.
                val message = Extensions.replaceAttachment(extra as ChatMessage, payload as VoiceAttachment, stopped)
                ChatUpdate(message, false)
            } else {
                val playing = VoiceAttachment.withState(payload as VoiceAttachment, null, progress, PlayingState, null, 1663)
                val message = Extensions.replaceAttachment(extra as ChatMessage, payload as VoiceAttachment, playing)
                // The stored pair is replaced on every playing call and cleared only on finish.
                presenter.playback.current = message to playing
                ChatUpdate(message, false)
            }
        }
        15 -> {
            val it = value as Throwable
            (receiver as ChatPresenter).errorHandler.handle(payload as ChatMessage, it, true, (extra as ChatState).isOnline)
        }
        16 -> {
            val host = value as FragmentActivity
            // prepareFinish runs before the settings screen opens. finish() runs even when the
            // amount or the params are null, and in that case no settings screen is opened.
            ActivityHelper.prepareFinish(host)
            val amount = payload as Amount?
            amount?.let {
                (extra as AutoRechargeParams?)?.let {
                    Extensions.openAutoRechargeSettings(host, it.copy(amount = amount))
                }
            }
            host.finish()
            Unit
        }
        17 -> {
            val host = value as FragmentActivity
            val stack = payload as MultistepStack
            host.startActivity(MultistepIntents.create(host, receiver as DynamicMultistepModel, stack.stackId, extra as TabsListResponse))
            Unit
        }
        18 -> {
            val host = value as FragmentActivity
            val browser = (receiver as WebScreenPresenter).browser
            BrowserLauncher.open(browser, host, payload as String, extra as String, 24)
            Unit
        }
        19 -> {
            val fragment = receiver as ActionButtonsFragment
            val presenter = fragment.presenter() as ActionButtonsPresenter
            val action = (payload as ListItem).payload()
            val settings = action as? ActionButtonPayload
            // A payload that is not an ActionButtonPayload is tracked with an empty action and
            // still reaches onActionClick as null.
            ActionAnalytics.track("ACTION", mapOf(1 to (settings?.action ?: "")), EventType.CLICK)
            presenter.onActionClick(settings, extra as ActionButtonView)
            Unit
        }
        20 -> {
            val subscriber = value as SimpleSubscriber
            val presenter = receiver as TransferPresenter
            val view = (presenter as BasePresenter).attachedView()
            (subscriber as BaseSubscriber).view = view as LoadingView
            val element = payload as TransferItem
            val title = extra as String
            // Each invocation replaces the subscriber's success and error handlers.
            subscriber.onSuccess = ActionLambda(presenter, element, title, 3)
            val delegate = PresenterLambda(presenter, 6)
            (subscriber as BaseSubscriber).onError = delegate
            Unit
        }
        21 -> {
            val host = value as FragmentActivity
            (receiver as PaymentPresenter).dialogLauncher.show(host, payload as DialogModel, extra as String, null)
            Unit
        }
        22 -> {
            val host = value as FragmentActivity
            val presenter = receiver as PaymentDetailsPresenter
            val callback = LinkCallback(presenter, extra as Function1<Any?, Any?>)
            LinkOpener.open(host, payload as String, callback)
            Unit
        }
        23 -> {
            val host = value as FragmentActivity
            (receiver as PaymentDetailsPresenter).dialogLauncher.show(host, payload as DialogModel, extra as String, null)
            Unit
        }
        24 -> {
            val host = value as FragmentActivity
            // Request code 1 identifies this result. The OTP push flag is always sent as true.
            host.startActivityForResult(Intent(host, AccountClosingConfirmActivity::class.java).putExtra("EXTRA_CONFIRM_REFERENCE", payload as String).putExtra("EXTRA_CONFIRM_IS_OTP_PUSH_ENABLED", true).putExtra("EXTRA_ACCOUNT_ID", extra as String), 1)
            Unit
        }
        25 -> {
            val host = value as FragmentActivity
            val presenter = payload as AccountClosingPresenter
            // Falls back to a resource string when no message is given.
            val message = (receiver as String?) ?: presenter.resources.getString(2131951650)
            Alerts.show(host.supportFragmentManager, presenter.resources.getString(2131954201), message, DialogActionLambda(extra, 16))
            Unit
        }
        26 -> {
            val host = value as FragmentActivity
            ProductNavigator.open(host, payload as ProductScreen, extra as ProductSource)
            Unit
        }
        27 -> {
            val errorMessage = value as String
            val chips = RowMultiSelectView.errorChips(extra as MultiSelectField, errorMessage)
            (receiver as ChipElementGroup).setChips(chips)
            Unit
        }
        28 -> {
            val host = value as Context
            (receiver as SifPresenter).deeplinkHandler.handle(payload as String, host, extra as SifDeeplinkType)
            Unit
        }
        else -> {
            val response = value as SurveyQAResponse
            val surveyPreferences = (receiver as SurveyPresenter).preferencesProvider.get() as SurveyPreferences
            val now = Calendar.getInstance().timeInMillis
            val preferences = surveyPreferences.preferences
            // postpone the next survey by one day
            val nextDate = preferences.getLong("NEXT_SURVEY_DATE_KEY", now) + 86400000
            preferences.edit().putLong("NEXT_SURVEY_DATE_KEY", nextDate).apply()
            // The new date is saved before this check, so a null type throws after the
            // postponement is already stored, and the callback never runs.
            val type = (extra as Survey).type!!
            (payload as Function2<Any?, Any?, Any?>).invoke(response, type)
            Unit
        }
    }

    /**
     * The last two arguments are swapped here: textView becomes payload and result becomes extra.
     * Branch 9 appends extra before payload.
     */
    constructor(prefix: StyledText, textView: Ref.ObjectRef<*>, result: Ref.ObjectRef<*>) : this(prefix, result, textView, 9)

    constructor(presenter: DialogScreenPresenter, key: String, callback: Function1<*, *>) : this(presenter, key, callback, 11)

    constructor(presenter: PaymentDetailsPresenter, key: String, callback: Function1<*, *>) : this(presenter, key, callback, 22)

    /**
     * 29 has no branch of its own, so this instance runs the else branch, which handles the survey
     * response.
     */
    constructor(presenter: SurveyPresenter, callback: Function2<*, *, *>, survey: Survey) : this(presenter, callback, survey, 29)
}
