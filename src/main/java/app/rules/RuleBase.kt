package app.rules

import ruleapi.Rule

import com.google.android.gms.common.internal.Preconditions

import com.google.android.gms.internal.measurement.A0_2
import com.google.android.gms.internal.measurement.D0_2
import com.google.android.gms.internal.measurement.E0_2
import com.google.android.gms.internal.measurement.z0_2

import confirm.ConfirmModel
import disposables.SubscriptionHolder
import fragments.HostActivity
import io.reactivex.schedulers.Schedulers
import observers.ConfirmObserver
import passwords.PasswordSource
import permissions.PermissionHost
import popup.PopupAction
import popup.PopupMediator
import popupmodel.PopupModel
import popupresult.PopupResultWrapper
import rationale.RationaleResultContract
import rxbus.RxBus
import schedulers.AppSchedulers

import java.math.BigDecimal
import java.util.Collections
import java.util.Locale
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

/**
 * The untyped fields are filled differently by each constructor. fetchAndObserve and subscribeWith
 * cast them to the types from the ConfirmModel constructor, and requestPermissions to those from
 * the PopupModel constructor. Calling a method on an instance built the other way throws
 * ClassCastException.
 */
abstract class RuleBase : Rule {
    var state: Any? = null
    var handler: Any? = null
    var bus: Any? = null
    var resultWrapper: Any? = null

    constructor(confirmModel: ConfirmModel, sifSifRxBus: RxBus, generatePasswordCommand: com.flurry.sdk.W0_2) {
        state = SubscriptionHolder(12)
        handler = confirmModel
        bus = sifSifRxBus
        resultWrapper = generatePasswordCommand
    }

    /**
     * Runs the password command for the confirm model's reference and subscribes the observer.
     *
     * @param observer Observer to notify of changes
     */
    fun fetchAndObserve(observer: io.reactivex.CompletableObserver) {
        val reference = (handler as ConfirmModel).reference
        val command = resultWrapper as com.flurry.sdk.W0_2
        // A null reference fails here, before any subscription is made.
        if (reference == null) {
            throw IllegalArgumentException("Reference should not be null!")
        }
        val completable = (command.b as PasswordSource).generate(reference).subscribeOn(Schedulers.from(AppSchedulers.IO))
        subscribeWith(completable, observer as ConfirmObserver, false)
    }

    fun subscribeWith(
        observable: io.reactivex.Completable,
        observer: io.reactivex.CompletableObserver,
        fetchResourcesAfterTransformation: Boolean
    ) {
        (state as SubscriptionHolder).subscribe(
            observable,
            observer,
            fetchResourcesAfterTransformation,
        )
    }

    constructor(
        popupModel: PopupModel,
        rationalResultContract: RationaleResultContract,
        popupMediator: PopupMediator,
        popupResultWrapper: PopupResultWrapper
    ) {
        state = popupModel
        handler = rationalResultContract
        bus = popupMediator
        resultWrapper = popupResultWrapper
    }

    constructor()

    abstract fun showPopup(activity: HostActivity, popupModel: PopupModel, popupKey: String)

    fun requestPermissions(
        permissionHost: PermissionHost,
        permissions: Array<String?>,
        requestKey: String,
        immediate: Boolean
    ) {
        val activity = permissionHost.activity as HostActivity
        val fm = activity.supportFragmentManager
        // immediate skips the popup and posts the result under requestKey right away.
        if (immediate) {
            val isGranted =
                PopupAction.NEGATIVE_ACTION == PopupAction.POSITIVE_ACTION
            fm.setFragmentResult(requestKey, (handler as RationaleResultContract).createResult(isGranted))
        } else {
            // The suffix keeps popup results apart from permission results. For example, "camera"
            // becomes "camera_popup".
            val popupKey: String = requestKey + "_popup"
            val popupEvents = (bus as PopupMediator).events()
            // The action goes to popupEvents first, and then the result is posted under
            // requestKey. Only POSITIVE_ACTION counts as granted.
            val callback: (PopupAction) -> Unit = { action ->
                popupEvents.onAction(action)
                fm.setFragmentResult(
                    requestKey,
                    (handler as RationaleResultContract).createResult(action == PopupAction.POSITIVE_ACTION),
                )
            }
            (resultWrapper as PopupResultWrapper).register(activity, popupKey, callback)
            (this@RuleBase).showPopup(activity, state as PopupModel, popupKey)
        }
    }

