/*
 * Bundles many helpers into one class that keeps two untyped slots, primary and secondary, plus a
 * kind code set by whichever constructor ran. Each method casts those slots to the types that one
 * constructor stored, so calling it on an instance built by another constructor fails at the cast.
 * The chat-search tracking methods need the channel constructor, and the Sentry logging methods
 * need the SentryOptions constructor. The node-set methods need kind 10, and the work-dependency
 * query needs the database constructor. The companion functions use no instance state.
 */
package app.enums

import accounts.AccountNumbers
import actions.EventAction
import analytics.AnalyticsTracker
import analytics.Dimension as EventDimension
import android.content.Context
import android.net.Uri
import android.widget.ImageView
import androidx.compose.runtime.mutableStateOf
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query as dbQuery
import androidx.work.impl.WorkDatabase_Impl
import apis.FeatureApi
import appdeps.AppDependencies
import badges.BadgeType
import badges.CurrencyBadge
import cache.CacheSource
import channels.ChannelInfo
import choices.Choice
import colors.ThemedColor
import colors.TokenColor
import com.vk.push.common.Logger
import com.vk.push.core.utils.getValue
import com.vk.push.core.utils.setValue
import components.FeatureComponent
import config.ConfigProvider
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import contexts.ContextProvider
import dependencies.ModuleDependencies
import endpoint.EndpointModel
import errormodel.ErrorModelFactory
import events.AnalyticsSender
import factories.ComponentFactory
import failures.Failures
import features.FeatureEntry
import functional.Condition
import functional.PairConsumer
import images.ColorAttr
import images.IconModel
import images.ImageModel
import imageurl.ImageUrlFactory
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.util.Objects
import java.io.IOException
import java.util.Collections
import java.util.Locale
import layout.LayoutNode
import layout.NodeComparator
import layout.NodeSet
import leading.ContentModel
import leading.LeadingModel
import listitems.ListItemModel
import mappers.ResourceMapper
import modules.AppModule
import money.MoneyFormatter
import palette.ColorToken
import periods.Period
import providers.ModuleProvider
import resources.ResourcesProvider as ResourcesWrapper
import routers.FeatureRouter
import ru.alfabank.mobile.android.goalsmanagement.data.dto.GoalsManagementAccount
import schedule.ScheduleFormatter
import screens.ChatEventCategory
import senders.AnalyticsSenders
import service.ApiService
import stateitems.StateItemModel
import strings.Strings
import subscriptions.SubscriptionsIndicatorFactory
import texts.TextsModel
import trackers.TrackerType
import trailing.TrailingIconModel
import trailing.TrailingSize
import wrappers.FactoryWrapper

/**
 * Holds two values whose meaning depends on [kind]; each constructor sets up one role.
 */
class ChatSearchAnalytics : FeatureEntry, AnalyticsTracker, ILogger, PairConsumer {
    /**
     * The role code each constructor writes: 0 work database, 1 module, 2 chat search tracking, 3
     * context and logger, 4 preferences, 6 app dependencies, 7 cache, 8 state, 9, 13, 14 and 17
     * resource pairs, 10 layout node set, 11 value with entry list, 12 Sentry logging, 15 API
     * service, 16 consumer with condition; the Int constructor can store any other number.
     */
    @JvmField
    var kind: Int = 0
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null

    /**
     * The context goes in primary and the logger in secondary.
     */
    constructor(context: Context, logger: Logger) {
        kind = 3
        primary = context
        secondary = logger
    }

    constructor(storage: DataStore<Preferences>) {
        kind = 4
        primary = storage
        // The key is built once here, so setTestModeEnabled always reads and writes the same
        // boolean entry.
        secondary = booleanPreferencesKey("test_mode_enabled")
    }

    constructor(service: ApiService, endpointModel: EndpointModel) {
        kind = 15
        primary = service
        secondary = endpointModel
    }

    constructor(resourcesWrapper: ResourcesWrapper, errorModelFactory: ErrorModelFactory) {
        kind = 9
        primary = resourcesWrapper
        secondary = errorModelFactory
    }

    /**
     * Unlike the other resource pairs, the image URL factory goes in primary and the resources
     * wrapper in secondary.
     */
    constructor(resourcesWrapper: ResourcesWrapper, imageUrlFactory: ImageUrlFactory) {
        kind = 13
        primary = imageUrlFactory
        secondary = resourcesWrapper
    }

    constructor(options: SentryOptions?, logger: ILogger?) {
        kind = 12
        // A null options argument throws here, but a null logger is accepted; with no logger,
        // every log overload does nothing.
        Objects.requireNonNull(options, "SentryOptions is required.")
        primary = options
        secondary = logger
    }

