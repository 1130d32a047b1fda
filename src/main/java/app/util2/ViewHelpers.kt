/*
 * Lets a subclass place its root view in a ConstraintLayout. The subclass binds a model and adds
 * itself to the parent, and the constraint methods edit a ConstraintSet. Those edits either pin
 * the root view to the parent with view 2131363378 stacked on it, or move the root view below the
 * parent's bottom edge. The companion object holds independent static helpers that share no state
 * apart from MAX_BUFFER_SIZE: window-insets padding, Sentry hint lookups, chunked stream reading,
 * walks over Kotlin type descriptors, JSON coder checks, subtitle cue sizing, and dialog, sharing
 * and text builders. Its last three functions are Compose image composables: asyncImage resolves
 * an ImageRequest and a remembered painter and then calls asyncImageContent, and each records
 * argument changes in 3-bit slots of an int before deciding whether to skip.
 */
package app.util2

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.os.Trace
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.transition.AutoTransition
import android.transition.Transition
import android.transition.TransitionManager
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.compose.ui.draw.paint
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.text.Cue
import coil3.compose.internal.ContentPainterElement
import coil3.request.ImageRequest
import coil3.size.SizeResolver
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import androidx.compose.runtime.saveable.Saver
import io.sentry.Hint
import io.sentry.hints.ApplyScopeData
import io.sentry.hints.Backfillable
import io.sentry.hints.Cached
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import ru.alfabank.mobile.android.serverdrivenui.adapter.RuntimeTypeAdapterFactory
import ru.alfabank.mobile.front.middle.schema.presets.PresetsComponent
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.LinkedHashSet
import kotlin.reflect.KClass
import activitychecks.ActivityChecks
import app.util.CommonHelpers
import attachlisteners.RequestInsetsOnAttach
import composehelpers.CompositionHelpers
import currency.CurrencyCode
import currencyicons.CurrencyIcon
import dialogmodel.DialogModel
import errors.ErrorReporter
import filesharing.FileSharer
import filesharing.MimeType
import fragmentlookup.FragmentLookup
import insetsblock.InsetsPaddingBlock
import layoutproviders.LayoutProvider
import loaderparams.LoaderParams
import loaders.Loader
import loaders.LoaderFactory
import modeldialog.ModelDialogArguments
import modeldialog.ModelDialogFragment
import panelmodels.PanelModel
import semanticslambdas.ContentDescriptionSetter
import shared.SharedHelpers
import spanfactory.SpannedTexts
import spans.SpannedText
import stateactionfactory.StateActionFactory
import stateactions.StateAction
import statemodels.ActiveState
import styledtext.StyledTextAction
import themeattrs.ThemeAttrs
import viewlambdas.CurrencyIconSpanAction
import viewlambdas.InsetsPaddingListener
import viewlambdas.TargetInsetsPaddingBlock

/**
 * Subclasses must supply the model binding, the insertion into a parent, the layout provider and
 * the root view. Every other member has a default built on getRootView, so a subclass that
 * overrides nothing else is positioned by the root view's own id.
 */
abstract class ViewHelpers {

    abstract fun bindModel(model: PanelModel)
    abstract fun addToParent(parent: ConstraintLayout)

    /**
     * The default ignores the sign-in options and returns the shared immutable empty list, so
     * callers must not try to add to the result.
     */
    open fun getRequiredScopes(googleSignInOptions: GoogleSignInOptions): List<Any> {
        return Collections.emptyList<Any>()
    }

    abstract fun getLayoutProvider(): LayoutProvider

    abstract fun getRootView(): View

    open fun getTitle(): String? {
        return null
    }

    /**
     * applyConstraints and applyFullConstraints use this id as the anchor for the bottom of view
     * 2131363378. An override therefore changes which view that one sits above, while the root
     * view itself is still constrained by getRootView().id.
     */
    open fun getViewId(): Int {
        return getRootView().id
    }

    open fun getSubtitle(): String? {
        return null
    }

