/*
 * Checks MultiTypeDelegate, a wrapper built around a delegate object, in most tests together with
 * an integer that differs by role. The roles covered are menu callbacks, Maybe observer events,
 * typeface and content-info access, diff comparisons, RecyclerView update and position
 * bookkeeping, note lookup, collection info, Kotlin class resolution, function application,
 * consumers, pending messages and amount rows. Each test builds the wrapper with the matching
 * delegate and integer, calls the interface method for that role, and asserts on the delegate's
 * state. The RecyclerView tests use list and cached to create holders with preset positions,
 * attached or held in the recycler's cache.
 */
package app.view.wrap

import android.content.ClipData
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.ContentInfo
import android.view.View
import h4.RecyclerViewCore as RecyclerView
import androidx.test.core.app.ApplicationProvider
import events.EventSink
import icons.NoIcon
import icons.ResIcon
import icons.TextIcon
import io.reactivex.disposables.Disposables
import java.math.BigDecimal
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import money.CurrencyInfo
import money.Quantity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.alfabank.mobile.android.basecardinfo.data.dto.AccountNoteItem
import ru.alfabank.mobile.android.basecardinfo.data.dto.AccountNoteItemType

@RunWith(RobolectricTestRunner::class)
class MultiTypeDelegateTest {
    /**
     * A getter, so each use reads the current application context.
     */
    private val context get() = ApplicationProvider.getApplicationContext<android.content.Context>()

    class MenuActivity : android.app.Activity() {
        // Holds the feature id and the menu of each onMenuOpened call, in that order.
        val opened = mutableListOf<Any>()
        override fun onMenuOpened(featureId: Int, menu: android.view.Menu): Boolean { opened += featureId; opened += menu; return true }
    }

    @Test
    fun menuCallbacksCloseAndReportMenus() {
        val activity = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        val appCompat = j.AppCompatDelegateImpl().apply { mWindow = activity.window }
        val menu = androidx.appcompat.view.menu.MenuBuilder(activity)
        appCompat.openMenu = menu
        val delegate = MultiTypeDelegate(appCompat, 3)
        // With no window callback the sub-menu call still returns true but reaches nothing.
        activity.window.callback = null
        assertTrue(delegate.onOpenSubMenu(menu))
        activity.window.callback = activity
        assertTrue(delegate.onOpenSubMenu(menu))
        delegate.onCloseMenu(menu, true)
        // Exactly one open was recorded: only the call made with the callback restored reached the
        // activity.
        assertEquals(listOf(108, menu), activity.opened)
        // Closing the menu clears the open menu.
        assertNull(appCompat.openMenu)
    }

    @Test
    fun maybeEventsReachTheDownstreamOnce() {
        val events = mutableListOf<Any?>()
        val downstream = object : io.reactivex.MaybeObserver<Any?> {
            override fun onSubscribe(d: io.reactivex.disposables.Disposable) {}
            override fun onComplete() { events += "done" }
            override fun onSuccess(value: Any?) { events += value }
            override fun onError(error: Throwable) { events += error.message }
        }
        val observer = io.reactivex.internal.operators.maybe.b_2(downstream)
        // Maybe.just delivers 5 through the wrapper; the later complete and error calls are
        // forwarded as well, each once.
        val delegate = MultiTypeDelegate(observer, 4)
        io.reactivex.Maybe.just(5).subscribe(delegate as io.reactivex.MaybeObserver<Any?>)
        delegate.onComplete(); delegate.onError(IllegalStateException("bad"))
        assertEquals(listOf(5, "done", "bad"), events)
        val second = Disposables.empty()
        // A second onSubscribe disposes the new Disposable; the error handler is a no-op during
        // that call so anything routed to it is ignored, and reset restores the default
        // afterwards.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler { }
        delegate.onSubscribe(second)
        io.reactivex.plugins.RxJavaPlugins.reset()
        assertTrue(second.isDisposed)
    }