    constructor(database: WorkDatabase_Impl) {
        kind = 0
        primary = database
        secondary = DatabaseAdapter(database, 0)
    }

    /**
     * Only kinds 8 and 10 get state here; for any other number both slots stay null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            8 -> primary = mutableStateOf(false)
            10 -> {
                // The map is created on first access, and with LazyThreadSafetyMode.NONE there is
                // no locking around that creation.
                primary = lazy(LazyThreadSafetyMode.NONE) { mutableMapOf<LayoutNode, Int>() }
                val comparator = NodeComparator(1)
                secondary = NodeSet(comparator)
            }
            else -> {}
        }
    }

    constructor(channel: ChannelInfo?) {
        kind = 2
        // Every chat-search event method sends to exactly this tracker list, so it holds SNOWPLOW
        // only.
        primary = listOf(TrackerType.SNOWPLOW)
        // screenName returns this label: "Search channels" when a channel is passed, "Search Chat"
        // for null.
        secondary = if (channel != null) "Search channels" else "Search Chat"
    }

    constructor(resourcesWrapper: ResourcesWrapper, subscriptionsIndicatorFactory: SubscriptionsIndicatorFactory) {
        kind = 14
        primary = resourcesWrapper
        secondary = subscriptionsIndicatorFactory
    }

    constructor(resourcesWrapper: ResourcesWrapper, scheduleFormatter: ScheduleFormatter) {
        kind = 17
        primary = resourcesWrapper
        secondary = scheduleFormatter
    }

    constructor(source: CacheSource) {
        kind = 7
        // Every call on the map is synchronized on the map itself; iterating over it still needs a
        // manual lock.
        secondary = Collections.synchronizedMap(HashMap<Any?, Any?>())
        primary = source
    }

    constructor(moduleDependencies: ModuleDependencies, module: AppModule) {
        kind = 1
        primary = module
        // DoubleCheck.provider creates the ModuleProvider's value once and returns that same
        // instance on later get calls.
        secondary = DoubleCheck.provider(ModuleProvider(moduleDependencies, 3))
    }

    constructor(dependencies: AppDependencies, api: FeatureApi, router: FeatureRouter) {
        kind = 6
        primary = dependencies
        val factory = ComponentFactory(dependencies, 3)
        // The factory chain is wrapped the same way, so the component is built once and then
        // cached.
        secondary = DoubleCheck.provider(FactoryWrapper(factory, 10))
    }

    /**
     * Delegates to the Int constructor with 11 when kind is 11 and with 8 for any other number, so
     * kinds other than 11 end up stored as 8, with primary holding a false state from the
     * delegate.
     */
    constructor(value: Any?, kind: Int) : this(if (kind == 11) 11 else 8) {
        when (kind) {
            11 -> {
                secondary = value
                // Starts the empty list that addValue fills and toString prints under the class
                // name of value.
                primary = ArrayList<String>()
            }
            else -> {
                secondary = mutableStateOf(value)
                mutableStateOf(value)
            }
        }
    }

    constructor(consumer: PairConsumer, condition: Condition) {
        kind = 16
        primary = consumer
        secondary = condition
    }

    companion object {
        @JvmStatic
        fun sizeOf(name: String): TrailingSize {
            return try {
                TrailingSize.valueOf(name.uppercase(Locale.getDefault()))
            } catch (e: IllegalArgumentException) {
                TrailingSize.SMALL
            }
        }

        @JvmStatic
        fun queryParameters(uri: Uri): LinkedHashMap<String, String> {
            val names = uri.queryParameterNames
            return names.associateWithTo(LinkedHashMap()) { uri.getQueryParameter(it) ?: "" }
        }

        @JvmStatic
        fun accountItem(account: GoalsManagementAccount): ListItemModel {
            val image = ImageModel(
                drawableRes = 2131235939,
                url = account.cardImageUrl,
                scaleType = ImageView.ScaleType.FIT_XY,
            )
            // A card image URL marks the item as a card; with no URL it is shown as an account.
            val badgeType = if (account.cardImageUrl == null) BadgeType.ACCOUNT else BadgeType.CARD
            val displaySymbol = account.balance.currency.displaySymbol
            val badge = CurrencyBadge(displaySymbol)
            val leading = LeadingModel(image = image, badgeType = badgeType, badge = badge)
            val texts = TextsModel(
                account.name,
                AccountNumbers.format(account.number),
                MoneyFormatter.format(account.balance),
            )
            val color = TokenColor(ColorToken.STANDARD)
            val content = ContentModel(leading, texts, colors = ThemedColor(color, color))
            val icon = IconModel(2131232145, 10, ColorAttr(2130969667), null, null)
            val trailing = TrailingIconModel(icon)
            // The raw account number rides along as payload, while the text line shows its
            // formatted form.
            return ListItemModel(content, trailing, payload = account.number)
        }
    }