    abstract fun getType(): Int

    abstract fun isEligible(): Boolean

    abstract fun isDismissed(): Boolean

    companion object {

        /**
         * A null value stays null. Otherwise the result is value XOR other, so other = true
         * negates it: (true, true) gives false.
         */
        @JvmStatic
        fun xorBoolean(value: Boolean?, other: Boolean): Boolean? {
            if (value == null) {
                return null
            } else {
                return value != other
            }
        }

        /**
         * Evaluate a comparison between a string and a match rule
         *
         * @param value         String to be tested
         * @param comparison    Comparison type and value
         * @param logResultWrapper          Logger for invalid regular expressions
         * @return True or false if the comparison evaluated, null if the
         * comparison was not evaluated
         */
        @JvmStatic
        fun evaluateStringMatch(
            value: String?,
            comparison: E0_2,
            logResultWrapper: RuleLogger?
        ): Boolean? {
            Preconditions.checkNotNull(comparison)
            if (value == null) {
                return null
            }

            // Basic verification. Check for the minimum set of values to operate on
            if (!comparison.w() || comparison.p() === D0_2.UNKNOWN_MATCH_TYPE) {
                // null here means "not evaluated", which callers can tell apart from a false
                // match.
                return null
            }

            if (comparison.p() === D0_2.IN_LIST) {
                if (comparison.o() == 0) {
                    return null
                }
            } else {
                if (!comparison.v()) {
                    return null
                }
            }

            val matchType: D0_2 = comparison.p()
            val isCaseSensitive = comparison.t()

            // Normalize this operation for case insensitive matches
            val comparisonString: String? =
                if (isCaseSensitive || (matchType === D0_2.REGEXP) || (
                        matchType ===
                            D0_2.IN_LIST
                        )
                ) {
                    comparison.r()
                } else {
                    comparison.r().uppercase(Locale.ENGLISH)
                }

            var inputString: String = value

            // Only regular expression matches use the expression
            val expression: String? =
                if ((matchType === D0_2.REGEXP)) comparisonString else null

            val listValues: List<String>? = if ((comparison.o()) == 0) {
                null
            } else if (isCaseSensitive) {
                comparison.s()
            } else {
                // The list is uppercased once, so that contains can compare it with the uppercased
                // input at line 336.
                Collections.unmodifiableList(comparison.s().map { it.uppercase(Locale.ENGLISH) })
            }

            if ((matchType === D0_2.IN_LIST)) {
                if (listValues == null || listValues.isEmpty()) {
                    return null
                }
            } else {
                if (comparisonString == null) {
                    return null
                }
            }

            if (!isCaseSensitive && !(matchType === D0_2.REGEXP)) {
                inputString = value.uppercase(Locale.ENGLISH)
            }

            return if (matchType === D0_2.REGEXP) {
                if (null == expression) { // Regex check
                    null
                } else {
                    try {
                        // The whole input must match, not just a part of it. The pattern "ab" does
                        // not match "abc".
                        Pattern.compile(
                            expression,
                            (
                                if (isCaseSensitive) 0 else Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE
                                ),
                        ).matcher(inputString).matches()
                    } catch (ignored: PatternSyntaxException) {
                        logResultWrapper!!.warning.log(
                            expression,
                            "Invalid regular expression in REGEXP audience filter. expression",
                        )
                        // An invalid expression is logged and then treated as not evaluated.
                        null
                    }
                }
            } else if (matchType === D0_2.BEGINS_WITH) {
                inputString.startsWith(comparisonString!!)
            } else if (matchType === D0_2.ENDS_WITH) {
                inputString.endsWith(comparisonString!!)
            } else if (matchType === D0_2.PARTIAL) {
                inputString.contains(comparisonString!!)
            } else if (matchType === D0_2.EXACT) {
                inputString == comparisonString
            } else if (matchType === D0_2.IN_LIST) {
                listValues?.contains(inputString)
            } else {
                null
            }
        }

        /**
         * Given a `Long` value and a comparison (with at least a match operation and string
         * to match against),
         * return whether the value matches the comparison.
         *
         * @param value         Value to be tested
         * @param comparison Comparison type and value
         * @return True or false if the comparison evaluated, null if the
         * comparison was not evaluated
         */
        @JvmStatic
        fun evaluateLongCondition(value: Long, comparison: A0_2): Boolean? {
            // An epsilon of 0.0 makes EQUAL an exact compareTo, which ignores scale, so 5 equals
            // 5.00.
            return try {
                evaluateNumericMatch(BigDecimal(value), comparison, (0.0).toDouble())
            } catch (ignored: NumberFormatException) {
                null
            }
        }

        /**
         * Given a combination of numeric types and a set of comparison criteria,
         * verify if the value satisifies all the criteria.
         *
         * @param value            Numeric Value to be tested
         * @param comparison    Comparison type and value
         * @param epsilonInput Precision epsilon for matches
         * @return True or false if the comparison evaluated, null if the
         * comparison was not evaluated
         */
        @JvmStatic
        fun evaluateNumericMatch(
            value: BigDecimal,
            comparison: A0_2,
            epsilonInput: Double
        ): Boolean? {
            Preconditions.checkNotNull(comparison)

            // Before we do this, make sure we have enough data to work with
            if (!comparison.u() || comparison.o() === z0_2.UNKNOWN_COMPARISON_TYPE) {
                return null
            }

            // Handle two value comparisons. We can exit early on those cases
            if (comparison.o() === z0_2.BETWEEN) {
                if (!comparison.y() || !comparison.x()) {
                    return null
                }
            } else {
                if (!comparison.v()) {
                    return null
                }
            }

            var numericComparison: BigDecimal? = null
            var upperNumericComparison: BigDecimal? = null
            var unequalTolerance: BigDecimal? = null

            // Get our numeric values. First check if we are between since that has two parts
            if (comparison.o() === z0_2.BETWEEN) {
                // Strings that are not numeric give null rather than an exception.
                if (!NumericStrings.isNumeric(comparison.s()) ||
                    !NumericStrings.isNumeric(comparison.r())
                ) {
                    return null
                }

                try {
                    numericComparison = BigDecimal(comparison.s())
                    upperNumericComparison = BigDecimal(comparison.r())
                } catch (ignored: NumberFormatException) {
                    return null
                }
            } else {
                // Single value comparisons
                if (!NumericStrings.isNumeric(comparison.q())) {
                    return null
                }

                try {
                    numericComparison = BigDecimal(comparison.q())
                } catch (ignored: NumberFormatException) {
                    return null
                }
            }

            if (comparison.o() === z0_2.BETWEEN) {
                if (numericComparison == null) {
                    return null
                }
            } else {
                if (numericComparison == null) {
                    return null
                }
            }

            // Tolerance used by EQUAL comparisons with a non-zero epsilon
            if (comparison.o() === z0_2.EQUAL) {
                // BigDecimal(double) takes the exact binary value of epsilon. With epsilon 0.5 the
                // tolerance is 1.0, so EQUAL 10 accepts values strictly between 9 and 11.
                unequalTolerance = BigDecimal(epsilonInput).multiply(BigDecimal(2))
            }

            // Now perform the specific operation matches requested
            when (comparison.o()) {
                z0_2.LESS_THAN -> return numericComparison?.let { value.compareTo(it) < 0 }

                z0_2.GREATER_THAN -> return numericComparison?.let { value.compareTo(it) > 0 }

                z0_2.EQUAL -> return (
                    numericComparison?.let {
                        if (epsilonInput != 0.0) {
                            value.compareTo(
                                it.subtract(
                                    unequalTolerance
                                ),
                            ) > 0 && value.compareTo(it.add(unequalTolerance)) < 0
                        } else {
                            value.compareTo(it) == 0
                        }
                    }
                    )

                // Both bounds are inclusive: with bounds 5 and 10, values 5 and 10 both match.
                z0_2.BETWEEN -> return numericComparison?.let {
                    value.compareTo(it) >= 0 && value.compareTo(
                        upperNumericComparison!!
                    ) <= 0
                }

                else -> return null
            }
        }
    }
}