    /**
     * Pins the root view's bottom, start and end to the parent, then hangs the bottom of view
     * 2131363378 on the top of getViewId(), so that view ends right where the panel begins. The
     * parent argument is not read. The edits reach the screen only once the caller applies the
     * set.
     */
    open fun applyConstraints(parent: ConstraintLayout, set: ConstraintSet) {
        set.connect(getRootView().id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        set.connect(getRootView().id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        set.connect(getRootView().id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        set.connect(2131363378, ConstraintSet.BOTTOM, getViewId(), ConstraintSet.TOP)
    }

    /**
     * Clears both bottom links before adding the top link. If the root view kept its
     * bottom-to-parent-bottom link alongside the new top-to-parent-bottom link, ConstraintLayout
     * would hold it between two anchors instead of pushing it past the bottom edge. View
     * 2131363378 is left with no bottom link at all.
     */
    open fun applyTopConstraints(parent: ConstraintLayout, set: ConstraintSet) {
        set.clear(2131363378, ConstraintSet.BOTTOM)
        set.clear(getRootView().id, ConstraintSet.BOTTOM)
        set.connect(getRootView().id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
    }

    /**
     * Same steps as applyTopConstraints, plus a final link that reattaches the bottom of view
     * 2131363378 to the parent's bottom. That view then reaches the bottom edge once the root view
     * has been moved below it.
     */
    open fun applyBottomConstraints(parent: ConstraintLayout, set: ConstraintSet) {
        set.clear(2131363378, ConstraintSet.BOTTOM)
        set.clear(getRootView().id, ConstraintSet.BOTTOM)
        set.connect(getRootView().id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        set.connect(2131363378, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
    }

    /**
     * Unlike applyConstraints, this first clears the bottom of view 2131363378 and only then
     * reconnects it to the top of getViewId(), so a bottom link left by applyBottomConstraints is
     * replaced rather than combined.
     */
    open fun applyFullConstraints(parent: ConstraintLayout, set: ConstraintSet) {
        set.clear(2131363378, ConstraintSet.BOTTOM)
        set.connect(getRootView().id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        set.connect(getRootView().id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        set.connect(getRootView().id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        set.connect(2131363378, ConstraintSet.BOTTOM, getViewId(), ConstraintSet.TOP)
    }

    open fun onReset() {
    }

    /**
     * The counterpart of addToParent. Only the root view is removed, and onReset is not called
     * here.
     */
    open fun removeFromParent(parent: ConstraintLayout) {
        parent.removeView(getRootView())
    }

    /**
     * Passes every argument unchanged to createClient. By default that throws
     * UnsupportedOperationException, so a subclass that is asked for a client must override one of
     * the two methods.
     */
    open fun buildClient(
        context: Context,
        looper: Looper,
        clientSettings: c9.b_2,
        options: Any?,
        connectionCallbacks: d7.k,
        connectionFailedListener: d7.l
    ): d7.c_2 {
        return createClient(context, looper, clientSettings, options, connectionCallbacks, connectionFailedListener)
    }

    open fun createClient(
        context: Context,
        looper: Looper,
        clientSettings: c9.b_2,
        options: Any?,
        connectionCallbacks: d7.k,
        connectionFailedListener: d7.l
    ): d7.c_2 {
        throw UnsupportedOperationException("buildClient must be implemented")
    }

    /**
     * The helpers below are stateless. The only stored value is MAX_BUFFER_SIZE, which
     * readAllBytes uses.
     */
    companion object {

        /**
         * Bit 8 of mask drops the callback, and the third factory argument is always false.
         * Example: with mask 9, 9 and 8 is 8, so the loader is created with a null callback; with
         * mask 1 the callback is passed on.
         */
        @JvmStatic
        fun buildLoader(
            factory: LoaderFactory,
            activity: FragmentActivity,
            params: LoaderParams,
            callback: Function2<Any?, Any?, Any?>?,
            mask: Int
        ): Loader {
            return factory.create(
                activity,
                params,
                false,
                if (mask and 8 != 0) null else callback
            )
        }

        @JvmStatic
        fun getCallerMethodLocation(): String {
            val stackTrace = Throwable().stackTrace
            val element = stackTrace[1]
            return ".(${element.fileName}:${element.lineNumber}) ${element.methodName}()"
        }

        /**
         * Takes frame 1 for the same reason as getCallerMethodLocation, but omits the method name:
         * ".(Panel.kt:42)".
         */
        @JvmStatic
        fun getCallerLocation(): String {
            val stackTrace = Throwable().stackTrace
            val element = stackTrace[1]
            return ".(${element.fileName}:${element.lineNumber})"
        }

        /**
         * qualifiedName is null for local and anonymous classes, and string concatenation turns
         * that into "null_cache_key". Every such class therefore maps to the same key.
         */
        @JvmStatic
        fun getCacheKey(clazz: KClass<*>): String {
            return clazz.qualifiedName + "_cache_key"
        }

        /**
         * The base class, the field name "preset" and the component's default preset name go to
         * the factory constructor. Each preset's class is then registered under its name, in the
         * order of component.presets.
         */
        @JvmStatic
        fun createPresetsAdapterFactory(component: PresetsComponent): RuntimeTypeAdapterFactory {
            val factory = RuntimeTypeAdapterFactory(component.clazz, "preset", component.defaultPresetName)
            for (preset in component.presets) {
                factory.registerSubtype(preset.clazz, preset.name)
            }
            return factory
        }

        /**
         * The view's padding is copied into a Rect at call time and handed to the listener
         * together with block, so later inset passes receive the padding as it was before this
         * call. Insets are only dispatched to attached views, so a detached view defers the
         * request to an attach-state listener instead of requesting now.
         */
        @JvmStatic
        fun applyWindowInsetsPadding(view: View, block: InsetsPaddingBlock) {
            val attrs = Rect(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
            ViewCompat.setOnApplyWindowInsetsListener(
                view,
                InsetsPaddingListener(
                    block,
                    attrs,
                    1
                )
            )

            if (view.isAttachedToWindow) {
                ViewCompat.requestApplyInsets(view)
            } else {
                view.addOnAttachStateChangeListener(
                    RequestInsetsOnAttach(1)
                )
            }
        }

        @JvmStatic
        fun applyTargetInsetsPadding(view: View, mask: Int, consume: Boolean) {
            // Bit 2 of mask overrides the caller's flag. Example: mask 2 with consume true still
            // builds the block with false.
            val consumeInsets = if (mask and 2 != 0) false else consume
            applyWindowInsetsPadding(view, TargetInsetsPaddingBlock(view, consumeInsets, 2))
        }

        /**
         * beginDelayedTransition must run before block. It captures the current layout, and the
         * changes block makes are then animated over 100 ms on the next layout pass. If the order
         * is reversed, nothing animates.
         */
        @JvmStatic
        fun runWithDelayedTransition(viewGroup: ViewGroup, block: () -> Unit) {
            val transition: Transition = AutoTransition()
            transition.setDuration(100L)
            TransitionManager.beginDelayedTransition(viewGroup, transition)
            block()
        }

        /**
         * Stores obj under the same "sentry:typeCheckHint" key that getHint reads, so
         * hasHintOfType and isCrashHint later test obj's class.
         */
        @JvmStatic
        fun createHints(obj: Any?): Hint {
            val scopedData = Hint()
            scopedData.set("sentry:typeCheckHint", obj)
            return scopedData
        }

        @JvmStatic
        fun setPaddings(view: View, start: Int, top: Int, end: Int, bottom: Int) {
            view.setPadding(start, top, end, bottom)
        }

        /**
         * Bit 2 of fieldsSet keeps the current top padding and bit 8 keeps the current bottom
         * padding. Left and right always keep their current values. Example: fieldsSet 10 sets
         * both bits, so top and bottom are ignored and the padding does not change; fieldsSet 0
         * applies both arguments.
         */
        @JvmStatic
        fun setVerticalPadding(top: Int, bottom: Int, fieldsSet: Int, view: View) {
            var paddingTop = top
            var paddingBottom = bottom

            if (fieldsSet and 2 != 0) {
                paddingTop = view.paddingTop
            }
            if (fieldsSet and 8 != 0) {
                paddingBottom = view.paddingBottom
            }
            setPaddings(view, view.paddingLeft, paddingTop, view.paddingRight, paddingBottom)
        }

        /**
         * save is wrapped in B0.ListSave, and restore is cast without a check to a function taking
         * Any. A restore function that expects a different type fails only when it is invoked.
         */
        @JvmStatic
        fun createListSaver(
            save: Function2<Any?, Any?, Any?>,
            restore: Function1<*, *>
        ): Saver<Any?, Any> {
            @Suppress("UNCHECKED_CAST")
            return Saver(B0.ListSave(save), restore as Function1<Any, Any?>)
        }

        @JvmStatic
        fun getResourceNameSafe(context: Context, resourceId: Int): String {
            return try {
                // -1 maps to "UNKNOWN" without a lookup. Any other id that the resources cannot
                // resolve throws, and the catch turns it into
                // CommonHelpers.newSizedBuffer(resourceId, "?").
                if (resourceId == -1) "UNKNOWN" else context.resources.getResourceEntryName(resourceId)
            } catch (ignored: Exception) {
                CommonHelpers.newSizedBuffer(resourceId, "?")
            }
        }

        /**
         * Any failure of the lookup, including a view without an id (View.NO_ID, -1), gives
         * "UNKNOWN" instead of an exception.
         */
        @JvmStatic
        fun getViewResourceName(view: View): String =
            try {
                view.context.resources.getResourceEntryName(view.id)
            } catch (e: Exception) {
                "UNKNOWN"
            }

        /**
         * Reads builtIns from the type's constructor. No other lookup happens here.
         */
        @JvmStatic
        fun getBuiltIns2(type: Pf.KotlinType): Xe.KotlinBuiltIns = type.constructor.builtIns

        /**
         * Returns whatever props.get yields for key. No default or inherited value is applied
         * here.
         */
        @JvmStatic
        fun getLocalValue(map: k1.SemanticsConfiguration, key: k1.SemanticsPropertyKey<*>): Any? {
            return map.props.get(key)
        }

        /**
         * Only -1 short-circuits to "UNDEFINED". Any other state casts motionLayout to View, so it
         * must be non-null then, and an id unknown to the resources throws, because nothing here
         * catches it, unlike getResourceNameSafe.
         */
        @JvmStatic
        fun getLayoutResourceName(layoutState: Int, motionLayout: MotionLayout?): String {
            return if (layoutState == -1) "UNDEFINED" else (motionLayout as View).context.resources.getResourceEntryName(
                layoutState
            )
        }

        /**
         * Returns the first upper bound whose classifier is a class of any kind other than
         * interface or annotation class, and otherwise the first bound in declaration order.
         * Example: bounds [Runnable, AbstractList<E>] give AbstractList<E>; [Runnable,
         * Comparable<T>] give Runnable. An empty bound list makes first() throw
         * NoSuchElementException.
         */
        @JvmStatic
        fun getPrimaryUpperBound(typeParameter: af.TypeParameterDescriptor): Pf.KotlinType {
            var firstClassBound: Pf.KotlinType? = null

            // Проходим по всем upperBounds
            for (bound in typeParameter.upperBounds) {
                val classifier = bound.constructor.declarationDescriptor
                if (classifier is af.ClassDescriptor) {
                    if (classifier.kind != af.ClassKind.INTERFACE && classifier.kind != af.ClassKind.ANNOTATION_CLASS) {
                        // Нашли класс
                        firstClassBound = bound
                        break
                    }
                }
            }

            return firstClassBound ?: typeParameter.upperBounds.first() // если не нашли класс, вернем первый bound
        }

        /**
         * A bound counts only when it mentions the parameter's own type constructor, as in T :
         * Comparable<T>. Such a bound satisfies the check when target is null or equals the
         * bound's constructor. Example: for T : Comparable<T> with target Comparable the result is
         * true; for T : Number every bound is skipped and the result is false.
         */
        @JvmStatic
        fun hasSatisfyingUpperBound(
            typeParameter: af.TypeParameterDescriptor,
            target: Pf.TypeConstructor?,
            visitedTypes: Set<af.TypeParameterDescriptor?>?
        ): Boolean {
            for (upperBound in typeParameter.upperBounds) {
                // Проверяем, содержит ли upperBound конструктор типа параметра
                if (!containsTypeConstructor(
                        upperBound,
                        (typeParameter as af.ClassifierDescriptor).defaultType.constructor,
                        visitedTypes
                    )
                ) {
                    continue
                }

                if (target == null || upperBound.constructor == target) {
                    return true
                }
            }
            return false
        }

        /**
         * Bit 2 of mask replaces target with null, so any self-referencing bound is enough.
         * visitedTypes is always null here, so no type argument is skipped during the search.
         */
        @JvmStatic
        fun hasSatisfyingUpperBound(typeParameter: af.TypeParameterDescriptor, target: Pf.TypeConstructor?, mask: Int): Boolean {
            return hasSatisfyingUpperBound(typeParameter, if (mask and 2 != 0) null else target, null)
        }

        /**
         * Weights red, green and blue by 0.299, 0.587 and 0.114 to get a luma from 0 to 255, and
         * calls the colour dark when the luma is below 127.5. Alpha is ignored. Example: grey
         * 0x888888 has luma 136, and 1 - 136/255 ≈ 0.47, so false; pure blue has luma 29.07,
         * giving 0.89, so true.
         */
        @JvmStatic
        fun isDarkColor(color: Int): Boolean {
            val red = Color.red(color) * 0.299
            val redGreen = Color.green(color) * 0.587 + red
            return 1 - (Color.blue(color) * 0.114 + redGreen) / 255 > 0.5
        }

        @JvmStatic
        fun shareFile(
            sharer: FileSharer,
            context: FragmentActivity,
            uri: Uri,
            mimeType: MimeType,
            title: String
        ) {
            val type: String = mimeType.asString()
            // The URI goes both into EXTRA_STREAM and into the ClipData below. The read-permission
            // flag applies to the intent's data and ClipData, and it is the ClipData copy that
            // lets the chosen app open the stream.
            val intent = Intent(Intent.ACTION_SEND).setType(type)
                .putExtra(Intent.EXTRA_STREAM, uri).addFlags(
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            intent.clipData = ClipData(
                null as CharSequence?,
                arrayOf<String?>(type),
                ClipData.Item(uri)
            )
            // setFlags on the chooser replaces its flags with FLAG_ACTIVITY_NEW_TASK. The subject
            // extra is set to null explicitly, and title is shown as the chooser's title.
            context.startActivity(
                Intent.createChooser(
                    intent.putExtra(Intent.EXTRA_SUBJECT, null as String?),
                    title
                ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }

        @JvmStatic
        fun getHint(s: Hint): Any? {
            val hintKey = "sentry:typeCheckHint"
            var hintValue: Any? = null
            // The read holds the monitor of the Hint instance itself, so it waits for any other
            // code that synchronizes on the same object.
            synchronized(s) {
                hintValue = s.get(hintKey)
                return hintValue
            }
        }

        /**
         * isInstance returns false for null, so a hint with nothing stored under the type-check
         * key never matches. Subclasses of clazz do match.
         */
        @JvmStatic
        fun hasHintOfType(scopedData: Hint, clazz: Class<*>): Boolean {
            return clazz.isInstance(getHint(scopedData))
        }

        @JvmStatic
        fun findParentView(connection: InputConnection?, info: EditorInfo, view: TextView) {
            // The walk only runs when a connection exists and the editor has no hint text. It
            // stops at the first ancestor that is not a View, which is where the view hierarchy
            // hands over to its ViewParent root.
            if (connection != null && info.hintText == null) {
                var parent: Any? = view.parent
                while (parent is View) {
                    parent = parent.parent
                }
            }
        }

        /**
         * The first ActiveState in list order decides the branch, and later ones are ignored. The
         * whole list, other states included, is still passed to the factory. An empty list goes to
         * forStates.
         */
        @JvmStatic
        fun selectStateAction(factory: StateActionFactory, states: List<Any?>): StateAction {
            val activeState = states.filterIsInstance<ActiveState>().firstOrNull()

            return if (activeState != null) {
                factory.forActiveState(activeState, states)
            } else {
                factory.forStates(states)
            }
        }

        /**
         * The exception and its cause chain are collected outermost first and reported in reverse,
         * so the deepest cause is reported first. Example: A caused by B reports B, then A. Every
         * report carries the same id string, and each wrapper copies the stack trace of the
         * exception it wraps and keeps that exception as its cause.
         */
        @JvmStatic
        fun reportBiometricError(reporter: ErrorReporter, originalCause: Exception) {
            val e: MutableList<Throwable> = mutableListOf<Throwable>(originalCause)
            var cause = originalCause.cause
            while (cause != null) {
                e.add(cause)
                cause = cause.cause
            }
            val s = CommonHelpers.randomIdString("toString(...)")
            for (e2 in e.reversed()) {
                reporter.report(
                    if (e2.message != null) {
                        Throwable(
                            "Unknown biometric error with id $s - ${
                                e2.javaClass.toString()
                            }: ${e2.message}", e2
                        )
                    } else {
                        Throwable(
                            "Unknown biometric error with id $s - ${
                                e2.javaClass.toString()
                            }", e2
                        )
                    }.apply {
                        stackTrace = e2.stackTrace
                    })
            }
        }

        /**
         * Worked cases for the comment below: no stored hint gives true; a Cached hint gives
         * false; a hint that is both Cached and ApplyScopeData gives true.
         */
        @JvmStatic
        fun isCrashHint(s: Hint): Boolean {
            // && binds tighter than ||. This is true when the hint is neither Cached nor
            // Backfillable, or whenever it is ApplyScopeData.
            return !hasHintOfType(
                s,
                Cached::class.java
            ) && !hasHintOfType(s, Backfillable::class.java) || hasHintOfType(
                s,
                ApplyScopeData::class.java
            )
        }

        @JvmStatic
        fun showModelDialog(
            activity: FragmentActivity,
            model: DialogModel,
            requestKey: String,
            isCancelable: Boolean,
            tag: String?
        ) {
            // Nothing is shown when the activity is unavailable or a ModelDialogFragment with the
            // same tag is already attached. This keeps repeated calls from stacking identical
            // dialogs.
            if (!ActivityChecks.isUnavailable(activity) && FragmentLookup.findByTag(
                    activity,
                    "getSupportFragmentManager(...)",
                    ModelDialogFragment::class,
                    tag
                ) == null
            ) {
                val dialog = ModelDialogFragment()
                // Arguments must be attached before the fragment is shown, so this step precedes
                // h1 and showDialog.
                SharedHelpers.applyArguments(dialog, ModelDialogArguments(model, -1, requestKey, tag, isCancelable))
                dialog.h1(-1, null)
                val fragmentManager = activity.supportFragmentManager
                SharedHelpers.showDialog(dialog, fragmentManager, tag)
            }
        }

        @JvmStatic
        fun isFromHybridSdk(s: Hint): Boolean {
            // Comparing from the Boolean.TRUE side makes a missing value count as false, because
            // null never equals TRUE. Only a stored true returns true.
            return java.lang.Boolean.TRUE == s.getAs("sentry:isFromHybridSdk", java.lang.Boolean::class.java)
        }

        /**
         * Chunk sizes start at 128, because highestOneBit(0) is 0 and max(128, 0) is 128, which is
         * below 8192. They then run 128, 512, 2048, 8192, 16384 and so on. Each chunk is filled
         * completely before the next is allocated, so only the last can be partly filled, and
         * joinChunks relies on this.
         */
        @JvmStatic
        fun readAllBytes(input: InputStream): ByteArray {
            val bufs = ArrayDeque<ByteArray>(20)
            val bufSize = 8192
            var buflen = Math.min(bufSize, Math.max(128, Integer.highestOneBit(0) * 2))
            var totalRead = 0
            // 2147483639 is Int.MAX_VALUE - 8, the same value as MAX_BUFFER_SIZE.
            while (totalRead < 2147483639) {
                // The last chunk is shortened so that totalRead can never pass the cap.
                val nextBuffSize = Math.min(buflen, 2147483639 - totalRead)
                val buf = ByteArray(nextBuffSize)
                bufs.add(buf)
                var read = 0
                while (read < nextBuffSize) {
                    // read may return fewer bytes than requested, so the inner loop keeps reading
                    // into the rest of the same chunk.
                    val r = input.read(buf, read, nextBuffSize - read)
                    if (r == -1) {
                        // End of stream returns what has been read so far. An empty stream leaves
                        // one 128-byte chunk with totalRead 0, which joinChunks turns into an
                        // empty array.
                        return joinChunks(bufs, totalRead)
                    }
                    read += r
                    totalRead += r
                }
                // the next buffer grows fourfold below 4096 bytes and twofold above, saturating at Int.MAX_VALUE
                val grown = buflen.toLong() * (if (buflen < 4096) 4 else 2)
                buflen = if (grown > Int.MAX_VALUE) {
                    Int.MAX_VALUE
                } else if (grown < Int.MIN_VALUE) {
                    Int.MIN_VALUE
                } else {
                    grown.toInt()
                }
            }

            // MAX_BUFFER_SIZE is reached: read one more byte to see whether the input has more data
            if (input.read() != -1) {
                throw OutOfMemoryError("input is too large to fit in a byte array")
            }
            return joinChunks(bufs, MAX_BUFFER_SIZE)
        }

        @JvmStatic
        fun joinChunks(bufs: ArrayDeque<ByteArray>, totalRead: Int): ByteArray {
            if (bufs.isEmpty()) {
                return ByteArray(0)
            }
            var buf = bufs.remove()
            // A first chunk filled exactly is returned as is, with no copy.
            if (buf.size == totalRead) return buf // Input was a single buffer

            val result = Arrays.copyOf(buf, totalRead)
            // When totalRead is smaller than the first chunk, offset is negative, the loop is
            // skipped, and copyOf has already cut the result down.
            var offset = totalRead - buf.size
            while (offset > 0) {
                buf = bufs.remove()
                val copy = Math.min(offset, buf.size)
                System.arraycopy(buf, 0, result, totalRead - offset, copy)
                offset -= copy
            }
            return result
        }

        /**
         * The cap used by readAllBytes when the stream reaches the limit.
         */
        private val MAX_BUFFER_SIZE = Int.MAX_VALUE - 8

        @JvmStatic
        fun isSubtypeOf(type: Pf.KotlinType, superType: Pf.KotlinType): Boolean {
            // Uses the default instance of the type checker with no extra configuration.
            return Qf.NewKotlinTypeChecker.Default.isSubtypeOf(type, superType)
        }

        @JvmStatic
        fun containsTypeConstructor(
            candidateType: Pf.KotlinType,
            target: Pf.TypeConstructor,
            visitedTypes: Set<af.TypeParameterDescriptor?>?
        ): Boolean {
            // Проверка на совпадение конструктора типа
            if (candidateType.constructor == target) return true

            // Получаем параметры типа классификатора
            val parametersOfType = (candidateType.constructor.declarationDescriptor as? af.ClassifierDescriptorWithTypeParameters)?.declaredTypeParameters

            // Проверяем всех аргументов (non-star), ищем тайпконструкторы
            for ((index, projection) in candidateType.arguments.withIndex()) {
                val typeParameter = parametersOfType?.getOrNull(index)
                // Пропускаем уже посещённые параметры типа
                if (typeParameter != null &&
                    visitedTypes != null &&
                    visitedTypes.contains(typeParameter)
                ) continue

                if (!projection.isStarProjection &&
                    containsTypeConstructor(projection.type, target, visitedTypes)
                ) return true
            }

            return false
        }

        /**
         * Collects into boundTypes every type parameter reached from type that is not the target.
         * The LinkedHashSet removes duplicates and keeps the order of discovery. The target itself
         * is only expanded when type is the target at the top level. Example: target T with T :
         * Comparable<U> visits Comparable<U> and adds U.
         */
        @JvmStatic
        fun collectBoundTypes(
            type: Pf.KotlinType,
            targetType: Pf.SimpleType,
            boundTypes: LinkedHashSet<Any?>,
            visitedTypes: Set<af.TypeParameterDescriptor?>?
        ) {
            when (val classifier = type.constructor.declarationDescriptor) {
                is af.TypeParameterDescriptor -> {
                    // Если конструктор типа не совпадает с целевым
                    if (type.constructor != targetType.constructor) {
                        boundTypes.add(classifier)
                    } else {
                        // Рекурсивно обрабатываем его upper bounds
                        for (upperBound in classifier.upperBounds) {
                            collectBoundTypes(
                                upperBound,
                                targetType,
                                boundTypes,
                                visitedTypes
                            )
                        }
                    }
                }

                else -> {
                    // Обрабатываем дженерик-аргументы, например A<T1>, B<T2>
                    val typeParameters = (type.constructor.declarationDescriptor as? af.ClassifierDescriptorWithTypeParameters)?.declaredTypeParameters

                    for ((index, projection) in type.arguments.withIndex()) {
                        val typeParameter = typeParameters?.getOrNull(index)

                        // An argument is skipped when its parameter was visited, when it is a star
                        // projection, when its classifier is already collected, or when it is the
                        // target itself. A nested target is therefore never expanded into its
                        // bounds.
                        if ((typeParameter == null || visitedTypes == null || !visitedTypes.contains(
                                typeParameter
                            )) &&
                            !projection.isStarProjection &&
                            !boundTypes.contains(projection.type.constructor.declarationDescriptor) &&
                            projection.type
                                .constructor != targetType.constructor
                        ) {

                            collectBoundTypes(
                                projection.type,
                                targetType,
                                boundTypes,
                                visitedTypes
                            )
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun makeTypeNullable(type: Pf.KotlinType): Pf.UnwrappedType {
            // Passing true asks for the nullable form of type.
            return Pf.TypeUtils.makeNullableAsSpecified(type, true);
        }

        /**
         * Use-site variance that repeats the parameter's declared variance is dropped. Example:
         * OUT_VARIANCE on a parameter declared out gives INVARIANT. A null parameter never
         * matches, because null?.variance is null, so the requested kind is kept.
         */
        @JvmStatic
        fun createTypeProjection(
            type: Pf.KotlinType,
            projectionKind: Pf.Variance,
            typeParameter: af.TypeParameterDescriptor?
        ): Pf.TypeProjection {
            return Pf.TypeProjection(
                type,
                if (typeParameter?.variance == projectionKind) Pf.Variance.INVARIANT else projectionKind
            );
        }

        @JvmStatic
        fun clearTextSizeSpans(builder: Cue.Builder) {
            builder.setTextSize(Cue.DIMEN_UNSET, builder.textSizeType)
            builder.setTextSize(builder.textSize, Cue.TYPE_UNSET)

            if (builder.text is Spanned) {
                // copy on write
                if (builder.text !is Spannable) {
                    builder.setText(SpannableString.valueOf(builder.text))
                }

                val spannable: Spannable = builder.text as Spannable
                val end: Int = spannable.length

                val spans: Array<Any> = spannable.getSpans(0, end, Any::class.java)
                for (`object` in spans) {
                    if (`object` is AbsoluteSizeSpan || `object`  is RelativeSizeSpan) {
                        spannable.removeSpan(`object`)
                    }
                }
            }
        }

        @JvmStatic
        fun scaleSize(sourceSize: Float, sourceDimen: Int, rawViewHeight: Int, viewHeightMinusPadding: Int): Float {
            // The unset size (-Float.MAX_VALUE) passes straight through.
            if (sourceSize == Cue.DIMEN_UNSET) {
                return Cue.DIMEN_UNSET
            }

            var multiplier = 1.0f
            // A fractional size scales by the height inside the padding, or by the whole height
            // when it ignores padding; an absolute size is kept, and any other type yields the
            // unset value. Example: 0.05 with height 2000 gives 100.
            when (sourceDimen) {
                Cue.TEXT_SIZE_TYPE_FRACTIONAL -> multiplier = viewHeightMinusPadding.toFloat()
                Cue.TEXT_SIZE_TYPE_FRACTIONAL_IGNORE_PADDING -> multiplier = rawViewHeight.toFloat()
                Cue.TEXT_SIZE_TYPE_ABSOLUTE -> return sourceSize
                else -> {
                    return Cue.DIMEN_UNSET
                }
            }

            return sourceSize * multiplier
        }

        @JvmStatic
        fun asTypeProjection(type: Pf.KotlinType): Pf.TypeProjection {
            // Wraps the type in a projection built with the single-argument constructor, without
            // an explicit variance.
            return Pf.TypeProjection(type);
        }

        /**
         * Replaces each type argument with a projection built from the constructor's own declared
         * parameter. Example: Foo<String> becomes Foo<T> for class Foo<T>. A flexible type has its
         * lower and upper bounds rewritten separately and then recombined. A type without
         * parameters or without a declaration descriptor is kept as it is.
         */
        @JvmStatic
        fun withSubstitutedParameters(type: Pf.KotlinType): Pf.UnwrappedType {
            val unwrapped = type.unwrap();
            val replaced: Pf.KotlinType = when (unwrapped) {
                is Pf.FlexibleType -> {
                    var lowerBound: Pf.SimpleType = unwrapped.lowerBound
                    if (lowerBound.constructor.parameters.isNotEmpty() && lowerBound.constructor.declarationDescriptor != null) {
                        val projections = lowerBound.constructor.parameters.map { Pf.TypeProjection(it) }
                        lowerBound = Pf.TypeFactory.replace(lowerBound, projections, null, 2)
                    }
                    var upperBound: Pf.SimpleType = unwrapped.upperBound
                    if (upperBound.constructor.parameters.isNotEmpty() && upperBound.constructor.declarationDescriptor != null) {
                        val projections = upperBound.constructor.parameters.map { Pf.TypeProjection(it) }
                        upperBound = Pf.TypeFactory.replace(upperBound, projections, null, 2)
                    }
                    Pf.TypeFactory.flexibleType(lowerBound, upperBound)
                }

                is Pf.SimpleType -> {
                    if (unwrapped.constructor.parameters.isNotEmpty() && unwrapped.constructor.declarationDescriptor != null) {
                        val projections = unwrapped.constructor.parameters.map { Pf.TypeProjection(it) }
                        Pf.TypeFactory.replace(unwrapped, projections, null, 2)
                    } else {
                        unwrapped
                    }
                }
            }
            // The result takes its enhancement from the original unwrapped type, so the rewrite
            // keeps that information.
            return Pf.TypeFactory.inheritEnhancement(replaced as Pf.UnwrappedType, unwrapped);
        }

        @JvmStatic
        fun replaceAnnotations(type: Pf.KotlinType, newAnnotations: bf.Annotations): Pf.KotlinType {
            // The original instance is returned only when both annotation sets are empty.
            // Otherwise the unwrapped type is returned with new attributes, even if the
            // annotations did not change.
            if (type.annotations.isEmpty() && newAnnotations.isEmpty()) {
                return type;
            }
            return type.unwrap().replaceAttributes(Pf.TypeFactory.replaceAnnotations(type.attributes, newAnnotations));
        }

        /**
         * A null argument does nothing. Only IOException is caught, and it is logged with a fixed
         * message and no exception details. Any other exception from close propagates to the
         * caller.
         */
        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: IOException) {
                    Log.e("IOUtil", "closeSecure IOException")
                }
            }
        }

        @JvmStatic
        fun toSpannedText(str: String, baseFontSize: Int, additionalSpans: List<Any?>): SpannedText {
            // Builds a StyledTextAction from the base font size, the string and the extra spans,
            // and returns what S produces for it.
            return android.support.v4.media.session.b_2.S(StyledTextAction(baseFontSize, 0, str, additionalSpans))
        }

        /**
         * The prefix ends in a space only for a non-empty message. When both sides print the same
         * text, class names are added to tell them apart. Example: expected 1 and actual "1" give
         * "expected: java.lang.Integer<1> but was: java.lang.String<1>", while 1 and 2 give
         * "expected:<1> but was:<2>". A null argument prints as "null".
         */
        @JvmStatic
        fun formatAssertionMessage(
            message: String?,
            expected: Any?,
            actual: Any?
        ): String {
            val prefix = if (message == null || message == "") "" else "$message "
            val expectedStr = expected.toString()
            val actualStr = actual.toString()
            return if (expectedStr == actualStr) {
                prefix +
                        ("expected: " +
                                describeObject(
                                    expected, expectedStr
                                )) +
                        " but was: " +
                        describeObject(actual, actualStr)
            } else {
                prefix + "expected:<" + expectedStr + "> but was:<" + actualStr + ">"
            }
        }

        /**
         * Always throws. A null message gives an AssertionError with no detail message, not one
         * reading "null".
         */
        @JvmStatic
        fun failAssertion(message: String?) {
            if (message == null) {
                throw AssertionError()
            }
            throw AssertionError(message)
        }

        @JvmStatic
        fun describeObject(obj: Any?, valueString: String?): String {
            // A null obj gives "null<null>" when valueString is also "null", as
            // formatAssertionMessage passes it.
            val objectClassName = obj?.javaClass?.name ?: "null"

            return "$objectClassName<$valueString>"
        }

        /**
         * Only a JsonDecoder passes. Any other format fails at once with the decoder's actual
         * class in the message.
         */
        @JvmStatic
        fun asJsonDecoder(decoder: Decoder): JsonDecoder {
            if (decoder is JsonDecoder) {
                return decoder
            } else {
                throw IllegalStateException(
                    "This serializer can be used only with Json format." +
                            "Expected Decoder to be JsonDecoder, got ${decoder.javaClass.kotlin}",
                )
            }
        }

        /**
         * Mirrors asJsonDecoder for encoders, with the same failure message pattern.
         */
        @JvmStatic
        fun asJsonEncoder(encoder: Encoder): JsonEncoder {
            if (encoder is JsonEncoder) {
                return encoder
            } else {
                throw IllegalStateException(
                    "This serializer can be used only with Json format." +
                            "Expected Encoder to be JsonEncoder, got ${encoder.javaClass.kotlin}",
                )
            }
        }

        @JvmStatic
        fun createCountryFlagText(
            country: CurrencyCode,
            context: Context,
            iconSize: Int?,
            textSize: Int?
        ): SpannedText {
            val builder = SpannedTexts.create()

            // Only PK, AT and AF get an icon. Every other code falls through to its plain symbol
            // text.
            val icon = when (country) {
                CurrencyCode.PK -> CurrencyIcon("PK", 2131235668, 2130969662)
                CurrencyCode.AT -> CurrencyIcon("AT", 2131231861, 2130969657)
                CurrencyCode.AF -> CurrencyIcon("AF", 2131231861, 2130969659)
                else -> null
            }

            val actualDrawable = if (icon != null) {
                // mutate() comes before setTint, so that drawables loaded from the same resource
                // elsewhere are not tinted as well. iconSize, when given, sets both width and
                // height. Otherwise the intrinsic size is used.
                R1.Drawables.getDrawableOrNull(context, icon.iconRes)?.mutate()?.apply {
                    setTint(ThemeAttrs.resolveColor(context, icon.tintAttr))
                    setBounds(
                        0,
                        0,
                        iconSize ?: intrinsicWidth,
                        iconSize ?: intrinsicHeight
                    )
                }
            } else {
                null
            }

            val iconText = if (actualDrawable != null && icon != null) {
                android.support.v4.media.session.b_2.S(
                    CurrencyIconSpanAction(icon.label, textSize, actualDrawable, 0)
                )
            } else {
                null
            }

            // A missing icon or a drawable lookup that yields null both fall back to
            // country.symbol, so the builder always receives some text.
            if (iconText == null) {
                builder.append(country.symbol)
            }
            else {
                builder.append(iconText)
            }

            return builder
        }

        @JvmStatic
        fun asyncImage(
            state: N4.AsyncImageState,
            modifier: E0.Modifier,
            transform: Function1<Any?, Any?>,
            onStateChange: N4.StateListener,
            alignment: E0.Alignment,
            contentScale: b1.ContentScale,
            alpha: Float,
            colorFilter: L0.ColorFilter,
            filterQuality: Int,
            clipToBounds: Boolean,
            composer: s0.Composer,
            changed: Int,
            changed1: Int
        ) {
            composer.startRestartGroup(1236588022)
            // Each parameter owns a 3-bit slot of dirty, starting at bit 1. When the caller's slot
            // is 0, the composer compares the value, and the slot gets 4 if it changed or 2 if it
            // did not. Example: an unchanged state adds 2 in slot 0, and a changed modifier adds
            // 256 in slot 2.
            var dirty = if (changed and 6 == 0) (if (composer.changed(state)) 4 else 2) or changed else changed
            // Slot 1 compares a literal null rather than a parameter.
            if (changed and 0x30 == 0) dirty = dirty or (if (composer.changed(null)) 32 else 16)
            if (changed and 0x180 == 0) dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
            if (changed and 0xc00 == 0) dirty = dirty or (if (composer.changedInstance(transform)) 2048 else 1024)
            if (changed and 0x6000 == 0) dirty = dirty or (if (composer.changedInstance(onStateChange)) 16384 else 8192)
            if (changed and 0x30000 == 0) dirty = dirty or (if (composer.changed(alignment)) 131072 else 65536)
            if (changed and 0x180000 == 0) dirty = dirty or (if (composer.changed(contentScale)) 1048576 else 524288)
            if (changed and 0xc00000 == 0) dirty = dirty or (if (composer.changed(alpha)) 8388608 else 4194304)
            if (changed and 0x6000000 == 0) dirty = dirty or (if (composer.changed(colorFilter)) 67108864 else 33554432)
            if (changed and 0x30000000 == 0) dirty = dirty or (if (composer.changed(filterQuality)) 536870912 else 268435456)
            // clipToBounds does not fit in changed, so it uses slot 0 of changed1.
            val dirty1 = if (changed1 and 6 == 0) changed1 or (if (!composer.changed(clipToBounds)) 2 else 4) else changed1

            // Body is skipped only when every 3-bit slot of dirty holds the 2 pattern (the result
            // when the composer.changed check was false), bit 0 is clear, dirty1 holds 2 for
            // clipToBounds, and composer.skipping is true. 0x12492493 selects bit 0 plus the 2 bit of
            // ten slots; 306783378 is that mask with bit 0 cleared.
            if (dirty and 0x12492493 == 306783378 && dirty1 and 3 == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceGroup(-329318062)
                val empty = s0.Empty
                val stateRequest = state.model
                // A request whose defined size resolver is already set is used as is. Otherwise a size
                // resolver is chosen: SizeResolver.ORIGINAL for ContentScale.None, or a remembered
                // ConstraintsSizeResolver. The request is then rebuilt whenever composer.changed is
                // true for any input, or nothing is remembered yet.
                val request: ImageRequest = if (stateRequest != null && stateRequest.defined.sizeResolver != null) {
                    // This path closes group -329318062 once. The other branches close it with the
                    // second end(false) after their inner group.
                    composer.end(false)
                    stateRequest
                } else {
                    val sizeResolver: SizeResolver
                    if (contentScale == b1.ContentScale.None) {
                        composer.startReplaceGroup(-858559883)
                        composer.end(false)
                        sizeResolver = SizeResolver.ORIGINAL
                    } else {
                        composer.startReplaceGroup(-858516855)
                        var remembered = composer.rememberedValue()
                        if (remembered === empty) {
                            remembered = M4.ConstraintsSizeResolver()
                            composer.updateRememberedValue(remembered)
                        }
                        composer.end(false)
                        sizeResolver = remembered as M4.ConstraintsSizeResolver
                    }
                    if (stateRequest != null) {
                        composer.startReplaceGroup(-858432194)
                        // Using or instead of || runs both changed calls on every pass. Each call
                        // takes a slot, so short-circuiting would shift the slots of later calls
                        // between passes.
                        val invalid = composer.changed(stateRequest) or composer.changed(sizeResolver)
                        var remembered = composer.rememberedValue()
                        if (invalid || remembered === empty) {
                            val builder = stateRequest.newBuilder()
                            builder.size(sizeResolver)
                            remembered = builder.build()
                            composer.updateRememberedValue(remembered)
                        }
                        composer.end(false)
                        composer.end(false)
                        remembered as ImageRequest
                    } else {
                        composer.startReplaceGroup(-858268390)
                        val context = composer.consume(e1.LocalContext) as Context
                        val invalid = composer.changed(context) or composer.changed(stateRequest) or composer.changed(sizeResolver)
                        var remembered = composer.rememberedValue()
                        if (invalid || remembered === empty) {
                            val builder = ImageRequest.Builder(context)
                            builder.data(stateRequest)
                            builder.size(sizeResolver)
                            remembered = builder.build()
                            composer.updateRememberedValue(remembered)
                        }
                        composer.end(false)
                        composer.end(false)
                        remembered as ImageRequest
                    }
                }

                // Shifting by 6 moves every slot down by two positions. This lines the later slots
                // up with the parameter order of asyncImageContent.
                val dirtyShifted = dirty shr 6
                val imageLoader = state.imageLoader
                val equalityDelegate = composer.consume(M4.LocalAsyncImageModelEqualityDelegate) as M4.EqualityDelegate
                composer.startReplaceGroup(-1242991349)
                // The trace section surrounds painter setup, and the finally block closes it even
                // when the setup throws, so sections stay balanced.
                Trace.beginSection("rememberAsyncImagePainter")
                val painter: M4.AsyncImagePainter = try {
                    val resolvedRequest = N4.ImageRequests.requestOf(request, composer)
                    SharedHelpers.validateRequest(resolvedRequest)
                    val input = M4.AsyncImageInput(imageLoader, equalityDelegate, resolvedRequest)
                    var rememberedPainter = composer.rememberedValue()
                    // The painter is created only when nothing is remembered yet, with no key.
                    // Later passes reuse the same instance and push the new input through
                    // input.compareAndSet below.
                    if (rememberedPainter === empty) {
                        rememberedPainter = M4.AsyncImagePainter(input)
                        composer.updateRememberedValue(rememberedPainter)
                    }
                    val imagePainter = rememberedPainter as M4.AsyncImagePainter
                    var rememberedScope = composer.rememberedValue()
                    if (rememberedScope === empty) {
                        val scope: CoroutineScope = app.compose.state.Effects.createCompositionCoroutineScope(composer)
                        rememberedScope = s0.CompositionScopedCoroutineScopeCanceller(scope)
                        composer.updateRememberedValue(rememberedScope)
                    }
                    // The scope, transform, callbacks, scale and quality are written on every
                    // pass, so the single remembered painter always holds the latest arguments.
                    imagePainter.scope = (rememberedScope as s0.CompositionScopedCoroutineScopeCanceller).coroutineScope
                    imagePainter.transform = transform
                    imagePainter.onState = onStateChange
                    imagePainter.contentScale = contentScale
                    imagePainter.filterQuality = filterQuality
                    // The preview handler is read only in inspection mode. In both branches a
                    // group is opened and closed, so the group structure matches either way.
                    val previewHandler: M4.AsyncImagePreviewHandler? = if (composer.consume(e1.LocalInspectionMode) as Boolean) {
                        composer.startReplaceGroup(-924569787)
                        val handler = composer.consume(M4.LocalAsyncImagePreviewHandler) as M4.AsyncImagePreviewHandler
                        composer.end(false)
                        handler
                    } else {
                        composer.startReplaceGroup(-924512282)
                        composer.end(false)
                        null
                    }
                    imagePainter.previewHandler = previewHandler
                    imagePainter.input.compareAndSet(null, input)
                    composer.end(false)
                    imagePainter
                } finally {
                    Trace.endSection()
                }

                val sizeResolver = request.sizeResolver
                // The last argument rebuilds the callee's slots. Slot 1 (null) moves to slot 2,
                // alignment moves from 5 to 3, contentScale from 6 to 4, alpha from 7 to 5,
                // colorFilter from 8 to 6, and clipToBounds from changed1 slot 0 to slot 7. Slots
                // 0 and 1, the modifier and the painter, stay 0, so the callee compares them
                // itself.
                asyncImageContent(
                    if (sizeResolver is M4.ConstraintsSizeResolver) modifier.then(sizeResolver) else modifier,
                    painter,
                    alignment,
                    contentScale,
                    alpha,
                    colorFilter,
                    clipToBounds,
                    composer,
                    ((dirty shl 3) and 0x380) or (dirtyShifted and 0x1c00) or (dirtyShifted and 0xe000) or
                            (dirtyShifted and 0x70000) or (dirtyShifted and 0x380000) or ((dirty1 shl 21) and 0x1c00000)
                )
            }
            // The restart block calls the function again with the same arguments when the scope is
            // invalidated. endRestartGroup yields null when no restart is needed, and then nothing
            // is assigned.
            composer.endRestartGroup()?.block = M4.AsyncImageRestart(
                state, modifier, transform, onStateChange, alignment, contentScale, alpha, colorFilter,
                filterQuality, clipToBounds, changed, changed1
            )
        }

        @JvmStatic
        fun asyncImageContent(
            modifier: E0.Modifier,
            painter: M4.AsyncImagePainter,
            alignment: E0.Alignment,
            contentScale: b1.ContentScale,
            alpha: Float,
            colorFilter: L0.ColorFilter,
            clipToBounds: Boolean,
            composer: s0.Composer,
            changed: Int
        ) {
            // Same slot scheme as asyncImage. Eight slots cover the modifier, the painter, a
            // literal null, alignment, contentScale, alpha, colorFilter and clipToBounds.
            composer.startRestartGroup(-237738007)
            var dirty = if (changed and 6 == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed
            if (changed and 0x30 == 0) dirty = dirty or (if (composer.changed(painter)) 32 else 16)
            if (changed and 0x180 == 0) dirty = dirty or (if (composer.changed(null)) 256 else 128)
            if (changed and 0xc00 == 0) dirty = dirty or (if (composer.changed(alignment)) 2048 else 1024)
            if (changed and 0x6000 == 0) dirty = dirty or (if (composer.changed(contentScale)) 16384 else 8192)
            if (changed and 0x30000 == 0) dirty = dirty or (if (composer.changed(alpha)) 131072 else 65536)
            if (changed and 0x180000 == 0) dirty = dirty or (if (composer.changed(colorFilter)) 1048576 else 524288)
            val dirtyAll = if (changed and 0xc00000 == 0) {
                dirty or (if (composer.changed(clipToBounds)) 8388608 else 4194304)
            } else {
                dirty
            }

            // 0x492493 selects bit 0 plus the 2 bit of each of the eight slots, and 4793490 is
            // 0x492492, which is that mask without bit 0. The body is skipped only when every slot
            // reports unchanged and the composer is skipping.
            if (dirtyAll and 0x492493 == 4793490 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The clip is applied before the painter element, so the painted content is cut to
                // the bounds of the given modifier.
                val contentModifier = (if (clipToBounds) Re.Clip.clipToBounds(modifier) else modifier)
                    .then(ContentPainterElement(painter, alignment, contentScale, alpha, colorFilter))
                // The measure policy is a fixed object, so it is remembered once and never
                // replaced.
                var remembered = composer.rememberedValue()
                if (remembered === s0.Empty) {
                    remembered = M4.UseMinConstraintsMeasurePolicy
                    composer.updateRememberedValue(remembered)
                }
                val measurePolicy = remembered as b1.MeasurePolicy
                val compositeKeyHash = composer.compositeKeyHash
                val materialized = E0.ComposedModifier.materialize(contentModifier, composer)
                val localMap = composer.currentCompositionLocalMap
                val constructor = d1.ComposeUiNode.Constructor
                composer.startReusableNode()
                // A new layout node is created only while inserting. Otherwise the existing node
                // is reused, and the setters below update it in place.
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                s0.Updater.set(measurePolicy, d1.ComposeUiNode.SetMeasurePolicy, composer)
                s0.Updater.set(localMap, d1.ComposeUiNode.SetResolvedCompositionLocals, composer)
                s0.Updater.set(materialized, d1.ComposeUiNode.SetModifier, composer)
                val setCompositeKeyHash = d1.ComposeUiNode.SetCompositeKeyHash
                // The composite key hash is written on insertion or whenever it differs from the
                // remembered value, which avoids writing it on every recomposition.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    CompositionHelpers.applyCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                composer.end(true)
            }
            composer.endRestartGroup()?.block = M4.AsyncImageContentRestart(modifier, painter, alignment, contentScale, alpha, colorFilter, clipToBounds, changed)
        }

        @JvmStatic
        fun painterImage(
            painter: Q0.Painter,
            contentDescription: String?,
            modifier: E0.Modifier,
            alignment: E0.Alignment,
            contentScale: b1.ContentScale,
            alpha: Float,
            colorFilter: L0.ColorFilter,
            composer: s0.Composer,
            changed: Int,
            defaults: Int
        ) {
            composer.startRestartGroup(1142754848)
            var dirtyBase = if (changed and 6 == 0) (if (composer.changedInstance(painter)) 4 else 2) or changed else changed
            if (changed and 0x30 == 0) dirtyBase = dirtyBase or (if (composer.changed(contentDescription)) 32 else 16)
            if (changed and 0x180 == 0) dirtyBase = dirtyBase or (if (composer.changed(modifier)) 256 else 128)
            // The alignment slot is set to 0xc00 without any comparison.
            var dirty = dirtyBase or 0xc00
            val contentScaleDefault = defaults and 0x10
            var resolvedContentScale = contentScale
            // Bit 0x10 of defaults means contentScale was not supplied. Its slot is then forced to
            // 0x6000 and the value is replaced by ContentScale.Fit below. Bit 0x20 does the same for
            // alpha, which becomes 1.0f.
            if (contentScaleDefault != 0) {
                dirty = dirtyBase or 0x6c00
            } else if (changed and 0x6000 == 0) {
                dirty = dirty or (if (composer.changed(contentScale)) 16384 else 8192)
            }
            val alphaDefault = defaults and 0x20
            var resolvedAlpha = alpha
            if (alphaDefault != 0) {
                dirty = dirty or 0x30000
            } else if (changed and 0x30000 == 0) {
                dirty = dirty or (if (composer.changed(alpha)) 131072 else 65536)
            }
            if (changed and 0x180000 == 0) dirty = dirty or (if (composer.changed(colorFilter)) 1048576 else 524288)

            val usedAlignment: E0.Alignment
            // 599186 is 0x92492, the 2 pattern for slots 0 to 5. Together with bit 0 in the mask,
            // the body is skipped only when those slots are unchanged and the composer is
            // skipping.
            if (dirty and 0x92493 == 599186 && composer.skipping) {
                composer.skipToGroupEnd()
                usedAlignment = alignment
            } else {
                val center = E0.BiasAlignment.Center
                // Defaults are filled in only in the non-skipped branch. The resolved values go to
                // the restart block, so a later restart sees them as explicit arguments.
                if (contentScaleDefault != 0) {
                    resolvedContentScale = b1.ContentScale.Fit
                }
                if (alphaDefault != 0) {
                    resolvedAlpha = 1.0f
                }
                var semanticsModifier: E0.Modifier = E0.Modifier
                if (contentDescription != null) {
                    composer.startReplaceGroup(1040258775)
                    // 32 is the changed pattern in the contentDescription slot. Infix and binds
                    // tighter than ==, so the mask is applied before the comparison, and the
                    // setter is rebuilt only when the description changed or nothing is remembered
                    // yet.
                    val invalid = dirty and 0x70 == 32
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === s0.Empty) {
                        remembered = ContentDescriptionSetter(contentDescription, 18)
                        composer.updateRememberedValue(remembered)
                    }
                    semanticsModifier = k1.SemanticsModifier.semantics(semanticsModifier, false, remembered as ContentDescriptionSetter)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(1040398089)
                    composer.end(false)
                }
                // The caller's modifier comes first, then the semantics, then the clip and the
                // painter, so the content description applies to the clipped, painted node.
                val imageModifier = Re.Clip.clipToBounds(modifier.then(semanticsModifier)).paint(
                    painter,
                    center,
                    resolvedContentScale,
                    resolvedAlpha,
                    colorFilter
                )
                val measurePolicy = Z.ImageMeasurePolicy
                val compositeKeyHash = composer.compositeKeyHash
                val materialized = E0.ComposedModifier.materialize(imageModifier, composer)
                val localMap = composer.currentCompositionLocalMap
                val constructor = d1.ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                s0.Updater.set(measurePolicy, d1.ComposeUiNode.SetMeasurePolicy, composer)
                s0.Updater.set(localMap, d1.ComposeUiNode.SetResolvedCompositionLocals, composer)
                s0.Updater.set(materialized, d1.ComposeUiNode.SetModifier, composer)
                val setCompositeKeyHash = d1.ComposeUiNode.SetCompositeKeyHash
                // As in asyncImageContent, the key hash is applied only on insertion or when the
                // remembered value differs from it.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    CompositionHelpers.applyCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                composer.end(true)
                usedAlignment = center
            }
            composer.endRestartGroup()?.block = Z.ImageRestart(
                painter, contentDescription, modifier, usedAlignment, resolvedContentScale, resolvedAlpha,
                colorFilter, changed, defaults
            )
        }
    }
}
