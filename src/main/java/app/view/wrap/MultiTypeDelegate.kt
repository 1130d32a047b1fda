/*
 * Wraps one delegate object behind many interfaces, and the integer type chosen at construction
 * decides which methods apply. Each interface method casts delegate to the type it expects and
 * forwards to it, so a method that does not match the stored delegate throws ClassCastException.
 * The diff methods compare items of two lists through an item callback. The update and offset
 * methods flag or shift view holder positions, first on attached children and then in the recycler
 * cache. The builders assemble row and title models, and the companion holds static lookups over
 * note lists and a factory for collection-info wrappers.
 */
package app.view.wrap

import H7.S0

import actions.ValueAction
import amount.AmountFormatter
import amounts.AmountTexts
import backend.BackendService
import builders.TitleContentBuilder
import cards.CardMapper
import cells.CellModel
import chat.ChatAnalyticsEventsDelegate
import clicks.ClickAction
import description.DescriptionFormatter
import events.EventSink
import format.DecimalFormatter
import icons.IconColor
import icons.IconSource
import icons.NoIcon
import icons.ResIcon
import icons.TextIcon
import lookup.LookupService
import margins.MarginValue
import margins.Margins
import money.Quantity
import options.SourceOptions
import paddings.PaddingValue
import paddings.Paddings
import palette.ColorTokens
import query.QueryService
import request.RequestService
import rest.RestService
import rows.RowModel
import shapes.IconModel
import shapes.IconSize
import shapes.ShapeStyle
import shapes.ShapeType
import sizes.SpacingSize
import sources.ValueSource
import spannable.SpannableCreator
import spans.LatinIMESettingsBackupService
import styles.ColorAttrStyle
import textview.TextType
import textview.TextViewModel
import texts.TextContent

import android.content.ClipData
import android.graphics.Typeface
import android.util.Log
import android.view.ContentInfo
import android.view.accessibility.AccessibilityNodeInfo

import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.compose.runtime.collection.MutableVector
import androidx.core.util.Preconditions
import androidx.recyclerview.widget.DiffUtil

import com.google.android.material.internal.CollapsingTextHelper
import com.google.android.material.resources.CancelableFontCallback

import h4.RecyclerViewCore as RecyclerView
import h4.UpdateOp

import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableHelper

import io.sentry.SentryInstantDateProvider
import io.sentry.SentryNanotimeDateProvider
import io.sentry.util.Platform

import java.util.ArrayList
import java.util.Collections
import java.util.WeakHashMap

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectJavaClassFinderKt
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.text.Regex

import ru.alfabank.mobile.android.basecardinfo.data.dto.AccountNoteItem
import ru.alfabank.mobile.android.basecardinfo.data.dto.AccountNoteItemType