    /**
     * Only valid on kind 10; the node must be attached or an IllegalStateException is thrown
     * before the set is touched.
     */
    fun remove(node: LayoutNode): Boolean {
        if (!node.isAttached) {
            Failures.throwIllegalState("DepthSortedSet.remove called on an unattached node")
        }
        return (secondary as NodeSet).remove(node)
    }

    fun screenName(): String {
        return secondary as String
    }

    /** Stores [enabled] when it differs from the saved value and reports whether it changed. */
    suspend fun setTestModeEnabled(enabled: Boolean): Boolean {
        // Needs the DataStore constructor, kind 4.
        val storage = primary as DataStore<Preferences>
        val key = secondary as Preferences.Key<Boolean>
        val current = storage.getValue(key) as Boolean?
        val changed = (current ?: false) != enabled
        if (changed) {
            storage.setValue(key, enabled)
        }
        return changed
    }

    override fun log(level: SentryLevel, throwable: Throwable?, message: String, vararg args: Any?) {
        // Each log overload follows the same path: drop the message when there is no logger or
        // isEnabled rejects the level, otherwise forward it unchanged.
        val logger = secondary as ILogger?
        if (logger != null && isEnabled(level)) {
            logger.log(level, throwable, message, *args)
        }
    }

    fun add(node: LayoutNode) {
        if (!node.isAttached) {
            Failures.throwIllegalState("DepthSortedSet.add called on an unattached node")
        }
        (secondary as NodeSet).add(node)
    }

    // Passes the value on with the branch of the choice picked by the condition.
    override fun accept(choice: Any?, value: Any?) {
        val pair = choice as Choice
        // The condition tests the value, not the choice; the choice only supplies the two
        // branches.
        val selected = if ((secondary as Condition).test(value)) pair.ifTrue else pair.ifFalse
        (primary as PairConsumer).accept(selected, value)
    }

    override fun log(level: SentryLevel, message: String, throwable: Throwable?) {
        val logger = secondary as ILogger?
        if (logger != null && isEnabled(level)) {
            logger.log(level, message, throwable)
        }
    }

    fun onQueryCleared() {
        trackEvent(
            ChatEventCategory.CHAT_SEARCH_MESSAGES,
            EventAction.CLICK,
            "Search chat query cleaning",
            primary as List<TrackerType>,
        )
    }

    fun onSearchOpened() {
        trackEvent(
            ChatEventCategory.CHAT_SEARCH_MESSAGES,
            EventAction.CLICK,
            "Search chat open",
            primary as List<TrackerType>,
        )
    }

    override fun log(level: SentryLevel, message: String, vararg args: Any?) {
        val logger = secondary as ILogger?
        if (logger != null && isEnabled(level)) {
            logger.log(level, message, *args)
        }
    }

    override fun isEnabled(level: SentryLevel?): Boolean {
        // Needs the Sentry constructor, kind 12.
        val options = primary as SentryOptions
        val diagnosticLevel = options.diagnosticLevel
        if (level == null) {
            return false
        }
        // Logging passes only in debug mode and at or above the diagnostic level; with
        // diagnosticLevel WARNING, INFO is dropped while WARNING and ERROR pass, and a null level
        // is always dropped.
        return options.isDebug && level.ordinal >= diagnosticLevel.ordinal
    }

    fun onSearchChoice() {
        trackEvent(
            ChatEventCategory.CHAT_SEARCH_MESSAGES,
            EventAction.CLICK,
            "Search chat choice",
            primary as List<TrackerType>,
        )
    }

    fun onSearchResult(query: String, isEmpty: Boolean, count: Int?, position: Int?) {
        val category = ChatEventCategory.CHAT_SEARCH_MESSAGES
        val action = EventAction.CLICK
        // The query goes in dimension 1 and Empty or Filled in dimension 2; the method builds no
        // other dimensions.
        val queryDimension = EventDimension(query, "1", 1, false)
        val state = if (isEmpty) "Empty" else "Filled"
        val dimensions = listOf(queryDimension, EventDimension(state, "2", 2, false))
        trackEvent(category, action, "Search chat result", primary as List<TrackerType>, dimensions)
    }

    fun addValue(value: Any?, name: String) {
        // A null value is written as the text null, so name "a" with null gives "a=null".
        val entry = Strings.concat(name, "=", value.toString())
        (primary as ArrayList<String>).add(entry)
    }

