/*
 * Packs many unrelated UI callbacks into one zero-argument function object. The constructor stores
 * three untyped inputs and a case number. When `invoke` runs, it casts the inputs to the types
 * that case needs and carries it out. The cases open links and deeplinks, adjust views, apply a
 * card rename, send account-screen events through coroutines, render a payment result, handle
 * offer clicks and notification deletion, start an Rx load and submit the debit form. No state is
 * kept between calls: each case reads and writes the presenters and views passed in. Callers must
 * pair each case number with inputs of the right types, because a mismatch fails only when
 * `invoke` runs.
 */
package app.actions

import accountevents.AccountSelectedEvent
import accountevents.AmountEvent
import accountoptions.AccountOption
import accountscreen.AccountActionSuspend
import accountscreen.AccountScreenViewModel
import accountscreen.AmountActionSuspend
import amountutils.AmountUtils
import analytics.Dimension
import analytics.trackEvent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import cardanalytics.CardWidgetAnalytics
import cardcategory.CardEventCategory
import carddata.CardModel
import carddetails.CardDetailsPresenter
import cardview.CardDetailsView
import com.flurry.sdk.W0_2
import debitformapi.DebitFormApi
import debitformfragment.DebitFormFragment
import debitformmodel.DebitFormModel
import debitformmodel.FormVariant
import debitformpresenter.DebitFormAction
import debitformpresenter.DebitFormPresenter
import debitformview.DebitFormView
import debitformview.DebitFormViewAction
import deeplinks.DeeplinkDispatcher
import eventaction.EventAction
import eventtracking.sendEvent
import filters.ExcludeMessagesPredicate
import holder.NewProductViewHolder
import iconcolor.IconColor
import imageoverlay.ImageOverlay
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.text.ParseException
import java.text.SimpleDateFormat
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import link.LinkRange
import link.UrlLink
import loading.LoadingPresenter
import loadresult.LoadResultHandler
import money.Amount
import notificationanalytics.NotificationAnalytics
import notificationlist.NotificationListPresenter
import notificationstate.NotificationListState
import notificationview.NotificationListView
import offermodel.OfferModel
import offerswidget.OffersWidgetPresenter
import offerswidget.OffersWidgetView
import palette.PaletteColors
import payresult.PayResultModel
import payresult.PaymentSuccessResult
import paymentflow.PaymentFlow
import paymentresult.PaymentResultAction
import paymentresult.PaymentResultPresenter
import platform.ContextUriHandler
import progress.ProgressObserver
import progressui.ProgressHandler
import questionnaireanalytics.QuestionnaireAnalytics
import questionnairecategory.QuestionnaireCategory
import resultfactory.ResultModelFactory
import resultmapping.ResultContentMapper
import resultmodel.ResultAmount
import resultmodel.ResultIcon
import resultmodel.ResultSuggestion
import resultview.PaymentResultView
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
import snackbar.SnackbarModel
import snackbarrender.ShowSnackbarAction
import suggestion.SuggestionType
import textaction.TextActionHandler
import viewutils.IconViews

/**
 * Deferred UI action: [caseId] selects which action runs on [invoke],
 * using [receiver], [argument] and [extra] as its inputs.
 */
