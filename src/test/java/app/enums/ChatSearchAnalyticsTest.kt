/*
 * Tests for one class with many constructors, each taking a different target. The forms covered
 * are chat search analytics, a Sentry logger filter, a test-mode flag stored in a preferences
 * DataStore, a depth-ordered layout node set, a keyed text builder, a work dependency DAO, a
 * consumer whose branch is picked by a condition, schedule items with a dagger component, and
 * static helpers for sizes, query parameters and account items. Each test builds one form and
 * checks only that form's behaviour.
 */
package app.enums

import android.net.Uri
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import androidx.work.SystemClock
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.Dependency
import androidx.work.impl.model.WorkSpec
import appdeps.AppDependencies
import apis.FeatureApi
import badges.BadgeType
import channels.ChannelInfo
import choices.Choice
import config.ConfigProvider
import dagger.internal.DoubleCheck
import functional.Condition
import functional.PairConsumer
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import java.io.File
import java.io.IOException
import java.math.BigDecimal
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import layout.LayoutNode
import money.Money
import money.MoneyCurrency
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import periods.Period
import resources.ResourcesProvider
import routers.FeatureRouter
import ru.alfabank.mobile.android.goalsmanagement.data.dto.GoalsManagementAccount
import senders.AnalyticsSenders
import trackers.TrackerType
import trailing.TrailingSize

