/*
 * Packs many small callbacks into one function object. The kind chosen at construction picks a
 * branch in invoke, and the Int param and the captured object are fixed for the object's life. The
 * single invoke argument supplies the receiver, such as an activity, a span builder, an adapter
 * builder, a fragment manager or a response. Each branch casts the argument and the captured value
 * to the types it needs, so a caller must pair each kind with matching types or a
 * ClassCastException follows. Kinds 0, 6 and 21 return a computed value, and every other branch
 * returns Unit after its side effects.
 */
package app.lambdas

import accountanalytics.AccountWidgetAnalytics
import accountmapper.AccountDetailsMapper
import accountrepository.AccountDetailsRepository
import accountwidget.AccountWidgetModel
import accountwidget.AccountWidgetPage
import activitystacks.ActivityStacks
import activityutils.ActivityUtils
import adapterdsl.AdapterBuilder
import amountmodel.AmountStartModel
import amountsheet.AmountBottomSheet
import analyticsaction.EventAction
import analyticscategory.AnalyticsCategory
import analyticstracker.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.text.SpannableStringBuilder
import androidx.datastore.preferences.protobuf.S_2
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import attemptsdialog.AttemptsDialog
import attemptspresenter.AttemptsScreenPresenter
import attemptsscreen.AttemptsScreenView
import attemptsscreen.RemainingAttemptsView
import chain.ChainBinder
import chain.ChainItemsView
import chain.ChainOffsets
import commonutils.CommonUtils
import courierselection.CourierSelectionModel
import decoration.DecorationBuilder
import decorationutils.DecorationUtils
import dialogactions.ConfirmAction
import dialogs.Dialogs
import emptydelegates.EmptyDelegates
import faces.FacesListModel
import facesview.FacesView
import flowhost.FlowHost
import fragmentlookup.FragmentLookup
import fragmentutils.FragmentUtils
import itemselect.ItemSelectBinder
import itemshape.ItemShape
import java.math.BigDecimal
import kotlin.jvm.internal.Lambda
import limitpresenter.AttemptsLimitPresenter
import limitview.AttemptsLimitView
import navigation.Navigators
import permissiondialog.PermissionRationaleDialog
import permissionrequest.RequestPermissionsAction
import piggybank.PiggyBankScreen
import prefetch.PrefetchScope
import prefetchstrategy.NestedPrefetchStrategy
import productopener.ProductOpener
import productsmapper.ProductsMapper
import producttype.ProductType
import resultflow.ResultFlow
import resultfragment.ResultFragment
import ru.alfabank.mobile.android.accountdetailsonwidgets.data.response.AccountDetailsOnWidgetsResponse
import ru.alfabank.mobile.android.cardreissuecourierdelivery.presentation.activity.CardReissueCourierDeliverySelectionActivity
import ru.alfabank.mobile.android.mainscreen.data.dto.BalanceContentDto
import ru.alfabank.mobile.android.premiumlevels.data.dto.BenefitDto
import ru.alfabank.mobile.android.presentation.view.ItemSelectContentView
import ru.alfabank.mobile.android.signeddocuments.data.dto.SignedDocumentsResponse
import ru.alfabank.mobile.android.widgetuserproducts.data.model.UserProductCreditDto
import screenanalytics.ScreenAnalytics
import screenmodel.LoadedScreenModel
import screenpresenter.ScreenPresenter
import screenview.ScreenView
import sheetargs.StartModelArguments
import signeddocs.SignedDocumentsPage
import spans.ColorAttrSpan
import stackowner.StackScreen
import strings.StringProvider
import viewtypes.ViewTypes
import voiceinput.VoiceInputView
import widgetmodels.AccountSlider
import widgetmodels.AccountTab

/**
 * Every branch reads param as b and casts captured to its own type; the arity 1 passed to Lambda
 * matches Function1.
 */