class ActionLambda(
    val receiver: Any?,
    val argument: Any?,
    val extra: Any?,
    val caseId: Int,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Fixes caseId at 12, so the presenter, loader and result callback always go to the Rx loading
     * branch, in the order receiver, argument, extra.
     */
    constructor(presenter: LoadingPresenter, loader: () -> Any?, onResult: Function1<*, *>) :
        this(presenter, loader, onResult, 12)

    /**
     * Each branch casts receiver, argument and extra to its own types, so a wrong combination
     * throws ClassCastException here rather than at construction. Every branch returns Unit except
     * case 2, which returns whatever the handler returns.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (caseId) {
        // Only UrlLink destinations are opened; any other link item falls through to Unit with no
        // effect.
        0 -> {
            val destination = (argument as LinkRange).item
            val launchContext = extra as ContextUriHandler
            if (destination is UrlLink) {
                try {
                    val url = destination.url
                    try {
                        launchContext.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (activityNotFound: ActivityNotFoundException) {
                        // The wrapped exception is caught by the outer handler just below, so a
                        // device with no app for the URL simply does nothing.
                        throw IllegalArgumentException("Can't open $url.", activityNotFound)
                    }
                } catch (exception: IllegalArgumentException) {
                    // A link that cannot be opened is ignored.
                }
            }
            Unit
        }
        // Constraints are applied before the barrier is pointed at the price barrier id; when the
        // holder has no barrier, that step is skipped.
        1 -> {
            val view = receiver as NewProductsSection
            val constraintLayout = argument as ConstraintLayout
            val builder = extra as NewProductViewHolder
            view.applyConstraints(constraintLayout)
            builder.barrier?.setReferencedIds(intArrayOf(R.id.price_barrier))
            Unit
        }
        // The argument is the text and the extra is the event string; the handler's result becomes
        // the result of invoke.
        2 -> {
            val event = extra as String
            val setup = receiver as TextActionHandler
            setup.handle(argument as String, event)
        }
        // Runs on rename success: logs analytics, clears the pending renameRequest, then swaps in
        // a copy of the card that carries the new title.
        3 -> {
            val presenter = receiver as CardDetailsPresenter
            CardWidgetAnalytics.trackEvent(CardEventCategory.CARD_DETAILS_ON_WIDGETS, EventAction.SUCCESS, "Card renaming request", CardWidgetAnalytics.screenName)
            presenter.renameRequest = null
            val card = argument as CardModel
            val title = extra as String
            // Only titleValue changes; every other listed field is carried over from the old card.
            val renamed = CardModel(
            titleValue = title,
            subtitleValue = card.subtitleValue,
            cardName = card.cardName,
            id = card.id,
            type = card.type,
            isFavorite = card.isFavorite,
            isVisible = card.isVisible,
            holderName = card.holderName,
            ownershipType = card.ownershipType,
            number = card.number,
            expirationDate = card.expirationDate,
            balance = card.balance,
            settings = card.settings,
            isBlocked = card.isBlocked,
            rawID = card.rawID,
            sortOrder = card.sortOrder,
        )
            presenter.selectedCard = renamed
            // Matches by id and keeps list order, so with ids [1, 2, 3] and renamed id 2 only the
            // middle element is replaced. If no id matches, the list is unchanged but selectedCard
            // still points at the renamed copy.
            presenter.cards = presenter.cards.map { if (it.id == renamed.id) renamed else it }
            val renamedView = presenter.requireView() as CardDetailsView
            renamedView.toolbar().setTitle(renamed.titleValue)
            Unit
        }
        4 -> {
            val uiModel = extra as SelectOption
            // Builds the chip model from the option with null as the second argument, then appends
            // it to the group.
            val tab = (argument as RowMultiSelectView).createChipModel(uiModel, null)
            val view = receiver as ChipElementGroup
            view.addChip(tab)
            Unit
        }
        5 -> {
            val prop = receiver as AccountScreenViewModel
            val scope = prop.actions
            val changeHandler = argument as Account
            val mapper = extra as AccountOption
            val event = AccountSelectedEvent(changeHandler, mapper)
            // The launch does not wait for the block, so the AccountSelectedEvent reaches the
            // actions handler only after invoke has returned.
            prop.coroutineScope.launch(block = AccountActionSuspend(scope, event, null) as suspend CoroutineScope.() -> Unit)
            Unit
        }
        6 -> {
            val prop = receiver as AccountScreenViewModel
            val scope = prop.actions
            val value = argument as Amount
            val block = extra as String
            // AmountEvent takes the string first and the amount second, the reverse of how the
            // inputs are stored here.
            val event = AmountEvent(block, value)
            prop.coroutineScope.launch(block = AmountActionSuspend(scope, event, null) as suspend CoroutineScope.() -> Unit)
            Unit
        }
        7 -> {
            val dispatcher = receiver as DeeplinkDispatcher
            val deeplinkAction = argument as DeeplinkActionDto
            val action = extra as ActionDto
            // Only the deeplink URL and the analytics of the surrounding action are passed on;
            // other fields of either DTO are not used.
            dispatcher.openDeeplink(deeplinkAction.url, action.analytics)
            Unit
        }
        8 -> {
            val presenter = receiver as PaymentResultPresenter
            val flow = presenter.requireArguments().payload as PaymentFlow
            val resultModel = argument as PayResultModel
            // Analytics are recorded before the type check below, so a non-success model is still
            // tracked and then makes invoke throw.
            presenter.analytics.trackResult(resultModel, flow)
            val canAddShortcut = presenter.canAddShortcut
            val isBatteryOptimizationRequired = presenter.batteryOptimization.isRequired()
            val mapper = presenter.resultMapper
            // Any model that is not a PaymentSuccessResult makes invoke throw
            // IllegalStateException.
            if (resultModel !is PaymentSuccessResult) {
                throw IllegalStateException("Invalid model, AlfaPayResultModel.Success.Payment expected, but $resultModel got")
            }
            val content = ResultContentMapper.toResultContent(resultModel)
            val amount = resultModel.details.amount
            // A missing or zero amount leaves resultAmount null, so the amount row is left out of
            // the model.
            val resultAmount = if (amount != null && !AmountUtils.isZero(amount)) ResultAmount(null, amount) else null
            val resources = mapper.resources
            val title = resources.getString(content.titleRes())
            val description = content.description(resources, extra as String)
            val subtitle = resources.getString(content.subtitleRes())
            val isShortcutSupported = mapper.shortcutSupport.isAvailable()
            // Picks at most one suggestion, in priority order. Battery optimization wins whenever
            // it is required. The shortcut is offered only if the presenter allows it and the
            // platform supports it; otherwise there is none. For example, with both battery
            // required and shortcut allowed, only the battery suggestion appears.
            val suggestion = if (isBatteryOptimizationRequired) {
                val texts = mapper.batteryTexts
                // The text resource depends on whether the app is already ignoring battery
                // optimizations.
                val text = if (texts.settings.isIgnoringOptimizations()) texts.resources.getString(2131952786) else texts.resources.getString(2131952785)
                ResultSuggestion(text, ResultIcon(2131232712, IconColor(PaletteColors.accentColor)), SuggestionType.BATTERY_OPTIMIZATION)
            } else if (canAddShortcut && isShortcutSupported) {
                ResultSuggestion(resources.getString(2131952120), ResultIcon(2131235848), SuggestionType.SHORTCUT_ICON)
            } else {
                null
            }
            // Arguments are positional; the nulls and the false fill slots this screen does not
            // use.
            val model = ResultModelFactory.create(title, subtitle, description, null, null, null, resultAmount, null, false, suggestion, content)
            val resultView = presenter.requireView() as PaymentResultView
            resultView.resultView.bind(model)
            (presenter.requireView() as PaymentResultView).setOnCloseClick(PaymentResultAction(presenter, 0))
            Unit
        }
        9 -> {
            val view = receiver as IconElementView
            // The icon view is reset before the overlay is attached, so no earlier icon state
            // shows through.
            IconViews.reset(view)
            ImageOverlay.attach(argument as ConstraintLayout, extra as ImageView, true)
            Unit
        }
        10 -> {
            val widget = receiver as OffersWidgetView
            val recycler = widget.recyclerView
            val filters = argument as View
            // Gives a 0-based adapter position, reported below as 1-based: a view at position 2 is
            // sent as Number "3".
            val position = recycler.getChildAdapterPosition(filters)
            val action = widget.presenter() as OffersWidgetPresenter
            val model = extra as OfferModel
            // The click event is sent before the router opens the offer link.
            action.analytics.sendEvent(
                title = "Click",
                screenName = "Offers widget",
                params = mutableListOf(
                    Dimension(model.contentTitle, "Content title", 1, false),
                    Dimension(model.offerId, "Offer id", 2, false),
                    Dimension((position + 1).toString(), "Number", 3, false),
                    Dimension(model.contentText, "Content text", 11, false),
                    Dimension(model.status.name, "Status", 12, false),
                    Dimension(model.linkUrl, "Link url", 22, false),
                    Dimension(model.productName, "Product name", 4, false),
                    Dimension(model.campaignName, "Campaign name", 8, false),
                ),
            )
            (action.router as LinkRouter).openLink(model.linkUrl)
            Unit
        }
        11 -> {
            val widgetView = receiver as NotificationListPresenter
            val ids = extra as List<NotificationCenterMessageDto>
            // With two deleted messages whose ids are a and b, the first dimension reads "a, b",
            // from joinToString's default separator.
            val messageIds = ids.map { it.id }
            NotificationAnalytics.trackEvent(
                NotificationAnalytics.category,
                EventAction.CLICK,
                "Action menu",
                NotificationAnalytics.screenName,
                listOf(
                    Dimension(messageIds.joinToString(), "1", 1, false),
                    Dimension("Delete list", "2", 2, false),
                ),
            )
            val dto = argument as NotificationListState
            // Filters the state snapshot passed as argument, not the presenter's current state,
            // and then stores the copy with the remaining messages.
            val ids1 = dto.messages.asSequence().filter(ExcludeMessagesPredicate(7, ids)).toList()
            widgetView.state = dto.copy(messages = ids1)
            // Selection is trimmed by the same deleted list, so deleted messages do not stay
            // selected.
            widgetView.selectedMessages = widgetView.selectedMessages.asSequence().filter(ExcludeMessagesPredicate(6, ids)).toList()
            (widgetView.requireView() as NotificationListView).selectionMode?.finish()
            // The count is used both to pick the plural form and as the format argument; three
            // deletions give the plural text with 3 inserted.
            val message = widgetView.resourceProvider.resources.getQuantityString(2131820589, ids.size, ids.size)
            val view = widgetView.requireView() as NotificationListView
            view.render(ShowSnackbarAction(SnackbarModel(message, style = 4), 13))
            Unit
        }
        // The loader runs now, when invoke is called, and its Single is subscribed with a handler
        // that wraps the result callback.
        12 -> {
            val loader = (argument as () -> Single<*>).invoke()
            val viewModel = receiver as LoadingPresenter
            viewModel.subscribe(loader, LoadResultHandler(viewModel, extra as Function1<*, *>))
            Unit
        }
        else -> {
            // The default branch takes every caseId outside 0 to 12, including the debit-form
            // submission.
            val viewModel = receiver as DebitFormPresenter
            val notifier = viewModel.interactor
            val notification = notifier.formModel as DebitFormModel
            // Conditions are checked in order: the ANOTHER variant goes to branches, a passport
            // step sends the passport, and anything else sends the registration.
            when {
                notification.variant == FormVariant.ANOTHER ->
                {
                    QuestionnaireAnalytics.trackEvent(QuestionnaireCategory.QUESTIONNAIRE, EventAction.CLICK, "Go To Branches", QuestionnaireAnalytics.screenName)
                    val time = viewModel.attachedView() as DebitFormView
                    time.whenNotReleased(DebitFormViewAction(3, time))
                }
                viewModel.isPassportStep -> {
                    val executor = viewModel.progressHandler.value as ProgressHandler
                    val completion = DebitFormAction(viewModel, 12)
                    val enqueuer = ProgressObserver(executor, completion)
                    // Continue is disabled before the request is built, so repeated taps cannot
                    // start a second request while one is running.
                    viewModel.setContinueEnabled(false)
                    val checker = viewModel.appId
                    // When appId is null, no passport request is made.
                    if (checker != null) {
                        val code = notification.passportNumber ?: ""
                        val request = InputPassportRequest(checker, code)
                        val component = (notifier.repository as W0_2).b as DebitFormApi
                        // subscribeOn moves the request onto the io scheduler, and the
                        // ProgressObserver reports the outcome to DebitFormAction with code 12.
                        val stage = component.inputPassport(request).subscribeOn(Schedulers.io())
                        notifier.subscribeSingle(stage, enqueuer, false)
                    }
                }
                else -> {
                    val dispatcher = viewModel.progressHandler.value as ProgressHandler
                    val completion = DebitFormAction(viewModel, 5)
                    val enqueuer = ProgressObserver(dispatcher, completion)
                    viewModel.setContinueEnabled(false)
                    val alternative = notification.lastName ?: ""
                    val abstraction = notification.firstName ?: ""
                    // The middle name is sent as null whenever the form marks it as absent,
                    // whatever was typed.
                    val key = if (!notification.isMiddleNameAbsent) notification.middleName else null
                    val container = notification.phoneNumber ?: ""
                    val supplier = notification.email ?: ""
                    val parser = notification.birthDate ?: ""
                    val section = try {
                        // Converts day-first input to ISO order, so "05.03.1990" becomes
                        // "1990-03-05". An empty or unparsable date throws ParseException and ends
                        // up as "". The default lenient parsing rolls over "32.01.1990" to
                        // "1990-02-01".
                        SimpleDateFormat("yyyy-MM-dd").format(SimpleDateFormat("dd.MM.yyyy").parse(parser)!!)
                    } catch (exception: ParseException) {
                        null
                    } ?: ""
                    // Maps every Gender value to a single letter; a new enum value would make this
                    // when fail to compile.
                    val wrapper = when (notification.gender) {
                        Gender.FEMALE -> "f"
                        Gender.MALE -> "m"
                        Gender.UNKNOWN -> "u"
                    }
                    val documentation = notification.comment ?: ""
                    // The agreement flag is sent only when the agreement is visible; a false or
                    // null visibility sends null.
                    val logger = if (notification.isAgreementVisible == true) notification.isAgreementAccepted else null
                    val emitter = RegistrationRequest(alternative, abstraction, key, container, supplier, section, wrapper, documentation, logger)
                    val deriver = (notifier.repository as W0_2).b as DebitFormApi
                    val action = deriver.register(emitter).subscribeOn(Schedulers.io())
                    notifier.subscribeSingle(action, enqueuer, false)
                }
            }
            // Runs after all three branches, so the keyboard is hidden even when the user is sent
            // to branches.
            val onNext = (argument as DebitFormFragment).requireHostContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            onNext.hideSoftInputFromWindow((extra as View).windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            Unit
        }
    }
}