@RunWith(RobolectricTestRunner::class)
class ChatSearchAnalyticsTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val resources = ResourcesProvider(context.resources)

    @Test
    fun searchEventsGoToTheSenderWithTheirDimensions() {
        // With a channel the screen name is about channels; with null it is about chat.
        assertEquals("Search channels", ChatSearchAnalytics(ChannelInfo("c")).screenName())
        val analytics = ChatSearchAnalytics(null as ChannelInfo?)
        assertEquals("Search Chat", analytics.screenName())
        // AnalyticsSenders.queue is shared static state, so it is cleared before the events are
        // sent.
        AnalyticsSenders.queue.clear()
        analytics.onSearchOpened()
        analytics.onSearchResult("pay", true, 0, null)
        analytics.onSearchError("pay", IOException())
        analytics.onChoiceError(RuntimeException())
        val sent = AnalyticsSenders.queue
        assertEquals(listOf("Search chat open", "Search chat result", "Search chat error", "Search choice error"), sent.map { it.label })
        assertEquals(listOf(TrackerType.SNOWPLOW), sent[0].trackers)
        // The query goes in at dimension index 1, and a result count of 0 is reported as "Empty"
        // at index 2.
        assertEquals(listOf("pay" to 1, "Empty" to 2), sent[1].dimensions.map { it.value to it.index })
        // An IOException is reported as a "Transport" error in the second dimension.
        assertEquals("Transport", sent[2].dimensions[1].value)
        assertEquals(listOf("chat", "AM_CHAT", "Server"), sent[3].dimensions.map { it.value })
        assertSame(AnalyticsSenders, analytics.analyticsSender())
    }

    @Test
    fun loggerPassesOnlyDebugLevelsAtOrAboveTheDiagnosticLevel() {
        val seen = ArrayList<String>()
        val delegate = object : ILogger {
            override fun log(level: SentryLevel, message: String, vararg args: Any?) { seen += message }
            override fun log(level: SentryLevel, message: String, throwable: Throwable?) { seen += message }
            override fun log(level: SentryLevel, throwable: Throwable?, message: String, vararg args: Any?) { seen += message }
            override fun isEnabled(level: SentryLevel?) = true
        }
        // Messages pass only while debug is on and the level is at or above WARNING.
        val options = SentryOptions().apply { isDebug = true; setDiagnosticLevel(SentryLevel.WARNING) }
        val logger = ChatSearchAnalytics(options, delegate)
        logger.log(SentryLevel.ERROR, "error")
        logger.log(SentryLevel.INFO, "info", null as Throwable?)
        logger.log(SentryLevel.WARNING, null, "warning")
        assertFalse(logger.isEnabled(null))
        options.isDebug = false
        logger.log(SentryLevel.FATAL, "fatal")
        // ERROR and WARNING pass, INFO is below the level, and once debug is off even FATAL is
        // dropped.
        assertEquals(listOf("error", "warning"), seen)
    }

    @Test
    fun testModeIsStoredOnlyWhenItChanges() = runBlocking {
        val file = File(Files.createTempDirectory("ds").toFile(), "test.preferences_pb")
        val settings = ChatSearchAnalytics(PreferenceDataStoreFactory.create { file })
        // The call returns true only when the stored value actually changes, so writing the
        // default false first returns false.
        assertFalse(settings.setTestModeEnabled(false))
        assertTrue(settings.setTestModeEnabled(true))
        assertFalse(settings.setTestModeEnabled(true))
        assertTrue(settings.setTestModeEnabled(false))
    }

    @Test
    fun nodeSetSortsByDepthAndRefusesUnattachedNodes() {
        val set = ChatSearchAnalytics(10)
        val deep = LayoutNode(2)
        set.add(deep)
        set.add(LayoutNode(1))
        // Nodes are ordered by depth ascending, whatever order they were added in.
        assertEquals("[LayoutNode(depth=1), LayoutNode(depth=2)]", set.toString())
        assertTrue(set.remove(deep))
        assertFalse(set.remove(deep))
        // Adding a node that is not attached throws IllegalStateException.
        assertEquals("IllegalStateException", runCatching { set.add(LayoutNode(3, isAttached = false)) }.exceptionOrNull()?.javaClass?.simpleName)
        val text = ChatSearchAnalytics("value", 11)
        text.addValue(1, "a")
        text.addValue(null, "b")
        // Values are kept per key, null included, and printed after the type name.
        assertEquals("String{a=1, b=null}", text.toString())
    }

    @Test
    fun dependentWorkIdsComeFromTheDependencyTable() {
        val db = WorkDatabase.create(context, { it.run() }, SystemClock(), true) as WorkDatabase_Impl
        listOf("a", "b", "c").forEach { db.workSpecDao().insertWorkSpec(WorkSpec(it, "W")) }
        val dao = ChatSearchAnalytics(db)
        (dao.secondary as DatabaseAdapter).insert(listOf(Dependency("b", "a"), Dependency("c", "a")))
        // The lookup returns the work ids that depend on a, and a null id gives an empty list.
        assertEquals(listOf("b", "c"), dao.getDependentWorkIds("a").filterNotNull().sorted())
        assertEquals(emptyList<String>(), dao.getDependentWorkIds(null))
        db.close()
    }

    @Test
    fun consumerGetsTheBranchTheConditionPicks() {
        val got = ArrayList<Pair<Any?, Any?>>()
        val consumer = ChatSearchAnalytics(PairConsumer { a, b -> got += a to b }, Condition { it == 1 })
        consumer.accept(Choice("yes", "no"), 1)
        consumer.accept(Choice("yes", "no"), 2)
        // The condition accepts 1 and so picks "yes"; it rejects 2, which gets "no".
        assertEquals(listOf("yes" to 1, "no" to 2), got)
    }

    @Test
    fun itemsAndComponentAreBuiltFromResources() {
        val schedule = ChatSearchAnalytics(resources, schedule.ScheduleFormatter())
        // MONTH with a count of 3 gives "3 per month", while a null count leaves the description
        // null.
        val item = schedule.scheduleItem(Period.MONTH, 3)
        assertEquals(listOf("Schedule", "Choose how often it repeats", "3 per month"), listOf(item.title, item.subtitle, item.description))
        assertNull(schedule.scheduleItem(Period.MONTH, null).description)
        val config = object : ConfigProvider {}
        val deps = object : AppDependencies {
            override fun getResourcesWrapper() = resources
            override fun getConfigProvider() = config
        }
        val analytics = ChatSearchAnalytics(deps, object : FeatureApi {}, object : FeatureRouter {})
        // The provider is wrapped in a dagger DoubleCheck.
        assertTrue(analytics.secondary is DoubleCheck<*>)
        val component = analytics.createComponent()
        assertSame(resources, component.mapper.resources)
        assertSame(deps, component.context.dependencies)
        assertSame(config, component.configProvider)
    }

    @Test
    fun staticsParseSizesQueriesAndAccounts() {
        assertEquals(TrailingSize.MEDIUM, ChatSearchAnalytics.sizeOf("medium"))
        // A name that matches no size falls back to SMALL.
        assertEquals(TrailingSize.SMALL, ChatSearchAnalytics.sizeOf("huge"))
        // Only the first value of a repeated parameter is kept, a parameter without a value maps
        // to an empty string, and the order of first appearance is kept.
        assertEquals(linkedMapOf("a" to "1", "b" to ""), ChatSearchAnalytics.queryParameters(Uri.parse("x://h?a=1&b&a=2")))
        val balance = Money(BigDecimal("1234.5"), MoneyCurrency("RUB", "R"))
        val item = ChatSearchAnalytics.accountItem(GoalsManagementAccount("Main", "40817810000001234", balance, null))
        assertEquals(BadgeType.ACCOUNT, item.content.leading.badgeType)
        // The subtitle is two bullets and the last four digits of the number; the balance is shown
        // with space grouping, a comma for decimals and the currency symbol.
        assertEquals(listOf("Main", "\u2022\u2022 1234", "1 234,50 R"), item.content.texts.let { listOf(it.title, it.subtitle, it.value) })
        assertEquals("40817810000001234", item.payload)
        val card = ChatSearchAnalytics.accountItem(GoalsManagementAccount("Card", "1", balance, "https://img"))
        // A non-null fourth argument makes the item a CARD rather than an ACCOUNT.
        assertEquals(BadgeType.CARD, card.content.leading.badgeType)
    }
}
