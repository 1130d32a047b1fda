/*
 * Packs unrelated roles into one class: each constructor fixes kind and stores specific objects in
 * the untyped primary and secondary slots, and each method casts those slots back to what its
 * matching constructor stored. The view constructor backs getInputMethodManager, the function
 * constructor backs the two-level serializer cache, the integer constructor supplies the sorted
 * maps read by applyHandlers, and the observer constructor makes the SingleObserver callbacks run
 * a terminate action before forwarding. A method called on a holder built by another constructor
 * fails on its cast.
 */
package app.editor

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import chat.ShowMessageDeletedSnackbar
import com.google.android.gms.internal.measurement.P_2
import com.google.android.gms.internal.measurement.Y2_2
import com.google.android.gms.internal.measurement.c_2
import com.google.android.gms.internal.measurement.g_2
import com.google.android.gms.internal.measurement.o_2
import com.google.gson.Gson
import events.EventContext
import ghostaccount.GhostAccountRepository
import goals.GoalsManagementService
import goalsmapping.GoalsMapper
import iconview.IconViewModel
import investments.InvestmentsApi
import investments.InvestmentsService
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.Exceptions
import io.reactivex.internal.operators.single.SingleDoOnTerminate
import java.util.Collections
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import loadconfig.LoadOptions
import loading.LoadRequest
import messages.MessagesFeature
import models.ModelMapper
import monologue.MonologueMapper
import onboarding.GetOnboardingInteractor
import productchanges.ChangeUserProductRepository
import products.UserProductRepository
import requests.RequestService
import ru.alfabank.mobile.android.serverdrivenui.data.ServerDrivenTypeSchemaKotlin
import ru.alfabank.mobile.front.middle.schema.sdui.common.layoutelement.LayoutElementDto
import ru.alfabank.mobile.front.middle.schema.sdui.components.iconview.v1.IconViewDto
import scripting.Scope
import sdui.ServerDrivenMapper
import serialcache.ParametrizedEntry
import serialcache.SerializerCache
import serialcache.TypeKey
import solver.GoalRow
import solver.RowVariable
import spans.SpannableHelper
import textinput.ChangeWatcherEditableFactory
import textinput.EditTextWatcher
import widgets.WidgetMapper
import widgetstate.WidgetStateFactory

/**
 * Holder whose [primary] and [secondary] slots are used differently depending on [kind].
 */
