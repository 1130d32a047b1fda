/*
 * Packs about thirty unrelated callbacks into one function object: the constructor stores an
 * untyped receiver, payload and extra plus a branch number, and each invoke call casts those
 * fields and its argument to whatever the chosen branch expects. Branch 0 applies edit commands to
 * a text field, branch 1 carries out a hardware key command on a prepared selection, and branch 2
 * merges link styles according to interaction state. The remaining branches act on an activity,
 * bundle, file, playback progress, error or survey response: finishing with a result, opening
 * links or screens, requesting permissions, showing dialogs, updating chat playback and postponing
 * surveys. The secondary constructors fix the branch number and place their arguments into the
 * three fields, so callers never pass the number themselves.
 */
package app.actions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.format.DateUtils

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

import m1.TextRange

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
 * The three fields have no static type; only branchId decides how they are read, so pairing an id
 * with fields of other types fails with ClassCastException inside invoke, not at construction. The
 * argument given to invoke is the per-call input, while the fields are fixed for the life of the
 * object.
 */
class UiActionLambda(val receiver: Any?, val payload: Any?, val extra: Any?, val branchId: Int) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any = when (branchId) {
        0 -> {
            val commands = value as List<Nothing>
            // The session is read from the ObjectRef on each call, so a value assigned to the ref
            // after construction is the one used here.
            val session = (extra as Ref.ObjectRef<*>).element as s1.TextInputSession?
            val newValue = (receiver as VH.EditProcessor).apply(commands)
            session?.updateState(null, newValue)
            (payload as ValueChangeCallback).invoke(newValue)
            Unit
        }
        1 -> {
            val state = value as m0.TextFieldPreparedSelection
            // the generated enum switch map turns the command into its case number
            val command = KeyCommandSwitchMap.CASES[(receiver as KeyCommand).ordinal]
            val input: TextFieldKeyInput = payload as TextFieldKeyInput
            // Case numbers with no matching branch, including the 0 that an unmapped ordinal would
            // give, reach the else branch and change nothing.
            when (command) {
                1 -> {
                    input.selectionManager.copy(false)
                }
                2 -> {
                    input.selectionManager.paste()
                }
                3 -> {
                    input.selectionManager.cut()
                }
                // Case 5 mirrors this one with TextRange.max and TextRange.min swapped. Both clear state.e.a, and
                // neither moves anything when the text is empty.
                4 -> {
                    state.e.a = null
                    if (state.annotatedString.text.length > 0) {
                        // With a collapsed selection the cursor steps one position; otherwise the
                        // selection collapses to one of its edges without stepping. Example: left
                        // key, left-to-right text, selection 2 to 5 gives a cursor at 2, while
                        // right-to-left text gives 5.
                        if (TextRange.collapsed(state.selection)) {
                            KeyCommandActions.moveCursorLeft.invoke(state)
                        } else if (state.isLtr()) {
                            val position = TextRange.min(state.selection)
                            state.setSelection(position, position)
                        } else {
                            val position = TextRange.max(state.selection)
                            state.setSelection(position, position)
                        }
                    }
                }
                5 -> {
                    state.e.a = null
                    if (state.annotatedString.text.length > 0) {
                        if (TextRange.collapsed(state.selection)) {
                            KeyCommandActions.moveCursorRight.invoke(state)
                        } else if (state.isLtr()) {
                            val position = TextRange.max(state.selection)
                            state.setSelection(position, position)
                        } else {
                            val position = TextRange.min(state.selection)
                            state.setSelection(position, position)
                        }
                    }
                }
                6 -> {
                    state.moveCursorLeftByWord()
                }
                7 -> {
                    state.moveCursorRightByWord()
                }
                8 -> {
                    state.moveCursorPrevByParagraph()
                }
                9 -> {
                    state.moveCursorNextByParagraph()
                }
                10 -> {
                    // Nothing happens when the text is empty or state.c is null. Cases 10 and 11
                    // differ only in the -1 or 1 passed to state.g, and cases 12 and 13 do the
                    // same with state.i and state.h.
                    if (state.annotatedString.text.length > 0) {
                        state.c?.let {
                            val position = state.g(it, -1)
                            state.setSelection(position, position)
                        }
                    }
                }
                11 -> {
                    if (state.annotatedString.text.length > 0) {
                        state.c?.let {
                            val position = state.g(it, 1)
                            state.setSelection(position, position)
                        }
                    }
                }
                12 -> {
                    if (state.annotatedString.text.length > 0) {
                        state.i?.let {
                            val position = state.h(it, -1)
                            state.setSelection(position, position)
                        }
                    }
                }
                13 -> {
                    if (state.annotatedString.text.length > 0) {
                        state.i?.let {
                            val position = state.h(it, 1)
                            state.setSelection(position, position)
                        }
                    }
                }
                14 -> {
                    state.moveCursorToLineStart()
                }
                15 -> {
                    state.moveCursorToLineEnd()
                }
                16 -> {
                    state.moveCursorToLineLeftSide()
                }
                17 -> {
                    state.moveCursorToLineRightSide()
                }
                18 -> {
                    // Puts the cursor at 0. Unlike case 19, which delegates to moveCursorToEnd,
                    // this case clears state.e.a itself and leaves the selection alone on empty
                    // text.
                    state.e.a = null
                    if (state.annotatedString.text.length > 0) {
                        state.setSelection(0, 0)
                    }
                }
                19 -> {
                    state.moveCursorToEnd()
                }
                20 -> {
                    // Cases 20 to 25 share this shape: a non-null list from deleteIfSelectedOr is
                    // applied through input.apply, and a null result leaves the field untouched by
                    // this branch.
                    state.deleteIfSelectedOr(KeyCommandActions.deletePrevChar)?.let { input.apply(it) }
                }
                21 -> {
                    state.deleteIfSelectedOr(KeyCommandActions.deleteNextChar)?.let { input.apply(it) }
                }
                22 -> {
                    state.deleteIfSelectedOr(KeyCommandActions.deletePrevWord)?.let { input.apply(it) }
                }
                23 -> {
                    state.deleteIfSelectedOr(KeyCommandActions.deleteNextWord)?.let { input.apply(it) }
                }
                24 -> {
                    state.deleteIfSelectedOr(KeyCommandActions.deleteFromLineStart)?.let { input.apply(it) }
                }
                25 -> {
                    state.deleteIfSelectedOr(KeyCommandActions.deleteToLineEnd)?.let { input.apply(it) }
                }
                26 -> {
                    // When input.singleLine is false, the key inserts a literal newline. Otherwise it
                    // fires the action callback with input.imeAction and inserts nothing.
                    if (input.singleLine == false) {
                        // The newline is committed with 1 as the second argument, the same value
                        // case 27 uses for the tab.
                        input.apply(listOf(s1.CommitTextCommand("\n", 1)))
                    } else {
                        val onAction = input.state.onImeActionPerformed
                        val action = input.imeAction
                        onAction.invoke(s1.ImeAction(action))
                    }
                }
                27 -> {
                    if (input.singleLine == false) {
                        input.apply(listOf(s1.CommitTextCommand("\t", 1)))
                    } else {
                        // This is the only place in branch 1 that reads extra, so only key case 27
                        // needs extra to be a BooleanRef; it is set to false in single-line mode.
                        val consumed: Ref.BooleanRef = extra as Ref.BooleanRef
                        consumed.element = false
                    }
                }
                28 -> {
                    state.e.a = null
                    if (state.annotatedString.text.length > 0) {
                        // Spans from 0 to the full length. Example: for text "abc" this calls
                        // setSelection(0, 3).
                        state.setSelection(0, state.annotatedString.text.length)
                    }
                }
                29 -> {
                    // Cases 29 to 44 follow their action with state.selectMovement(). Cases 31 to 44
                    // repeat cases 6 to 19 in that way.
                    state.moveCursorPrev()
                    state.selectMovement()
                }
                30 -> {
                    state.moveCursorNext()
                    state.selectMovement()
                }
                31 -> {
                    state.moveCursorLeftByWord()
                    state.selectMovement()
                }
                32 -> {
                    state.moveCursorRightByWord()
                    state.selectMovement()
                }
                33 -> {
                    state.moveCursorPrevByParagraph()
                    state.selectMovement()
                }
                34 -> {
                    state.moveCursorNextByParagraph()
                    state.selectMovement()
                }
                35 -> {
                    state.moveCursorToLineStart()
                    state.selectMovement()
                }
                36 -> {
                    state.moveCursorToLineEnd()
                    state.selectMovement()
                }
                37 -> {
                    state.moveCursorToLineLeftSide()
                    state.selectMovement()
                }
                38 -> {
                    state.moveCursorToLineRightSide()
                    state.selectMovement()
                }
                39 -> {
                    // Unlike the move itself, selectMovement() runs even when the text is empty or state.c is
                    // null.
                    if (state.annotatedString.text.length > 0) {
                        state.c?.let {
                            val position = state.g(it, -1)
                            state.setSelection(position, position)
                        }
                    }
                    state.selectMovement()
                }
                40 -> {
                    if (state.annotatedString.text.length > 0) {
                        state.c?.let {
                            val position = state.g(it, 1)
                            state.setSelection(position, position)
                        }
                    }
                    state.selectMovement()
                }
                41 -> {
                    if (state.annotatedString.text.length > 0) {
                        state.i?.let {
                            val position = state.h(it, -1)
                            state.setSelection(position, position)
                        }
                    }
                    state.selectMovement()
                }
                42 -> {
                    if (state.annotatedString.text.length > 0) {
                        state.i?.let {
                            val position = state.h(it, 1)
                            state.setSelection(position, position)
                        }
                    }
                    state.selectMovement()
                }
                43 -> {
                    state.e.a = null
                    if (state.annotatedString.text.length > 0) {
                        state.setSelection(0, 0)
                    }
                    state.selectMovement()
                }
                44 -> {
                    state.moveCursorToEnd()
                    state.selectMovement()
                }
                45 -> {
                    state.e.a = null
                    if (state.annotatedString.text.length > 0) {
                        // the lower 32 bits of the packed selection hold its end
                        val end = (state.selection and 0xffffffffL).toInt()
                        // Collapses the selection onto its end. Example: a selection from 2 to 7
                        // becomes a cursor at 7, whichever end is larger.
                        state.setSelection(end, end)
                    }
                }
                46 -> {
                    // Holds the value to restore. It stays null unless a step back really happens,
                    // and that decides whether onValueChange is called.
                    var undoResult: s1.TextFieldValue? = null
                    input.undoManager?.let {
                        val selection = state.selection
                        val text = state.annotatedString
                        // The current text and selection are passed to it.makeSnapshot before either
                        // history list is touched.
                        it.makeSnapshot(s1.TextFieldValue.copy(state.currentValue, text, selection, 4))
                    }
                    // input.undoManager is read again here instead of reusing the first check, so
                    // both reads must see the same manager for the snapshot and the undo to act on
                    // one history.
                    input.undoManager?.let {
                        // A step back happens only when the top entry of it.undoStack has a node
                        // beneath it, so the last entry in it.undoStack is never removed here.
                        it.undoStack?.let { tuple ->
                            (tuple.next as jE.StackEntry?)?.let { previous ->
                                it.undoStack = previous
                                // The popped entry moves onto it.redoStack and its text length is
                                // taken off it.storedCharacters. Case 47 adds the same length back,
                                // so 46 followed by 47 leaves it.storedCharacters unchanged.
                                it.storedCharacters -= (tuple.value as s1.TextFieldValue).annotatedString.text.length
                                // The popped value becomes the new head of it.redoStack, above
                                // whatever was there before.
                                it.redoStack = jE.StackEntry(it.redoStack, tuple.value as s1.TextFieldValue)
                                // The value restored is the entry now on top of it.undoStack, not
                                // the one just popped. Example: with C on top of B, C goes to
                                // it.redoStack and B is passed on; if C is the only entry, nothing
                                // moves and no callback runs.
                                undoResult = previous.value as s1.TextFieldValue
                            }
                        }

                        // The field is told about the restored value only after both stacks and
                        // the character count are updated.
                        undoResult?.let { restored -> input.onValueChange.invoke(restored) }
                    }
                }
                47 -> {
                    var redoResult: s1.TextFieldValue? = null
                    input.undoManager?.let {
                        // This reverses 46: the top of it.redoStack moves back onto it.undoStack and
                        // that entry itself is applied. Nothing is held back, so the last entry in
                        // it.redoStack can be taken.
                        it.redoStack?.let { tuple ->
                            it.redoStack = tuple.next as jE.StackEntry?
                            val redone = tuple.value as s1.TextFieldValue
                            it.undoStack = jE.StackEntry(it.undoStack, redone)
                            // Example: redoing a value whose text is "abc" raises
                            // it.storedCharacters by 3.
                            it.storedCharacters = redone.annotatedString.text.length + it.storedCharacters
                            redoResult = tuple.value as s1.TextFieldValue
                        }

                        // As in case 46, onValueChange runs only when an entry was actually taken;
                        // an empty it.redoStack leaves the field untouched.
                        redoResult?.let { restored -> input.onValueChange.invoke(restored) }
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
            // params.item must be a UrlLink; any other annotation type throws here before any
            // style is touched.
            val annotation = params.item as UrlLink
            val style = annotation.styles?.style
            // The interaction state is read on every call, so the merged style follows the current
            // focus, hover and press bits rather than those at construction.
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
            // When all four parts are null, replaceStyle is never called and the range keeps
            // whatever style it already had.
            merged?.let {
                event.linkStyles.replaceStyle(it, params.start, params.end)
            }
            Unit
        }
        3 -> {
            // setResult comes before finish because Android delivers the result set at the moment
            // the activity finishes; the copy changes only cardFromInputType and keeps the other
            // fields of the receiver.
            val host = value as FragmentActivity
            // A null receiver sends a null extra instead of a copy.
            host.setResult(Activity.RESULT_OK, Intent().putExtra("ADD_CARD_EXTRA_REQUEST_KEY", (receiver as AddCardResult?)?.copy(cardFromInputType = payload as CardFromInputType)))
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
            // The target is compared with two kinds; for any other target no link opens, yet the
            // activity still finishes.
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
            // Same routing as branch 5, but with a ready Intent. The in-app path goes through the
            // presenter's launcher, the external path starts the intent straight from the
            // activity, and the activity finishes in all three cases.
            if (target == LaunchTargetKind.IN_APP) {
                (payload as LaunchPresenter).inAppLauncher.startIntent(host, intent)
            } else if (target == LaunchTargetKind.EXTERNAL) {
                host.startActivity(intent)
            }
            host.finish()
            Unit
        }
        7 -> {
            val host = value as FragmentActivity
            // Branches 7 and 8 differ only in the presenter, the request key string and the type
            // of callback held in extra.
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
            // The text is built in field order: receiver, then the element of extra, then the
            // element of payload. Both refs are read at call time, so later assignments to them
            // are picked up.
            val builder = value as SpannableStringBuilder
            builder.append(receiver as StyledText)
            builder.append((extra as Ref.ObjectRef<*>).element as CharSequence?)
            builder.append((payload as Ref.ObjectRef<*>).element as CharSequence?)
            Unit
        }
        10 -> {
            val bundle = value as Bundle
            val key = (receiver as DialogHost).resultKey
            // The result key comes from the receiver, and the parsed action is compared by
            // identity. A positive action runs payload only when it is non-null, a negative one
            // runs extra only when it is non-null, and any other action runs neither.
            val action = DialogResultParser.parse(key, bundle)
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
            // The presenter and the callback in extra are wrapped together. The second constructor
            // argument ends up as payload and is the string handed to LinkOpener.open.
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
            // Returns an Observable rather than Unit. It emits whatever AttachmentMapper.map
            // yields for this message and file, followed by one FileSentEvent. Example: two mapped
            // items give three emissions, the FileSentEvent last.
            val parseFile = value as File
            val path = parseFile.path
            val fileName = extra as String
            val attachment = FileAttachment(path, fileName)
            val messageId = payload as String
            Observable.fromIterable(AttachmentMapper.map(messageId, attachment) + FileSentEvent(parseFile, messageId, fileName))
        }
        14 -> {
            val progress = value as Float
            val presenter = receiver as ChatPresenter
            val position = presenter.audioPlayer.position
            val mediaPlayer = presenter.audioPlayer.player
            // Playback counts as finished only when the position has reached the duration and the
            // player is no longer playing. Example: duration 10000 and position 10000 while
            // stopped takes this path; position 4000 while paused takes the other.
            if (position >= mediaPlayer.duration && !mediaPlayer.isPlaying) {
                // On finish the player stops, the progress subscription is disposed and the
                // current playback is cleared, in that order. The attachment is reset to progress
                // 0 with IdleState(false), and the new message is returned.
                presenter.audioPlayer.stop()
                presenter.playback.disposable?.dispose()
                presenter.playback.current = null
                val stopped = VoiceAttachment.withState(payload as VoiceAttachment, null, 0f, IdleState(false), null, 1663)
                val message = Extensions.replaceAttachment(extra as ChatMessage, payload as VoiceAttachment, stopped)
                ChatUpdate(message, false)
            } else {
                // While playing, the attachment takes the incoming progress and PlayingState. The
                // message and attachment pair is stored as the current playback, so the presenter
                // can locate it on later ticks.
                val playing = VoiceAttachment.withState(payload as VoiceAttachment, null, progress, PlayingState, null, 1663)
                val message = Extensions.replaceAttachment(extra as ChatMessage, payload as VoiceAttachment, playing)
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
            // The intent combines the model in receiver, the stack id from payload and the tabs
            // response in extra, and is started from the activity passed in.
            host.startActivity(MultistepIntents.create(host, receiver as DynamicMultistepModel, stack.stackId, extra as TabsListResponse))
            Unit
        }
        18 -> {
            val host = value as FragmentActivity
            val browser = (receiver as WebScreenPresenter).browser
            // The browser comes from the presenter, and both strings pass through unchanged
            // together with the 24 mask.
            BrowserLauncher.open(browser, host, payload as String, extra as String, 24)
            Unit
        }
        19 -> {
            val fragment = receiver as ActionButtonsFragment
            val presenter = fragment.presenter() as ActionButtonsPresenter
            val action = (payload as ListItem).payload()
            // A list item whose payload is not an ActionButtonPayload gives null here. The
            // analytics event then carries an empty string under key 1, and onActionClick receives
            // null along with the button view.
            val settings = action as? ActionButtonPayload
            ActionAnalytics.track("ACTION", mapOf(1 to (settings?.action ?: "")), EventType.CLICK)
            presenter.onActionClick(settings, extra as ActionButtonView)
            Unit
        }
        20 -> {
            val subscriber = value as SimpleSubscriber
            val presenter = receiver as TransferPresenter
            // The presenter's attached view is set as the subscriber's loading view, which
            // requires that view to be a LoadingView. Nothing is subscribed here; only the view
            // and the two callbacks on the subscriber passed in are set.
            val view = (presenter as BasePresenter).attachedView()
            (subscriber as BaseSubscriber).view = view as LoadingView
            val element = payload as TransferItem
            val title = extra as String
            // Success goes to ActionLambda with id 3, carrying the presenter, the transfer item
            // and the title. Errors go to PresenterLambda with id 6.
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
            // Mirrors branch 11 with LinkCallback and PaymentDetailsPresenter; the constructor
            // taking PaymentDetailsPresenter builds it with id 22.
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
            // Starts the confirmation screen for a result with request code 1. The reference comes
            // from payload and the account id from extra, while the OTP push flag is always true
            // on this path.
            host.startActivityForResult(Intent(host, AccountClosingConfirmActivity::class.java).putExtra("EXTRA_CONFIRM_REFERENCE", payload as String).putExtra("EXTRA_CONFIRM_IS_OTP_PUSH_ENABLED", true).putExtra("EXTRA_ACCOUNT_ID", extra as String), 1)
            Unit
        }
        25 -> {
            val host = value as FragmentActivity
            val presenter = payload as AccountClosingPresenter
            // A null receiver falls back to a string resource for the message. The title always
            // comes from resources, and extra is wrapped in DialogActionLambda with id 16 as the
            // dialog action.
            val message = (receiver as String?) ?: presenter.resources.getString(2131951650)
            Alerts.show(host.supportFragmentManager, presenter.resources.getString(2131954201), message, DialogActionLambda(extra, 16))
            Unit
        }
        26 -> {
            val host = value as FragmentActivity
            // Opens the product screen from the activity passed in, with payload and extra as the
            // screen and its source.
            ProductNavigator.open(host, payload as ProductScreen, extra as ProductSource)
            Unit
        }
        27 -> {
            val errorMessage = value as String
            // The incoming error message and the field in extra build a new chip list, which
            // replaces the group's current chips.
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
            val nextDate = preferences.getLong("NEXT_SURVEY_DATE_KEY", now) + DateUtils.DAY_IN_MILLIS
            // apply() writes the preference asynchronously, so a read right after this line still
            // goes through the same preferences object.
            preferences.edit().putLong("NEXT_SURVEY_DATE_KEY", nextDate).apply()
            // The survey type must be non-null: with a null type, !! throws here after the date
            // has already been moved and before the callback runs.
            val type = (extra as Survey).type!!
            (payload as Function2<Any?, Any?, Any?>).invoke(response, type)
            Unit
        }
    }

    /**
     * The argument order is changed: textView becomes extra and result becomes payload, so branch
     * 9 appends prefix, then the textView element, then the result element.
     */
    constructor(prefix: StyledText, textView: Ref.ObjectRef<*>, result: Ref.ObjectRef<*>) : this(prefix, result, textView, 9)

    /**
     * key becomes payload, which branch 11 uses as the link string, and the callback becomes
     * extra.
     */
    constructor(presenter: DialogScreenPresenter, key: String, callback: Function1<*, *>) : this(presenter, key, callback, 11)

    constructor(presenter: PaymentDetailsPresenter, key: String, callback: Function1<*, *>) : this(presenter, key, callback, 22)

    /**
     * Id 29 matches no numbered branch, so invoke lands in the final else, where callback becomes
     * payload and survey becomes extra.
     */
    constructor(presenter: SurveyPresenter, callback: Function2<*, *, *>, survey: Survey) : this(presenter, callback, survey, 29)
}