    fun getDependentWorkIds(id: String?): ArrayList<String?> {
        // Room query bound at argument 1; a null id binds SQL NULL, which matches no row through
        // the equality test.
        val query = RoomSQLiteQuery.acquire("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1)
        if (id == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, id)
        }
        val database = primary as WorkDatabase_Impl
        // Throws when called from inside a suspending transaction, before the cursor is opened.
        database.assertNotSuspendingTransaction()
        val cursor = dbQuery(database, query, false, null)
        try {
            val list = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                // A NULL column is kept as a null entry rather than skipped, so the list has one
                // element per row.
                list.add(if (cursor.isNull(0)) null else cursor.getString(0))
            }
            return list
        } finally {
            cursor.close()
            query.release()
        }
    }

    // Intentionally does nothing.
    fun track(type: String, name: String) {}

    fun onSearchError(query: String, error: Throwable) {
        val category = ChatEventCategory.CHAT_SEARCH_MESSAGES
        val action = EventAction.SUBMIT
        val queryDimension = EventDimension(query, "1", 1, false)
        val index = "20".toInt()
        // Only IOException counts as Transport; every other throwable is reported as Server, in
        // dimension 20. Unlike the other chat-search events, this one is sent with the SUBMIT
        // action.
        val errorType = if (error is IOException) "Transport" else "Server"
        val dimensions = listOf(queryDimension, EventDimension(errorType, "20", index, false))
        trackEvent(category, action, "Search chat error", primary as List<TrackerType>, dimensions)
    }

    // Intentionally does nothing.
    fun onMessage(message: String?) {}

    fun onSearchClosed() {
        trackEvent(
            ChatEventCategory.CHAT_SEARCH_MESSAGES,
            EventAction.CLICK,
            "Search chat close",
            primary as List<TrackerType>,
        )
    }

    override fun toString(): String {
        return when (kind) {
            10 -> (secondary as NodeSet).toString()
            11 -> {
                val builder = StringBuilder(100)
                // With primary holding "a=1" and "b=2", the result reads, for a String value,
                // String{a=1, b=2}, with no separator after the last entry.
                builder.append(secondary!!.javaClass.simpleName)
                builder.append('{')
                val values = primary as ArrayList<String>
                val size = values.size
                for (i in 0 until size) {
                    builder.append(values[i])
                    if (i < size - 1) {
                        builder.append(", ")
                    }
                }
                builder.append('}').toString()
            }
            else -> super.toString()
        }
    }

    fun onChoiceError(error: Throwable?) {
        // Sent under the channels category with fixed dimensions 6 and 7; a null error is not an
        // IOException, so it counts as Server.
        val category = ChatEventCategory.CHANNELS_SEARCH_MESSAGES
        val action = EventAction.CLICK
        val source = EventDimension("chat", "6", 6, false)
        val channel = EventDimension("AM_CHAT", "7", 7, false)
        val index = "20".toInt()
        val errorType = if (error is IOException) "Transport" else "Server"
        val dimensions = listOf(source, channel, EventDimension(errorType, "20", index, false))
        trackEvent(category, action, "Search choice error", primary as List<TrackerType>, dimensions)
    }

    fun scheduleItem(period: Period?, count: Int?): StateItemModel {
        // The schedule line is formatted only when both period and count are present; otherwise
        // the item has no description.
        val description = if (period != null && count != null) {
            (secondary as ScheduleFormatter).format(count, period)
        } else {
            null
        }
        val resources = primary as ResourcesWrapper
        val title = resources.getString(2131954558)
        val subtitle = resources.getString(2131954559)
        val icon = IconModel(2131232058, 10, ColorAttr(2130969669), null, null)
        return StateItemModel(title, subtitle, description, isLoading = false, isEnabled = true, icon = icon)
    }

    fun analyticsSender(): AnalyticsSender {
        return AnalyticsSenders.get()
    }

    /**
     * Needs the app-dependencies constructor, kind 6.
     */
    fun createComponent(): FeatureComponent {
        val dependencies = primary as AppDependencies
        val resourcesWrapper = dependencies.getResourcesWrapper()
        // Dagger's check throws NullPointerException when the dependency returns null for a
        // provided value, so a missing resources wrapper or config provider fails here.
        Preconditions.checkNotNullFromProvides(resourcesWrapper)
        val mapper = ResourceMapper(resourcesWrapper, 6)
        val componentResources = dependencies.getResourcesWrapper()
        val context = ContextProvider.from(componentResources, dependencies)
        val configProvider: ConfigProvider = dependencies.getConfigProvider()
        Preconditions.checkNotNullFromProvides(configProvider)
        return FeatureComponent(mapper, componentResources, context, configProvider)
    }
}