class DelegatingHolder private constructor(
    val kind: Int,
    var primary: Any?,
    var secondary: Any?,
) : SerializerCache, SingleObserver<Any?> {

    constructor(
        getOnboardingInteractor: GetOnboardingInteractor,
        monologueMapper: MonologueMapper,
    ) : this(17, getOnboardingInteractor, monologueMapper)

    /**
     * Kind 11 keeps both slots null; any other kind gets two empty TreeMaps, so applyHandlers
     * visits entries in ascending key order.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            11 -> {}
            else -> {
                primary = TreeMap<Int, Any>()
                secondary = TreeMap<Int, Any>()
            }
        }
    }

    /**
     * The compute function goes into primary and a ConcurrentHashMap keyed by Java class goes into
     * secondary, both read by getOrPutSerializer.
     */
    constructor(compute: (KClass<*>, ArrayList<KType>) -> KSerializer<*>?) : this(
        1,
        compute,
        ConcurrentHashMap<Class<*>, Any>(),
    )

    constructor(view: View) : this(0, view, null) {
        // LazyThreadSafetyMode.NONE adds no locking, so the first service lookup is not guarded
        // against concurrent callers.
        secondary = lazy(LazyThreadSafetyMode.NONE) {
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        }
    }

    /**
     * Stored swapped: the downstream observer becomes primary and the terminate source secondary,
     * matching the casts in the callbacks.
     */
    constructor(
        observable: SingleDoOnTerminate<*>?,
        observer: SingleObserver<Any?>?,
    ) : this(12, observer, observable)

    constructor(viewModel: GoalRow?) : this(2, null, viewModel)

    constructor(
        goalsManagementService: GoalsManagementService,
        mapper: GoalsMapper,
    ) : this(13, goalsManagementService, mapper)

    constructor(
        request: LoadRequest?,
        options: LoadOptions?,
    ) : this(4, request, options)

    constructor(
        id: String?,
        service: RequestService,
    ) : this(8, id, service)

    constructor(
        gson: Gson,
        modelMapper: ModelMapper,
    ) : this(3, gson, modelMapper)

    constructor(
        widgetMapper: WidgetMapper,
        widgetStateFactory: WidgetStateFactory,
    ) : this(5, widgetMapper, widgetStateFactory)

    constructor(
        messagesFeature: MessagesFeature,
        showMessageDeletedSnackbar: ShowMessageDeletedSnackbar,
    ) : this(6, messagesFeature, showMessageDeletedSnackbar)

    constructor(
        service: InvestmentsApi,
        investmentsService: InvestmentsService,
    ) : this(7, service, investmentsService)

    constructor(
        userProductRepository: UserProductRepository,
        changeUserProductRepository: ChangeUserProductRepository,
        ghostAccountRepository: GhostAccountRepository,
    ) : this(10, userProductRepository, ghostAccountRepository)

    constructor(
        context: Context,
        gson: Gson,
    ) : this(15, gson, context.getSharedPreferences("AlfaPayUnAuthThemesResponseStorage", 0))

    constructor(
        serverDrivenMapper: ServerDrivenMapper,
        spannableHelper: SpannableHelper,
    ) : this(14, serverDrivenMapper, spannableHelper)

    constructor(editText: EditText) : this(16, editText, null) {
        // The watcher is kept in secondary and registered on the field, so it sees every text
        // change from construction on.
        val watcher = EditTextWatcher(editText)
        secondary = watcher
        editText.addTextChangedListener(watcher)
        // The editable factory is shared and created only once.
        if (ChangeWatcherEditableFactory.instance == null) {
            synchronized(ChangeWatcherEditableFactory.lock) {
                if (ChangeWatcherEditableFactory.instance == null) {
                    val factory = ChangeWatcherEditableFactory()
                    try {
                        ChangeWatcherEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher",
                            false,
                            ChangeWatcherEditableFactory::class.java.classLoader,
                        )
                    } catch (e: Throwable) {
                        // Without the watcher class the factory is still installed.
                    }
                    ChangeWatcherEditableFactory.instance = factory
                }
            }
        }
        // Every EditText wrapped this way receives the same factory instance.
        editText.setEditableFactory(ChangeWatcherEditableFactory.instance)
    }

    /**
     * Returns the cached serializer result for [key] and [types], computing it once.
     */
    @Suppress("UNCHECKED_CAST")
    fun getOrPutSerializer(
        key: KClass<*>,
        types: ArrayList<KType>,
    ): Result<KSerializer<*>?> {
        // First level: one ParametrizedEntry per Java class, inserted with putIfAbsent so
        // concurrent callers for the same class share whichever entry was stored first.
        val cache = secondary as ConcurrentHashMap<Class<*>, Any>
        val stringKey = key.java
        var group = cache[stringKey]
        if (group == null) {
            group = ParametrizedEntry()
            val existing = cache.putIfAbsent(stringKey, group)
            if (existing != null) {
                group = existing
            }
        }
        val innerCache = group as ParametrizedEntry
        // Second level is keyed by the list of TypeKey-wrapped arguments, so equal argument lists
        // reuse one result.
        val typeArgs = ArrayList<TypeKey>(types.size)
        for (type in types) {
            typeArgs.add(TypeKey(type))
        }
        var result = innerCache.serializers[typeArgs]
        if (result == null) {
            // Two threads may both compute; putIfAbsent keeps the first stored Result and the
            // other thread returns it. A thrown exception is stored as a failed Result and
            // returned later without recomputing.
            val computed = runCatching {
                (primary as (KClass<*>, ArrayList<KType>) -> KSerializer<*>?).invoke(key, types)
            }
            result = innerCache.serializers.putIfAbsent(typeArgs, computed) ?: computed
        }
        return result as Result<KSerializer<*>?>
    }

    fun getInputMethodManager(): InputMethodManager {
        // Needs the view constructor; the lazy resolves the service on the first call and returns
        // that instance afterwards.
        return (secondary as Lazy<*>).value as InputMethodManager
    }

    /**
     * Runs the registered handlers for the event; its state is restored from a copy
     * whenever a handler yields 2 or no status.
     */
    @Suppress("UNCHECKED_CAST")
    fun applyHandlers(
        scope: Scope,
        eventContext: EventContext,
    ) {
        val handlerApi = Y2_2(eventContext)
        val handlers = primary as TreeMap<Int, Any>
        for (iteratorKey in handlers.keys) {
            // Cloned before each handler, so every handler can be rolled back on its own without
            // undoing earlier ones.
            val savedState = (eventContext.state as c_2).clone() as c_2
            val handler = handlers[iteratorKey] as o_2
            val result = handler.a(scope, Collections.singletonList(handlerApi))
            val level = if (result is g_2) {
                P_2.k(result.a)
            } else {
                -1
            }
            // Level 2 or -1 restores the snapshot; any other level, e.g. 1, keeps the handler's
            // changes.
            if (level == 2 || level == -1) {
                eventContext.state = savedState
            }
        }

        // Support entries run after all handlers with the same argument list; their results are
        // evaluated but the state is never rolled back for them.
        val supportMethods = secondary as TreeMap<Int, Any>
        for (iteratorKey in supportMethods.keys) {
            val supportMethod = supportMethods[iteratorKey] as o_2
            val supportInvoker = supportMethod.a(scope, Collections.singletonList(handlerApi))
            if (supportInvoker is g_2) {
                P_2.k(supportInvoker.a)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSubscribe(cancelable: Disposable) {
        (primary as SingleObserver<Any?>).onSubscribe(cancelable)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onError(error: Throwable) {
        // The terminate action runs before the error is delivered. If the action also throws, both
        // errors reach the observer as one CompositeException, with the original error first.
        var resultError: Throwable = error
        try {
            (secondary as SingleDoOnTerminate<*>).b.run()
        } catch (doActionError: Throwable) {
            // Fatal errors are rethrown here, so the observer gets no onError for them.
            Exceptions.throwIfFatal(doActionError)
            resultError = CompositeException(error, doActionError)
        }
        (primary as SingleObserver<Any?>).onError(resultError)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(value: Any?) {
        val observer = primary as SingleObserver<Any?>
        // If the terminate action throws a non-fatal error, the observer gets onError instead and
        // the value is dropped.
        try {
            (secondary as SingleDoOnTerminate<*>).b.run()
        } catch (error: Throwable) {
            Exceptions.throwIfFatal(error)
            observer.onError(error)
            return
        }
        observer.onSuccess(value)
    }

    override fun toString(): String {
        // Kind 2 prints the nine strengthVector entries of primary in brackets followed by primary
        // itself; a null primary gives "[ ] null".
        if (kind == 2) {
            val snapshot = primary as RowVariable?
            var state = "[ "
            if (snapshot != null) {
                for (index in 0 until 9) {
                    state = state + (primary as RowVariable).strengthVector[index] + " "
                }
            }
            return state + "] " + (primary as RowVariable?)
        }
        return super.toString()
    }

    fun renderIconView(
        screenState: IconViewDto,
    ): IconViewModel? {
        // Wraps the DTO in a layout element tagged with the icon view type name so it can go
        // through the generic mapper.
        val iconLayout = LayoutElementDto(
            ServerDrivenTypeSchemaKotlin.ICON_VIEW.typeName,
            screenState,
        )

        // Uses the mapper from the two-argument mapper constructor; a result that is not an
        // IconViewModel yields null.
        return (primary as ServerDrivenMapper)
            .map(iconLayout, null) as? IconViewModel
    }
}