// One implementation shared by several roles; [type] selects the role and [delegate] holds the object it works on.
class MultiTypeDelegate :
	d2.g_2,
	io.reactivex.functions.Function<Any?, Any?>,
	io.reactivex.functions.Consumer<Any?>,
	io.reactivex.MaybeObserver<Any?>,
	io.sentry.x0_2,
	MenuPresenter.Callback,
	CancelableFontCallback.ApplyFont {

	/**
	 * Role code fixed at construction. Only apply, accept and toString branch on it; every other
	 * method assumes the matching delegate without checking.
	 */
	@JvmField
	val type: Int

	/**
	 * Public and mutable through JvmField. It stays null for type 26, for a null source, or when
	 * null is passed to the (delegate, type) constructor.
	 */
	@JvmField
	var delegate: Any? = null

	/**
	 * Type 7 stores the source, which may be null.
	 */
	constructor(source: ValueSource?, options: SourceOptions?) {
		type = 7
		delegate = source
	}

	/**
	 * Type 16 makes accept call this action with each value.
	 */
	constructor(function: ValueAction) {
		type = 16
		delegate = function
	}

	/**
	 * Generic form that takes any type code with any delegate; obtainCollectionInfo uses it with
	 * type 5.
	 */
	constructor(delegate: Any?, type: Int) {
		this.type = type
		this.delegate = delegate
	}

	constructor(service: RequestService) {
		type = 18
		delegate = service
	}

	constructor(chatAnalyticsEventsDelegate: ChatAnalyticsEventsDelegate) {
		type = 17
		delegate = chatAnalyticsEventsDelegate
	}

	constructor(service: RestService) {
		type = 8
		delegate = service
	}

	/**
	 * Builds its own delegate from the type. Type 6 gives a set whose entries are held weakly and
	 * drop once their objects are otherwise unreachable. Type 10 gives an empty vector with
	 * initial capacity 16, type 22 a date provider and type 23 a fresh transport object. Type 26
	 * leaves delegate null, and every other code gets a compiled Regex with a negated character
	 * class.
	 */
	constructor(type: Int) {
		this.type = type
		when (type) {
			6 -> delegate = Collections.newSetFromMap(WeakHashMap<Any?, Boolean>())
			10 -> delegate = MutableVector<f0.h>(16)
			// The Instant-based provider is used only on a JVM at Java 9 or newer; every other
			// platform gets the nanotime-based one.
			22 -> delegate = if (Platform.isJvm() && Platform.isJavaNinePlus()) {
				SentryInstantDateProvider()
			} else {
				SentryNanotimeDateProvider()
			}
			23 -> delegate = io.sentry.transport.m_2()
			26 -> {
			}
			else -> delegate = Regex("[^\u0401\u0451\u0410-\u044fA-Za-z]")
		}
	}

	constructor(service: BackendService) {
		type = 28
		delegate = service
	}

	constructor(decimalFormatter: DecimalFormatter, spannableCreator: SpannableCreator) {
		type = 1
		delegate = decimalFormatter
	}

	constructor(service: QueryService) {
		type = 9
		delegate = service
	}

	constructor(service: LookupService) {
		type = 12
		delegate = service
	}

	/**
	 * Type 11; resolveKotlinClass loads classes through this loader.
	 */
	constructor(classLoader: ClassLoader) {
		type = 11
		delegate = classLoader
	}

	constructor(cardMapper: CardMapper) {
		type = 29
		delegate = cardMapper
	}

	constructor(
		amountFormatter: AmountFormatter,
		descriptionFormatter: DescriptionFormatter,
		flagIconResProvider: nI.b_2
	) {
		type = 13
		delegate = flagIconResProvider
	}

	/**
	 * Type 0 wrapper. checkNotNull throws NullPointerException on a null info, so this constructor
	 * never stores null.
	 */
	constructor(info: ContentInfo) {
		type = 0
		delegate = Preconditions.checkNotNull(info)
	}

	/**
	 * Only checks the action menu for closing; the allMenusAreClosing flag plays no part.
	 */
	override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
		(delegate as j.AppCompatDelegateImpl).checkCloseActionMenu(menu)
	}

	/**
	 * Reports the submenu to the window callback as a support action bar menu when a callback
	 * exists, and returns true either way.
	 */
	override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
		val callback = (delegate as j.AppCompatDelegateImpl).mWindow.callback
		callback?.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu)
		return true
	}

	/**
	 * Forwards completion to the MaybeObserver read from the delegate's b field; onSuccess and
	 * onError forward the same way.
	 */
	override fun onComplete() {
		val r0 =
			delegate as io.reactivex.internal.operators.maybe.b_2
		val downstream =
			r0.b as io.reactivex.MaybeObserver<Any?>
		downstream.onComplete()
	}

	override fun apply(typeface: Typeface?) {
		val r0 =
			delegate as CollapsingTextHelper
		r0.setCollapsedTypeface(typeface)
	}

	override fun m(): io.sentry.w0_2 {
		return (delegate as io.sentry.x0_2).m()
	}

	/**
	 * setOnce stores the disposable only if none is set yet; a second one is disposed instead of
	 * replacing the first.
	 */
	override fun onSubscribe(disposable: Disposable?) {
		DisposableHelper.setOnce(
			delegate as io.reactivex.internal.operators.maybe.b_2,
			disposable
		)
	}

	/**
	 * Both null counts as the same item; exactly one null counts as different items.
	 */
	fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
		val diffTask =
			delegate as S0
		val oldItem = diffTask.oldList[oldPosition]
		val newItem = diffTask.newList[newPosition]
		if (oldItem != null && newItem != null) {
			// The callback is cast to ItemCallback<Any>, so it receives the items without any
			// further type check.
			return (diffTask.differ.mConfig.diffCallback as DiffUtil.ItemCallback<Any>).areItemsTheSame(
				oldItem,
				newItem
			)
		}
		if (oldItem != null || newItem != null) {
			return false
		}
		return true
	}

	/**
	 * As in areItemsTheSame, exactly one null returns false.
	 */
	fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
		val diffTask =
			delegate as S0
		val oldItem = diffTask.oldList[oldPosition]
		val newItem = diffTask.newList[newPosition]
		if (oldItem != null && newItem != null) {
			return (diffTask.differ.mConfig.diffCallback as DiffUtil.ItemCallback<Any>).areContentsTheSame(
				oldItem,
				newItem
			)
		}
		return oldItem == null && newItem == null
	}

	/**
	 * Unlike the two comparisons, a null on either side is not mapped to a result here: it throws
	 * AssertionError.
	 */
	fun getChangePayload(oldPosition: Int, newPosition: Int): Any? {
		val diffTask =
			delegate as S0
		val oldItem = diffTask.oldList[oldPosition]
		val newItem = diffTask.newList[newPosition]
		if (oldItem != null && newItem != null) {
			return (diffTask.differ.mConfig.diffCallback as DiffUtil.ItemCallback<Any>).getChangePayload(
				oldItem,
				newItem
			)
		}
		throw AssertionError()
	}

	/**
	 * Only ADD, REMOVE, UPDATE and MOVE ops are handled; any other command is ignored.
	 */
	fun dispatchUpdate(op: UpdateOp) {
		val recyclerView = delegate as RecyclerView

		val type = op.cmd
		when (type) {
			UpdateOp.ADD -> {
				recyclerView.mLayout.onItemsAdded(
					op.positionStart,
					op.itemCount
				)
			}

			UpdateOp.REMOVE -> {
				recyclerView.mLayout.onItemsRemoved(
					op.positionStart,
					op.itemCount
				)
			}

			// UPDATE alone also passes the RecyclerView itself to the layout.
			UpdateOp.UPDATE -> {
				recyclerView.mLayout.onItemsUpdated(
					recyclerView,
					op.positionStart,
					op.itemCount
				)
			}

			UpdateOp.MOVE -> {
				recyclerView.mLayout.onItemsMoved(
					op.positionStart,
					op.itemCount
				)
			}
		}
	}

	/**
	 * Scans every attached child, hidden ones included, and returns the first visible holder at
	 * targetPosition. A hidden match is remembered only as a fallback.
	 */
	fun findViewHolderForPosition(targetPosition: Int): RecyclerView.ViewHolder? {
		val recyclerView = delegate as RecyclerView
		val childHelper = recyclerView.mChildHelper
		val childCount = childHelper.getUnfilteredChildCount()
		var found: RecyclerView.ViewHolder? = null

		for (childIndex in 0 until childCount) {
			val viewChildAt = childHelper.getUnfilteredChildAt(childIndex)
			val childViewHolderInt =
				RecyclerView.getChildViewHolderInt(viewChildAt)
			// Holders that the list ignores never match.
			if (childViewHolderInt != null && !childViewHolderInt.shouldIgnore() && childViewHolderInt.mPosition == targetPosition) {
				// A visible match wins at once, even if a hidden holder for the same position was
				// seen earlier.
				if (!childHelper.mHiddenViews.contains(childViewHolderInt.itemView)) {
					found = childViewHolderInt
					return found
				}
				found = childViewHolderInt
			}
		}
		// Reaching this point with a holder means every match was hidden, and hidden holders are
		// reported as not found.
		if (found == null) {
			return null
		}
		if (childHelper.mHiddenViews.contains(
				found.itemView
			)
		) {
			if (RecyclerView.sVerboseLoggingEnabled) {
				Log.d(
					"RecyclerView",
					"assuming view holder cannot be find because it is hidden"
				)
			}
			return null
		}
		return found
	}

	companion object {
		@JvmStatic
		fun findInfoNoteText(services: List<*>?): String? {
			if (services == null) return null
			var name: AccountNoteItem? = null
			for (item in services) {
				if ((item as AccountNoteItem).type == AccountNoteItemType.INFO) {
					name = item
					break
				}
			}
			return name?.text
		}

		@JvmStatic
		fun findWarnNoteText(services: List<*>?): String? {
			if (services == null) return null
			var name: AccountNoteItem? = null
			for (item in services) {
				if ((item as AccountNoteItem).type == AccountNoteItemType.WARN) {
					name = item
					break
				}
			}
			return name?.text
		}

		@JvmStatic
		fun obtainCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int): MultiTypeDelegate {
			return MultiTypeDelegate(
				AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode),
				5
			)
		}
	}

	override fun onSuccess(value: Any?) {
		val r1 =
			delegate as io.reactivex.internal.operators.maybe.b_2
		val downstream =
			r1.b as io.reactivex.MaybeObserver<Any?>
		downstream.onSuccess(
			value
		)
	}

	override fun onError(e: Throwable) {
		val r1 =
			delegate as io.reactivex.internal.operators.maybe.b_2
		val downstream =
			r1.b as io.reactivex.MaybeObserver<Any?>
		downstream.onError(
			e
		)
	}

	/**
	 * Type 2 spreads a four-element array over a Function4 in order, and any other size throws
	 * IllegalArgumentException. Every other type treats delegate as a Class and casts the value to
	 * it, so null passes through and a non-instance throws ClassCastException.
	 */
	override fun apply(value: Any?): Any? {
		when (type) {
			2 -> {
				val split = (value as Array<*>)
				if (split.size != 4) {
					throw IllegalArgumentException(
						"Array of size 4 expected but got " + split.size
					)
				}
				val meta = split[0]
				val env = split[1]
				val param2 = split[2]
				val action = split[3]
				return (delegate as io.reactivex.functions.Function4<Any?, Any?, Any?, Any?, Any?>).apply(
					meta,
					env,
					param2,
					action
				)
			}

			else -> return (delegate as Class<*>).cast(
				value
			)
		}
	}

	/**
	 * Type 16 hands the value to the ValueAction; all other types emit it to an EventSink.
	 */
	override fun accept(value: Any?) {
		when (type) {
			16 -> (delegate as ValueAction).invoke(
				value
			)

			else -> (delegate as EventSink).emit(
				value
			)
		}
	}

	/**
	 * Builds a row from three parts: a two-part title, a currency-symbol icon on the left inside a
	 * rectangle shape, and an optional trailing icon. clickAction is passed to the row unchanged.
	 */
	fun createAmountItem(
		amount: Quantity,
		description: String,
		number: String,
		withIcon: Boolean,
		clickAction: ClickAction?
	): RowModel {
		val amountText = AmountFormatter.formatAmount(
			amount,
			2130971524,
			2130971548
		)
		// Description and number share one builder, and each part gets its own span with a
		// separate color attribute.
		val emphasis = LatinIMESettingsBackupService.newBuilder(7, null)
		emphasis.append(
			description
		)
		android.support.v4.media.session.b_2.e(
			emphasis,
			0,
			emphasis.length,
			2130971550,
			listOf(
				ColorAttrStyle(
					2130971473
				)
			)
		)
		emphasis.append(
			" "
		)
		// Length is read after the space is appended. The number's span therefore starts right
		// after the space and does not cover it.
		val length = emphasis.length
		emphasis.append(
			number
		)
		android.support.v4.media.session.b_2.e(
			emphasis,
			length,
			emphasis.length,
			2130971550,
			listOf(
				ColorAttrStyle(
					2130971482
				)
			)
		)
		val title = TextViewModel(
			amountText,
			null,
			emphasis,
			null,
			null,
			null,
			TextType.CUSTOM,
			null,
			null,
			null,
			null,
			null,
			null,
			null,
			262074
		)
		val paddingValue = PaddingValue.NONE
		val paddingPair = Paddings(
			paddingValue,
			paddingValue
		)
		val spacing = SpacingSize.S
		val startMargin = MarginValue(
			spacing
		)
		val endMargin = MarginValue(
			spacing
		)
		val marginPair = Margins(
			startMargin,
			endMargin
		)
		val currency = amount.currency
		val displaySymbol = currency.displaySymbol
		val contentToken = ColorTokens.CONTENT
		val contentColor = IconColor(
			contentToken
		)
		val secondaryToken = ColorTokens.CONTENT_SECONDARY
		val secondaryColor = IconColor(
			secondaryToken
		)
		// displaySymbol is asserted non-null, so a currency without a display symbol throws
		// NullPointerException here.
		val currencyIcon = TextIcon(
			displaySymbol!!,
			contentColor,
			14,
			null,
			secondaryColor,
			82
		)
		val shapeToken = ColorTokens.SHAPE_BACKGROUND
		val shapeColor = IconColor(
			shapeToken
		)
		val shapeType = ShapeType.RECTANGLE
		val shapeStyle = ShapeStyle(
			null,
			shapeColor,
			shapeType,
			3
		)
		val iconSize = IconSize.SMALL
		val leftIcon = IconModel(
			currencyIcon,
			false,
			null,
			shapeStyle,
			iconSize,
			null,
			null,
			null,
			null,
			false,
			null,
			null,
			null,
			65510
		)
		val cell = CellModel(
			title,
			leftIcon,
			false,
			false,
			null,
			paddingPair,
			marginPair,
			null,
			null,
			null,
			null,
			null,
			false,
			null,
			65436
		)
		// withIcon chooses between a resource icon tinted with the content color and NoIcon. The
		// trailing IconModel is built in both cases.
		val rightIconSource: IconSource = if (withIcon) {
			ResIcon(
				2131232127,
				10,
				IconColor(
					contentToken
				),
				null,
				null
			)
		} else {
			NoIcon
		}
		val rightIconSize = IconSize.X_SMALL_NO_SHAPE
		val rightIcon = IconModel(
			rightIconSource,
			false,
			null,
			null,
			rightIconSize,
			null,
			null,
			null,
			null,
			false,
			null,
			null,
			null,
			65518
		)
		return RowModel(
			cell,
			rightIcon,
			null,
			null,
			null,
			false,
			clickAction,
			0,
			null,
			16252
		)
	}

	/**
	 * Formats the amount, puts it into a TitleContentBuilder together with the highlight flag and
	 * this instance, and returns the S call's result for that builder.
	 */
	fun createTitledItem(amount: Quantity, highlight: Boolean): TextContent {
		val s = AmountTexts.format(
			2,
			amount
		)
		return android.support.v4.media.session.b_2.S(
			TitleContentBuilder(
				s,
				highlight,
				this,
				16
			)
		)
	}

	/**
	 * Turns a ClassId into a JVM binary name and loads it through the ClassLoader delegate (type
	 * 11). Nested names use $, and the package prefix is dropped for the root package; e.g.
	 * package a.b with Outer.Inner loads a.b.Outer$Inner. Returns null when loading fails or the
	 * factory yields no binary class.
	 */
	fun resolveKotlinClass(classId: ClassId, jvmMetadataVersion: MetadataVersion): nI.b_2? {
		val s = classId.relativeClassName.asString()
		val relativeName = s.replace(
			'.',
			'$'
		)
		val packageName = classId.packageFqName
		val className = if (!packageName.isRoot) {
			val sb = StringBuilder()
			sb.append(
				packageName
			)
			sb.append(
				"."
			)
			sb.append(
				relativeName
			)
			sb.toString()
		} else {
			relativeName
		}
		val loadedClass = ReflectJavaClassFinderKt.tryLoadClass(
			delegate as ClassLoader,
			className
		)
		if (loadedClass != null) {
			// Typed, so Factory is read as the companion instance and not as the nested class.
			val factory: ReflectKotlinClass.Factory = ReflectKotlinClass.Factory
			val binaryClass = factory.create(
				loadedClass
			)
			if (binaryClass != null) {
				return nI.b_2(
					binaryClass
				)
			}
		}
		return null
	}

	/**
	 * The flag is read and the message sent under the same lock, so both see one consistent
	 * pending flag.
	 */
	fun postPendingMessage() {
		val owner =
			delegate as Y2.PendingMessageOwner
		synchronized(
			owner.lock
		) {
			if (owner.pending) {
				// Nothing here clears pending, so each call made while it is set sends another
				// message.
				owner.handler.obtainMessage(
					2131368466
				).sendToTarget()
			}
		}
	}

	/**
	 * Shifts positions for a single-item move, first on attached holders and then on cached ones.
	 * The item at fromPosition jumps by toPosition - fromPosition, and every other holder in the
	 * closed range between the two steps once toward the gap. For example, a move from 2 to 5
	 * sends 2 to 5 and 3, 4, 5 to 2, 3, 4. A move from 5 to 2 sends 5 to 2 and 2, 3, 4 to 3, 4, 5.
	 */
	fun offsetPositionsForMove(fromPosition: Int, toPosition: Int) {
		val recyclerView = delegate as RecyclerView

		val childHelper = recyclerView.mChildHelper
		val childCount = childHelper.getUnfilteredChildCount()
		val dir: Int
		val start: Int
		val limit: Int
		// dir is the step for holders other than the moved one: -1 when an item moves down the
		// list, +1 when it moves up.
		if (fromPosition < toPosition) {
			start = fromPosition
			limit = toPosition
			dir = -1
		} else {
			start = toPosition
			limit = fromPosition
			dir = 1
		}

		for (childIndex in 0 until childCount) {
			val child = childHelper.getUnfilteredChildAt(childIndex)
			val holder = RecyclerView.getChildViewHolderInt(
				child
			)
			if (holder != null) {
				val position = holder.mPosition
				if (position >= start && position <= limit) {
					if (RecyclerView.sVerboseLoggingEnabled) {
						val sb3 = StringBuilder()
						sb3.append(
							"offsetPositionRecordsForMove attached child "
						)
						sb3.append(
							childIndex
						)
						sb3.append(
							" holder "
						)
						sb3.append(
							holder
						)
						Log.d(
							"RecyclerView",
							sb3.toString()
						)
					}
					if (holder.mPosition == fromPosition) {
						holder.offsetPosition(
							toPosition - fromPosition,
							false
						)
					} else {
						holder.offsetPosition(
							dir,
							false
						)
					}
					// Any attached holder in the range marks the structure as changed; holders
					// outside it are left alone.
					recyclerView.mState.mStructureChanged = true
				}
			}
		}
		val recycler = recyclerView.mRecycler
		val to: Int
		val from: Int
		val step: Int
		// The cache pass recomputes the same bounds and step as the attached pass.
		if (fromPosition < toPosition) {
			to = toPosition
			from = fromPosition
			step = -1
		} else {
			from = toPosition
			to = fromPosition
			step = 1
		}

		val arrayList = recycler.mCachedViews
		val size = arrayList.size
		// Null cache slots are skipped, and cached holders do not touch the structure flag.
		for (cacheIndex in 0 until size) {
			val holder =
				arrayList[cacheIndex]
					?: continue

			val cachedPosition = holder.mPosition
			if (cachedPosition < from) continue

			if (cachedPosition > to) continue

			if (cachedPosition == fromPosition) {
				holder.offsetPosition(
					toPosition - fromPosition,
					false
				)
			} else {
				holder.offsetPosition(
					step,
					false
				)
			}
			if (RecyclerView.sVerboseLoggingEnabled) {
				val sb4 = StringBuilder()
				sb4.append(
					"offsetPositionRecordsForMove cached child "
				)
				sb4.append(
					cacheIndex
				)
				sb4.append(
					" holder "
				)
				sb4.append(
					holder
				)
				Log.d(
					"RecyclerView",
					sb4.toString()
				)
			}
		}
		// Layout is requested and the added-or-removed flag is set on every call, even when no
		// holder was in range.
		recyclerView.requestLayout()
		recyclerView.mItemsAddedOrRemoved = true
	}

	/**
	 * Shifts every holder at or after positionStart by itemCount, attached ones first and then
	 * cached ones. For example, positionStart 4 with itemCount 3 moves a holder at 4 to 7 and
	 * leaves one at 3 in place.
	 */
	fun offsetPositionsForInsert(positionStart: Int, itemCount: Int) {
		val recyclerView = delegate as RecyclerView

		val childHelper = recyclerView.mChildHelper
		var childIndex = 0
		val childCount = childHelper.getUnfilteredChildCount()
		while (childIndex < childCount) {
			val childAt = childHelper.getUnfilteredChildAt(
				childIndex
			)
			val childViewHolderInt = RecyclerView.getChildViewHolderInt(
				childAt
			)
			// Attached holders whose item was removed keep their position; cached holders are not
			// checked for that.
			if (childViewHolderInt != null && !childViewHolderInt.isRemoved()) {
				val position = childViewHolderInt.mPosition
				if (position >= positionStart) {
					if (RecyclerView.sVerboseLoggingEnabled) {
						val sb3 = StringBuilder()
						sb3.append(
							"offsetPositionRecordsForInsert attached child "
						)
						sb3.append(
							childIndex
						)
						sb3.append(
							" holder "
						)
						sb3.append(
							childViewHolderInt
						)
						sb3.append(" now at position ")
						sb3.append(
							childViewHolderInt.mPosition + itemCount
						)
						Log.d(
							"RecyclerView",
							sb3.toString()
						)
					}
					childViewHolderInt.offsetPosition(
						itemCount,
						false
					)
					// Only an attached holder that actually shifted marks the structure as
					// changed.
					recyclerView.mState.mStructureChanged = true
				}
			}
			childIndex++
		}
		val cachedViews = recyclerView.mRecycler.mCachedViews

		for (cacheIndex in 0 until cachedViews.size) {
			val holder = cachedViews[cacheIndex] ?: continue
			if (holder.mPosition < positionStart) {
				continue
			}
			if (RecyclerView.sVerboseLoggingEnabled) {
				val sb4 = StringBuilder()
				sb4.append(
					"offsetPositionRecordsForInsert cached "
				)
				sb4.append(
					cacheIndex
				)
				sb4.append(
					" holder "
				)
				sb4.append(
					holder
				)
				sb4.append(" now at position ")
				sb4.append(
					holder.mPosition + itemCount
				)
				Log.d(
					"RecyclerView",
					sb4.toString()
				)
			}
			holder.offsetPosition(
				itemCount,
				false
			)
		}
		// Like the move case, ends by requesting layout and flagging that items were added or
		// removed.
		recyclerView.requestLayout()
		recyclerView.mItemsAddedOrRemoved = true
	}

	/**
	 * Marks holders in [positionStart, positionStart + itemCount) as needing an update. For
	 * example, 3 and 2 cover positions 3 and 4, and a zero or negative count covers none. Attached
	 * holders keep their views and collect payloads, while matching cached holders are flagged and
	 * then recycled out of the cache.
	 */
	fun notifyItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
		val recyclerView = delegate as RecyclerView

		val childHelper = recyclerView.mChildHelper
		val childCount = childHelper.getUnfilteredChildCount()
		val positionEnd = positionStart + itemCount
		for (childIndex in 0 until childCount) {
			val childAt = childHelper.getUnfilteredChildAt(
				childIndex
			)
			val childViewHolderInt = RecyclerView.getChildViewHolderInt(
				childAt
			)
			if (childViewHolderInt != null && !childViewHolderInt.isRemoved()) {
				val position = childViewHolderInt.mPosition
				if (position >= positionStart) {
					if (position < positionEnd) {
						// Attached holders that are not removed and fall in range get the update
						// flag, and their layout params have their insets marked dirty.
						childViewHolderInt.addFlags(
							RecyclerView.ViewHolder.FLAG_UPDATE
						)
						// Once a full rebind is marked, later payloads for that holder are no longer
						// collected.
						if (payload == null) {
							// no payload means a full rebind
							childViewHolderInt.addFlags(
								RecyclerView.ViewHolder.FLAG_ADAPTER_FULLUPDATE
							)
						} else if ((RecyclerView.ViewHolder.FLAG_ADAPTER_FULLUPDATE and childViewHolderInt.mFlags) == 0) {
							// The list is created on first use and exposed in mUnmodifiedPayloads only through an
							// unmodifiable view.
							if (childViewHolderInt.mPayloads == null) {
								childViewHolderInt.mPayloads = ArrayList()
								childViewHolderInt.mUnmodifiedPayloads = Collections.unmodifiableList(
									childViewHolderInt.mPayloads
								)
							}
							childViewHolderInt.mPayloads.add(
								payload
							)
						}
						(childAt.layoutParams as RecyclerView.LayoutParams).mInsetsDirty = true
					}
				}
			}
		}

		val recycler = recyclerView.mRecycler
		val cachedViews = recycler.mCachedViews

		// walked from the end because matching entries are removed from the cache
		for (cacheIndex in cachedViews.size - 1 downTo 0) {
			val holder = cachedViews[cacheIndex]
			if (holder == null) continue
			val position: Int = holder.mPosition
			if (position >= positionStart) {
				if (position < positionEnd) {
					holder.addFlags(
						RecyclerView.ViewHolder.FLAG_UPDATE
					)
					recycler.recycleCachedViewAt(
						cacheIndex
					)
				}
			}
		}
		// Only sets mItemsChanged; unlike the insert and move methods, it requests no layout.
		recyclerView.mItemsChanged = true
	}

	/**
	 * The four ContentInfo accessors read straight from the wrapped platform object, which the
	 * type 0 constructor rejects when null.
	 */
	override fun getFlags(): Int {
		return (delegate as ContentInfo).flags
	}

	override fun getWrapped(): ContentInfo {
		return delegate as ContentInfo
	}

	override fun getSource(): Int {
		return (delegate as ContentInfo).source
	}

	override fun getClip(): ClipData {
		return (delegate as ContentInfo).clip
	}

	/**
	 * Only type 0 gets the ContentInfoCompat{...} form; every other type falls back to
	 * Any.toString.
	 */
	override fun toString(): String {
		return when (type) {
			0 -> "ContentInfoCompat{${delegate as ContentInfo}}"
			else -> super.toString()
		}
	}
}