class SwitchLambda(val param: Int, val captured: Any?, val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Same fields as the primary constructor, with the first two arguments in the other order.
     * Hidden from Kotlin, where an Int captured value made the two constructors ambiguous; Java
     * callers still have it.
     */
    @Deprecated("Ambiguous with the primary constructor when the captured value is an Int", level = DeprecationLevel.HIDDEN)
    constructor(captured: Any?, param: Int, kind: Int) : this(param, captured, kind)

    override fun invoke(p: Any?): Any? {
        val b = param
        val c = captured
        when (kind) {
            // Inserts the captured collection into the argument list starting at index b, and
            // returns whether the list changed; a b outside 0..size throws
            // IndexOutOfBoundsException.
            0 -> return (p as MutableList<Any?>).addAll(b, c as Collection<Any?>)
            1 -> {
                val activity = p as FragmentActivity
                val view = c as AttemptsLimitView
                val dialog = view.attemptsDialog
                val presenter = view.getPresenter() as AttemptsLimitPresenter
                // The presenter is looked up when invoke runs, not at construction, so the bound
                // continue callback targets the current presenter; kind 17 repeats this with other
                // view and presenter types and another resource id.
                AttemptsDialog.showExhausted(dialog, b, activity, 2131820570, presenter::onAttemptsExhaustedContinueClicked)
                return Unit
            }
            2 -> {
                val builder = p as SpannableStringBuilder
                val dto = c as BenefitDto
                val title = dto.title
                // A null title is appended as empty text with a ColorAttrSpan built from b, and
                // the description follows through appendStyled, which also receives b.
                android.support.v4.media.session.b_2.b(builder, title ?: "", 2130971537, listOf(ColorAttrSpan(b)))
                CommonUtils.appendStyled(b, builder, dto.description, 2130971539)
                return Unit
            }
            3 -> {
                val activity = p as FragmentActivity
                val view = c as VoiceInputView
                // With no host fragment, nothing is requested and the branch ends.
                val fragment = VoiceInputView.findHostFragment(view, activity) ?: return Unit
                val perms = arrayOf("android.permission.RECORD_AUDIO")
                // When a rationale should be shown, the dialog gets an action holding the view,
                // fragment, permissions and request code b; otherwise the permission is requested
                // at once with request code b.
                if (fragment.shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO")) {
                    PermissionRationaleDialog.show(activity, 2131956158, RequestPermissionsAction(view, fragment, perms, b))
                } else {
                    fragment.requestPermissions(perms, b)
                }
                return Unit
            }
            4 -> {
                val model = p as LoadedScreenModel?
                val count = Integer.parseInt("20")
                val status = "Success"
                val parameters = CommonUtils.buildParameters(status, "20", count, false)
                // The impression event, with status "Success" and count 20, is sent before the
                // presenter is told.
                AnalyticsTracker.track(ScreenAnalytics.INSTANCE, ScreenAnalytics.CATEGORY, EventAction.IMPRESSION, "Screen Load", ScreenAnalytics.PARAMETERS, parameters)
                val presenter = (c as ScreenView).getScreenPresenter() as ScreenPresenter
                // A null model throws NullPointerException here, after the analytics event has
                // already gone out.
                presenter.onScreenLoaded(model!!, b)
                return Unit
            }
            5 -> {
                val builder = p as SpannableStringBuilder
                val strings = c as StringProvider
                val prefix = strings.getString(2131952809)
                builder.append(prefix)
                val highlighted = strings.getString(2131952810)
                // Only the middle string gets the span built from b; the prefix and suffix are
                // appended plain, in that order.
                android.support.v4.media.session.b_2.b(builder, highlighted, 2130971515, listOf(ColorAttrSpan(b)))
                builder.append(strings.getString(2131952811))
                return Unit
            }
            6 -> {
                val response = p as SignedDocumentsResponse
                // hasMore is true when at least b documents came back; with b = 20, 20 documents
                // give true and 19 give false.
                val hasMore = response.documents.size >= b
                val documents = response.documents
                return SignedDocumentsPage(documents, hasMore)
            }
            7 -> {
                @OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
                val scope = p as PrefetchScope
                val itemCount = (c as NestedPrefetchStrategy).itemCount
                val snapshot = StateSnapshots.current()
                val readObserver = if (snapshot != null) snapshot.getReadObserver() else null
                StateSnapshots.restore(snapshot, StateSnapshots.makeNonObservable(snapshot), readObserver)
                var index = b
                // Prefetches itemCount.value indexes starting at b, so b = 3 with a value of 4
                // schedules 3, 4, 5 and 6; the bound is re-read on each pass, so a count that
                // changes mid-loop moves the end.
                while (index < itemCount.value + b) {
                    // While nothing is laid out the scope skips the index, but the loop still advances.
                    scope.schedulePrefetch(index)
                    ++index
                }
                return Unit
            }
            8 -> {
                val model = p as FacesListModel
                val view = c as FacesView
                view.showFaces(model, false)
                // Only b equal to 4 also finishes the faces flow, after the faces are shown; any
                // other b just shows them.
                if (b == 4) {
                    view.finishFacesFlow()
                }
                return Unit
            }
            9 -> {
                val sb = p as SpannableStringBuilder
                val text = (c as UserProductCreditDto).description
                val cp = listOf(ColorAttrSpan(b))
                // Same pattern as kind 2, but with a single text and no styled description.
                android.support.v4.media.session.b_2.b(sb, text, 2130971550, cp)
                return Unit
            }
            10 -> {
                val stackId = (c as StackScreen).stackId
                // A screen whose stack id has no list does nothing.
                val list = ActivityStacks.STACKS[stackId] as MutableList<StackEntry>?
                if (list != null) {
                    // Matching entries are copied into a new list first, so removing them from the
                    // stack list does not disturb the loop; with b = 2 and depths 0 to 3, depths 2
                    // and 3 are finished and removed, while 0 and 1 stay.
                    val l2 = list.filter { it.depth >= b }
                    for (d in l2) {
                        // If the reference yields null, the entry is still removed, just without
                        // finishing an activity.
                        val a = d.activityRef.get() as Activity?
                        if (a != null) {
                            a.finish()
                        }
                        list.remove(d)
                    }
                }
                return Unit
            }
            11 -> {
                val builder = p as AdapterBuilder
                val layouts = S_2.o(builder, "\$this\$create", 2131558970)
                val viewType = ViewTypes.resolve(2131559882, layouts)
                // The empty delegate is registered under the same resolved view type that the
                // binder receives, so both refer to one type; b goes only to ItemSelectBinder.
                builder.delegates.register(viewType, EmptyDelegates.DEFAULT)
                builder.onBind(ItemSelectBinder(viewType, layouts, c as ItemSelectContentView, b))
                return Unit
            }
            12 -> {
                val f = p as FragmentManager
                // Once state is saved, nothing happens, because commit() on a saved manager throws
                // IllegalStateException.
                if (!f.isStateSaved) {
                    val existing = FragmentUtils.findByClass(AmountBottomSheet::class, f)
                    // The sheet is added only when it is not already shown.
                    if (existing == null || !existing.isAdded) {
                        // The captured value is the starting amount, and b and false fill the rest
                        // of the start model.
                        val v0 = AmountStartModel(c as BigDecimal, b, false)
                        val bottomSheet = AmountBottomSheet()
                        FragmentUtils.applyArguments(bottomSheet, StartModelArguments(v0, 20))
                        val a = f.beginTransaction()
                        a.add(2131367353, bottomSheet, FragmentUtils.tagOf(AmountBottomSheet::class))
                        // The transaction goes on the back stack, so Back pops the sheet again.
                        a.addToBackStack(null)
                        a.commit()
                    }
                }
                return Unit
            }
            13 -> {
                val r = p as FragmentActivity
                val intent = Intent(r, CardReissueCourierDeliverySelectionActivity::class.java)
                    .putExtra("SELECTION_MODEL_EXTRA", c as CourierSelectionModel)
                // b is the request code, so the result comes back to this activity's
                // onActivityResult under that code.
                r.startActivityForResult(intent, b)
                return Unit
            }
            14 -> {
                val r = p as FragmentActivity
                // The result code is set before the flow host finishes, so the caller receives b;
                // the finish hook in ActivityUtils runs last.
                r.setResult(b)
                (c as FlowHost).finish()
                ActivityUtils.onActivityFinished(r)
                return Unit
            }
            15 -> {
                val activity = p as FragmentActivity
                val screen = c as PiggyBankScreen
                val navigator = Navigators.from(activity)
                // b reaches ProductOpener as decimal text, so 42 becomes "42".
                val valueText = b.toString()
                ProductOpener.open(screen.router, navigator, ProductType.INVESTMENT_PIGGY_BANK, valueText)
                return Unit
            }
            16 -> {
                val activity = p as FragmentActivity
                // b both picks the plural form and fills the format argument, so the count appears
                // in the chosen form.
                val title = activity.resources.getQuantityString(2131820586, b, b)
                val fragmentManager = activity.supportFragmentManager
                val message = activity.getString(2131956021)
                val view = c as RemainingAttemptsView
                // The positive action wraps the view with the fixed value 18, and the negative
                // button text comes from a string resource.
                val positiveAction = ConfirmAction(view, 18)
                val negativeText = activity.getString(2131956030)
                Dialogs.showConfirm(fragmentManager, title, message, false, positiveAction, negativeText)
                return Unit
            }
            17 -> {
                val activity = p as FragmentActivity
                val view = c as AttemptsScreenView
                val dialog = view.attemptsDialog
                val presenter = view.getPresenter() as AttemptsScreenPresenter
                AttemptsDialog.showExhausted(dialog, b, activity, 2131820586, presenter::onAttemptsExhaustedContinueClicked)
                return Unit
            }
            18 -> {
                val activity = p as FragmentActivity
                // Like kind 14, but without the ActivityUtils hook.
                activity.setResult(b)
                (c as ResultFlow).finish()
                return Unit
            }
            19 -> {
                val r = p as AdapterBuilder
                val shape = ItemShape.CHAIN
                val decoration = DecorationBuilder(shape)
                DecorationUtils.addOffset(decoration, b, ChainOffsets.FULL)
                // Integer division rounds down, so b = 15 gives a full offset of 15 and a half
                // offset of 7.
                DecorationUtils.addOffset(decoration, b / 2, ChainOffsets.HALF)
                r.delegates.register(2131558700, decoration.build())
                val itemsView = c as ChainItemsView
                // ChainBinder gets the captured view and 0; b affects only the offsets.
                r.onBind(ChainBinder(itemsView, 0))
                return Unit
            }
            20 -> {
                val s = p as SpannableStringBuilder
                val text = (c as BalanceContentDto).text
                val cp = listOf(ColorAttrSpan(2130971482))
                // Roles swap compared with kinds 2 and 9: b goes to the middle argument, and
                // ColorAttrSpan gets a fixed value.
                android.support.v4.media.session.b_2.b(s, text, b, cp)
                return Unit
            }
            21 -> {
                val f = p as AccountDetailsOnWidgetsResponse
                // Both mappers are taken from the captured repository, so the repository decides
                // how the widget is mapped.
                val block = (c as AccountDetailsRepository).mapper as AccountDetailsMapper
                val size = f.accounts.size
                val productsMapper = block.productsMapper as ProductsMapper
                val widget: AccountWidgetModel
                // Zero or one account gives a single page and no slider; with zero accounts,
                // account is null, so the buttons and refill are null, the products are an empty
                // list, and analytics gets null buttons.
                if (size <= 1) {
                    val account = f.accounts.firstOrNull()
                    val analytics = AccountWidgetAnalytics.INSTANCE
                    val parameters = AccountWidgetAnalytics.buttonParameters(account?.buttons)
                    AnalyticsTracker.track(analytics, AnalyticsCategory.ACCOUNT_DETAILS_ON_WIDGETS, EventAction.IMPRESSION, "Left hand buttons", AccountWidgetAnalytics.PARAMETERS, parameters)
                    val header = block.mapHeader(f, false)
                    val actionDto = f.details.action
                    val action = if (actionDto != null) AccountDetailsMapper.mapAction(actionDto) else null
                    val buttons = account?.buttons?.let { block.mapButtons(it) }
                    val products = account?.products?.let { productsMapper.mapProducts(it) }
                    val pages = listOf(AccountWidgetPage(buttons, products ?: emptyList()))
                    // The refill button is the first button of type "refill", or null when there
                    // is none.
                    val refill = account?.buttons?.firstOrNull { it.type == "refill" }?.let { block.mapRefillButton(it) }
                    widget = AccountWidgetModel(header, action, null, 0, pages, refill)
                } else {
                    val analytics = AccountWidgetAnalytics.INSTANCE
                    val category = AnalyticsCategory.ACCOUNT_DETAILS_ON_WIDGETS
                    val eventAction = EventAction.IMPRESSION
                    val dimensions = AccountWidgetAnalytics.PARAMETERS
                    AnalyticsTracker.track(analytics, category, eventAction, "Slider exist", dimensions, emptyList())
                    // Two or more accounts send the slider event and build tabs for every account,
                    // but only the first two accounts get pages; three accounts give three tabs
                    // and two pages.
                    val accountRub = f.accounts[0]
                    val accountRub_ = f.accounts[1]
                    AnalyticsTracker.track(analytics, category, eventAction, "Left hand buttons", dimensions, AccountWidgetAnalytics.buttonParameters(accountRub.buttons))
                    AnalyticsTracker.track(analytics, category, eventAction, "Right hand buttons", dimensions, AccountWidgetAnalytics.buttonParameters(accountRub_.buttons))
                    val widgetHeader = block.mapHeader(f, true)
                    val actionDto = f.details.action
                    val widgetFooter = if (actionDto != null) AccountDetailsMapper.mapAction(actionDto) else null
                    // An account without a title and subtitle gets the default tab title.
                    val tabs = f.accounts.mapIndexed { index, account ->
                        if (arrayOf(account.title, account.subtitle).all { it.isNullOrBlank() }) {
                            AccountTab((block.stringProvider as StringProvider).getString(2131951671), index, "")
                        } else {
                            AccountTab(account.title ?: "", index, account.subtitle ?: "")
                        }
                    }
                    // The selected tab index is param, the same Int as b, and it also becomes the
                    // model's selected index.
                    val selected = param
                    val slider = AccountSlider(selected, tabs)
                    val sliderListItems = listOf(
                        AccountWidgetPage(block.mapButtons(accountRub.buttons), productsMapper.mapProducts(accountRub.products)),
                        AccountWidgetPage(block.mapButtons(accountRub_.buttons), productsMapper.mapProducts(accountRub_.products))
                    )
                    // The slider model gets no refill button.
                    widget = AccountWidgetModel(widgetHeader, widgetFooter, slider, selected, sliderListItems, null)
                }
                return widget
            }
            else -> {
                // Forwards b as the result code and the captured value as the data Intent to a
                // ResultFragment, under request code 3.
                val activity = p as FragmentActivity
                val fragment = FragmentLookup.findFragment(activity, "getSupportFragmentManager(...)", ResultFragment::class)
                // When no ResultFragment is found, the result is dropped.
                if (fragment != null) {
                    fragment.onActivityResult(3, b, c as Intent?)
                }
                return Unit
            }
        }
    }
}