    @Test
    fun typefaceScopeAndContentInfoCallsReachTheirDelegates() {
        val text = com.google.android.material.internal.CollapsingTextHelper(View(context))
        // This wrapper passes the typeface on as the helper's collapsed typeface.
        MultiTypeDelegate(text, 5).apply(Typeface.MONOSPACE)
        assertSame(Typeface.MONOSPACE, text.collapsedTypeface)

        val scope = io.sentry.w0_2("main")
        assertSame(scope, MultiTypeDelegate(io.sentry.x0_2 { scope }, 1).m())

        val clip = ClipData.newPlainText("label", "text")
        val info = ContentInfo.Builder(clip, ContentInfo.SOURCE_CLIPBOARD).setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT).build()
        // The one-argument wrapper over ContentInfo exposes its flags, source, clip and the
        // wrapped object itself.
        val compat = MultiTypeDelegate(info)
        assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, compat.getFlags())
        assertEquals(ContentInfo.SOURCE_CLIPBOARD, compat.getSource())
        assertSame(clip, compat.getClip())
        assertSame(info, compat.getWrapped())
        assertTrue(compat.toString().startsWith("ContentInfoCompat{"))
    }

    @Test
    fun diffCallsCompareTheOldAndNewItems() {
        val callback = object : androidx.recyclerview.widget.DiffUtil.ItemCallback<String>() {
            // Items match by first character, contents by full equality, and the payload joins old
            // and new.
            override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem[0] == newItem[0]
            override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
            override fun getChangePayload(oldItem: String, newItem: String) = "$oldItem>$newItem"
        }
        // Old a1, b1, null against new a2, b1, null: a1 and a2 are the same item with changed
        // contents, and b1 is unchanged.
        val delegate = MultiTypeDelegate(H7.S0(listOf("a1", "b1", null), listOf("a2", "b1", null), h4.AsyncListDiffer(callback)), 3)
        assertTrue(delegate.areItemsTheSame(0, 0))
        assertFalse(delegate.areItemsTheSame(0, 1))
        // Two nulls count as the same item, but a1 against null does not.
        assertTrue(delegate.areItemsTheSame(2, 2))
        assertFalse(delegate.areItemsTheSame(0, 2))
        assertFalse(delegate.areContentsTheSame(0, 0))
        assertTrue(delegate.areContentsTheSame(1, 1))
        // A non-null item and a null item never have the same contents.
        assertFalse(delegate.areContentsTheSame(0, 2))
        assertEquals("a1>a2", delegate.getChangePayload(0, 0))
        // A payload request for two null items fails with an AssertionError.
        assertThrows(AssertionError::class.java) { delegate.getChangePayload(2, 2) }
    }

    /**
     * One attached holder per position, each with its position preset.
     */
    private fun list(vararg positions: Int): Pair<RecyclerView, List<RecyclerView.ViewHolder>> {
        val view = RecyclerView(context)
        val holders = positions.map { p -> RecyclerView.ViewHolder(View(context)).also { it.mPosition = p; view.addItem(it) } }
        return view to holders
    }

    /**
     * Puts holders straight into the recycler's view cache, not attached to the view.
     */
    private fun cached(view: RecyclerView, vararg positions: Int) = positions.map { p -> RecyclerView.ViewHolder(View(context)).also { it.mPosition = p; view.mRecycler.mCachedViews.add(it) } }

    @Test
    fun updatesReachTheLayoutManagerAndHiddenHoldersAreNotFound() {
        val (view, holders) = list(0, 1, 2)
        val calls = mutableListOf<String>()
        view.mLayout = object : RecyclerView.LayoutManager() {
            override fun onItemsAdded(positionStart: Int, itemCount: Int) { calls += "add $positionStart $itemCount" }
            override fun onItemsRemoved(positionStart: Int, itemCount: Int) { calls += "remove $positionStart $itemCount" }
            override fun onItemsUpdated(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) { calls += "update $positionStart $itemCount" }
            override fun onItemsMoved(from: Int, to: Int) { calls += "move $from $to" }
        }
        val delegate = MultiTypeDelegate(view, 19)
        // Op codes 1, 2, 4 and 8 reach add, remove, update and move with start 2 and count 5; code
        // 3 produces no call.
        for (op in listOf(1, 2, 4, 8, 3)) delegate.dispatchUpdate(h4.UpdateOp(op, 2, 5, null))
        assertEquals(listOf("add 2 5", "remove 2 5", "update 2 5", "move 2 5"), calls)

        // Only attached holders are searched; a hidden view, an ignored holder or an unused
        // position gives null.
        assertSame(holders[1], delegate.findViewHolderForPosition(1))
        view.mChildHelper.mHiddenViews.add(holders[2].itemView)
        assertNull(delegate.findViewHolderForPosition(2))
        holders[0].addFlags(RecyclerView.ViewHolder.FLAG_IGNORE)
        assertNull(delegate.findViewHolderForPosition(0))
        assertNull(delegate.findViewHolderForPosition(7))
    }

    @Test
    fun moveAndInsertShiftAttachedAndCachedPositions() {
        val (view, holders) = list(1, 2, 3, 4, 5, 6)
        val cache = cached(view, 2, 5, 7)
        val delegate = MultiTypeDelegate(view, 19)
        // Moving 2 to 5: the holder at 2 goes to 5 and those at 3 to 5 move down one. In the
        // cache, 2 becomes 5, 5 becomes 4, and 7, outside the range, stays.
        delegate.offsetPositionsForMove(2, 5)
        assertEquals(listOf(1, 5, 2, 3, 4, 6), holders.map { it.mPosition })
        assertEquals(listOf(5, 4, 7), cache.map { it.mPosition })
        // A move flags the structure as changed and items as added or removed.
        assertTrue(view.mState.mStructureChanged && view.mItemsAddedOrRemoved)

        holders[0].addFlags(RecyclerView.ViewHolder.FLAG_REMOVED)
        // Inserting 3 at 4 adds 3 to every position from 4 up: 5 to 8, 4 to 7, 6 to 9, while 1, 2
        // and 3 stay; in the cache 5 to 8, 4 to 7, 7 to 10.
        delegate.offsetPositionsForInsert(4, 3)
        assertEquals(listOf(1, 8, 2, 3, 7, 9), holders.map { it.mPosition })
        assertEquals(listOf(8, 7, 10), cache.map { it.mPosition })
    }

    @Test
    fun rangeChangesMarkHoldersAndCollectPayloads() {
        val (view, holders) = list(0, 1, 2, 3)
        val cache = cached(view, 1, 2, 5)
        val delegate = MultiTypeDelegate(view, 19)
        // Positions 1 and 2 get p1 and position 2 also p2; once position 3 has had a null payload,
        // the later p3 is not stored and its list stays null.
        delegate.notifyItemRangeChanged(1, 2, "p1")
        delegate.notifyItemRangeChanged(2, 1, "p2")
        delegate.notifyItemRangeChanged(3, 1, null)
        delegate.notifyItemRangeChanged(3, 1, "p3")
        assertEquals(listOf(null, listOf("p1"), listOf("p1", "p2"), null), holders.map { it.mUnmodifiedPayloads })
        assertEquals(1024 or 2, holders[3].mFlags)
        // Changed holders get their insets marked dirty.
        assertTrue((holders[1].itemView.layoutParams as RecyclerView.LayoutParams).mInsetsDirty)
        // Cached holders inside the changed span 1 to 3 leave the cache; only the one at 5 stays.
        assertEquals(listOf(cache[2]), view.mRecycler.mCachedViews)
        assertTrue(view.mItemsChanged)
    }

    @Test
    fun findsNoteTextsCollectionInfoAndResolvesKotlinClasses() {
        val notes = listOf(AccountNoteItem(AccountNoteItemType.WARN, "w"), AccountNoteItem(AccountNoteItemType.INFO, "i"), AccountNoteItem(AccountNoteItemType.INFO, "j"))
        // The first INFO note gives i and the only WARN gives w; a list without WARN, or a null
        // list, gives null.
        assertEquals("i", MultiTypeDelegate.findInfoNoteText(notes))
        assertEquals("w", MultiTypeDelegate.findWarnNoteText(notes))
        assertNull(MultiTypeDelegate.findWarnNoteText(notes.drop(1)))
        assertNull(MultiTypeDelegate.findInfoNoteText(null))

        // The wrapped platform CollectionInfo takes 3 rows and 2 columns from the first two
        // arguments.
        val info = MultiTypeDelegate.obtainCollectionInfo(3, 2, 1)
        assertEquals(listOf(5, 3, 2), (info.delegate as android.view.accessibility.AccessibilityNodeInfo.CollectionInfo).let { listOf(info.type, it.rowCount, it.columnCount) })

        // Built over a class loader, the wrapper resolves class ids to Kotlin classes.
        val loader = MultiTypeDelegate(javaClass.classLoader!!)
        fun id(pkg: String, name: String) = ClassId(FqName(pkg), FqName(name), false)
        // The nested Companion resolves to a reflected Kotlin class, while String, a Java class
        // without Kotlin metadata, and a missing class both give null.
        val found = loader.resolveKotlinClass(id("app.view.wrap", "MultiTypeDelegate.Companion"), MetadataVersion(2, 0))
        assertSame(MultiTypeDelegate.Companion::class.java, (found!!.a as ReflectKotlinClass).klass)
        assertNull(loader.resolveKotlinClass(id("java.lang", "String"), MetadataVersion(2, 0)))
        assertNull(loader.resolveKotlinClass(id("", "Missing"), MetadataVersion(2, 0)))
    }

    @Test
    fun applyAcceptAndPendingMessages() {
        val join = io.reactivex.functions.Function4<Any?, Any?, Any?, Any?, Any?> { a, b, c, d -> "$a$b$c$d" }
        // A four-argument function is adapted to take an array, as zip needs; an array of the
        // wrong length throws IllegalArgumentException.
        assertEquals("abcd", io.reactivex.Observable.zip(listOf("a", "b", "c", "d").map { io.reactivex.Observable.just(it) }, MultiTypeDelegate(join, 2)).blockingFirst())
        assertThrows(IllegalArgumentException::class.java) { MultiTypeDelegate(join, 2).apply(arrayOf("a")) }
        // Casts to the given class: a String passes, an Int throws ClassCastException.
        assertEquals("s", MultiTypeDelegate(String::class.java, 24).apply("s"))
        assertThrows(ClassCastException::class.java) { MultiTypeDelegate(String::class.java, 24).apply(1) }

        val seen = mutableListOf<Any?>()
        // Both forward the accepted value unchanged, to the action and to the sink.
        MultiTypeDelegate(actions.ValueAction { seen += "action $it" }).accept(1)
        MultiTypeDelegate(EventSink { seen += "event $it" }, 3).accept(2)
        assertEquals(listOf("action 1", "event 2"), seen)

        val messages = mutableListOf<Int>()
        val owner = Y2.PendingMessageOwner(Handler(Looper.getMainLooper()) { m: Message -> messages += m.what; true })
        val delegate = MultiTypeDelegate(owner, 14)
        // Nothing is posted while pending is false; after it turns true exactly one message
        // arrives once the looper idles.
        delegate.postPendingMessage()
        owner.pending = true
        delegate.postPendingMessage()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(2131368466), messages)
    }

    @Test
    fun buildsAmountRowsAndTitles() {
        // The amount is 1234.5 in a currency whose symbol is ₽.
        val amount = Quantity(BigDecimal("1234.5"), CurrencyInfo("RUB", "₽"))
        val click = object : clicks.ClickAction {}
        val delegate = MultiTypeDelegate(null, 13)
        val row = delegate.createAmountItem(amount, "Card", "*1234", true, click)
        val title = row.cell!!.title!!
        // The title groups thousands with a space, writes two decimals after a comma and appends
        // the symbol; the subtitle joins the two strings with a space.
        assertEquals("1 234,50 ₽", title.title.toString())
        assertEquals("Card *1234", title.subtitle.toString())
        // The left icon shows the currency symbol as text; true gives a resource icon on the
        // right, false gives NoIcon.
        assertEquals("₽", (row.cell!!.leftIcon!!.source as TextIcon).text)
        assertTrue(row.rightIcon!!.source is ResIcon)
        assertSame(click, row.clickAction)
        assertSame(NoIcon, delegate.createAmountItem(amount, "Card", "*1", false, null).rightIcon!!.source)
        // A currency with a null symbol makes row building throw NullPointerException.
        assertThrows(NullPointerException::class.java) { delegate.createAmountItem(Quantity(BigDecimal.ONE, CurrencyInfo("XTS", null)), "", "", false, null) }

        val content = delegate.createTitledItem(amount, true)
        // The titled item carries the same formatted amount and the highlight flag.
        assertEquals("1 234,50 ₽ true", "${content.text} ${content.highlighted}")
    }
}
