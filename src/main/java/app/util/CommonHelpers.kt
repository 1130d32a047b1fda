/*
 * Static helpers that forward their arguments to StringBuilder appends, HashMap puts, a seeded
 * hash formula, adapter and service lookups and single-call delegations. Each helper is
 * independent and keeps no state. The string helpers rely on StringBuilder rendering a null String
 * as "null" and a Boolean as "true" or "false".
 */
package app.util

import android.support.v4.media.session.b_2
import android.text.SpannableStringBuilder

import app.attributes.AttributeItem
import app.elements.ElementModel
import app.entries.EntryModel
import app.flags.FlagSource
import app.items.ItemModel
import app.json.AdapterRegistry
import app.json.ValueAdapter
import app.metrics.MetricBuilder
import app.reporting.MetricReporter
import app.spans.SpanSpec
import app.support.IntRequirements
import app.support.TextPoster
import app.tokens.TokenModel

import com.google.firebase.perf.util.Timer

import retrofit2.Retrofit

import java.util.UUID

object CommonHelpers {
    @JvmStatic
    fun appendMixedValues(builder: StringBuilder, a: String?, b: String?, c: Boolean, d: String?) {
        // Appends in parameter order: for example "a", null, true, "d" gives "anulltrued".
        builder.append(a)
        builder.append(b)
        builder.append(c)
        builder.append(d)
    }

    @JvmStatic
    fun appendMixedValuesReordered(builder: StringBuilder, c: Boolean, a: String?, b: String?, d: String?) {
        // Same four values as above, but the Boolean is written first.
        builder.append(c)
        builder.append(a)
        builder.append(b)
        builder.append(d)
    }

    @JvmStatic
    fun putIntegerAndInt(map: HashMap<String, Any?>, k1: String, val1: Int?, val2: Int, k2: String) {
        // A null val1 is stored as a null value under k1. If k1 equals k2, val2 overwrites it.
        map[k1] = val1
        map[k2] = val2
    }

    @JvmStatic
    fun getBooleanChecked(vector: FlagSource, index: Int, errMsg: String): Boolean {
        return vector.getFlag(index)
    }

    @JvmStatic
    fun hashDoubleSeeded(value: Double, seed: Int, multiplier: Int): Int {
        // Adds the seed to the hash and multiplies, with Int overflow wrapping. For example, a
        // hash of 10, seed 3 and multiplier 31 gives 403.
        return (value.hashCode() + seed) * multiplier
    }

    @JvmStatic
    fun hashObjectSeeded(obj: ItemModel, seed: Int, multiplier: Int): Int {
        // Same formula on the object's own hashCode().
        return (obj.hashCode() + seed) * multiplier
    }

    @JvmStatic
    fun hashElementSeeded(element: ElementModel, seed: Int, multiplier: Int): Int {
        return (element.hashCode() + seed) * multiplier
    }

    @JvmStatic
    fun hashSeededValue(value: EntryModel, seed: Int, multiplier: Int): Int {
        return (value.hashCode() + seed) * multiplier
    }

    @JvmStatic
    fun hashTokenSeeded(token: TokenModel, seed: Int, multiplier: Int): Int {
        return (token.hashCode() + seed) * multiplier
    }

    @JvmStatic
    fun newSizedBuffer(size: Int, tag: String): String {
        // Tag comes first, then size: tag "n=" and size 4 give "n=4".
        return StringBuilder(tag).append(size).toString()
    }

    @JvmStatic
    fun randomIdString(tag: String): String {
        // A new random UUID string is produced on every call.
        return UUID.randomUUID().toString()
    }

    @JvmStatic
    fun resolveInstance(scope: AdapterRegistry, clazz: Class<*>, q1: String, q2: String): ValueAdapter {
        // The adapter is looked up for clazz with an empty set and q1.
        return scope.adapter(clazz, emptySet(), q1)
    }

    @JvmStatic
    fun resolveService(provider: Retrofit, q1: String, clazz: Class<*>, q2: String): Any {
        // Retrofit's create returns an implementation of the interface clazz.
        return provider.create(clazz)
    }

    @JvmStatic
    fun buildString(initialCapacity: Int, prefix: String?, suffix: String): String {
        // The result is prefix, or "null" when prefix is null. initialCapacity only presizes the
        // builder.
        return StringBuilder(initialCapacity).append(prefix).toString()
    }

    @JvmStatic
    fun formatString(numArgs: Int, format: String, tag: String, args: Array<Any?>): String {
        // copyOf(numArgs) cuts args down to numArgs entries, or pads them with nulls, so three
        // args with numArgs 2 formats only the first two. String.format uses the default locale.
        return String.format(format, *args.copyOf(numArgs))
    }

    @JvmStatic
    fun appendHexString(hexCode: Int, builder: StringBuilder): String {
        // Hex output is unsigned and lowercase: 255 gives "ff" and -1 gives "ffffffff". The
        // builder is changed in place and its whole content is returned.
        builder.append(Integer.toHexString(hexCode))
        return builder.toString()
    }

    @JvmStatic
    fun concatLong(value: Long, prefix: String): String {
        return StringBuilder(prefix).append(value).toString()
    }

    @JvmStatic
    fun concatThree(a: String, b: String?, c: String?): String {
        return StringBuilder(a).append(b).append(c).toString()
    }

    @JvmStatic
    fun concatList(a: String, b: String?, list: List<*>?): String {
        // The list sits between a and b, rendered by toString: "x", [1, 2], "y" gives "x[1, 2]y".
        return StringBuilder(a).append(list).append(b).toString()
    }

    @JvmStatic
    fun concatBoolean(a: String, b: String?, c: Boolean): String {
        // The Boolean goes before b: "ok=", "!", true gives "ok=true!".
        return StringBuilder(a).append(c).append(b).toString()
    }

    @JvmStatic
    fun appendListAndBuild(builder: StringBuilder, a: String?, b: String?, list: List<*>?, c: String?): String {
        builder.append(a)
        builder.append(b)
        builder.append(list)
        builder.append(c)
        return builder.toString()
    }

    @JvmStatic
    fun appendArrayListAndBuild(builder: StringBuilder, list: ArrayList<*>?, suffix: String?): String {
        builder.append(list)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun buildLongChain(value: Long, initialValue: String, suffix: String?, extra: String?): StringBuilder {
        // Returns the builder itself so callers can keep appending.
        return StringBuilder(initialValue).append(value).append(suffix).append(extra)
    }

    @JvmStatic
    fun newConcat(a: String?, b: String?): StringBuilder {
        return StringBuilder().append(a).append(b)
    }

    @JvmStatic
    fun buildBooleanChain(
        c1: Boolean,
        first: String,
        mid1: String?,
        c2: String?,
        second: String?
    ): StringBuilder {
        // Appends in the order first, c1, mid1, c2, second.
        return StringBuilder(first).append(c1).append(mid1).append(c2).append(second)
    }

    @JvmStatic
    fun listOfAttributes(name: String, value: String, offset: Int, flag: Boolean): List<AttributeItem> {
        return listOf(AttributeItem(name, value, offset, flag))
    }

    @JvmStatic
    fun requireIntValues(a: Int, b: Int, c: Int, d: Int, e: Int) {
        // The five values go to IntRequirements.requireValue in order, a through e.
        IntRequirements.requireValue(a)
        IntRequirements.requireValue(b)
        IntRequirements.requireValue(c)
        IntRequirements.requireValue(d)
        IntRequirements.requireValue(e)
    }

    @JvmStatic
    fun appendSpannedLabel(flag: Int, spannable: SpannableStringBuilder, label: String, pos: Int) {
        b_2.b(spannable, label, pos, listOf(SpanSpec(flag)))
    }

    @JvmStatic
    fun postFormattedText(pid: Int, prefix: String, message: String) {
        // The label passed second is prefix followed by pid. The message is passed first.
        TextPoster.post(message, StringBuilder(prefix).append(pid).toString())
    }

    @JvmStatic
    fun putTwoEntries(third: Int, map: HashMap<String, Any?>, k1: String, first: Int, k2: String) {
        // The value third is stored under k1 and first under k2.
        map[k1] = third
        map[k2] = first
    }

    @JvmStatic
    fun applyToTargets(source: Timer, target: MetricBuilder, other: MetricBuilder) {
        // Only target receives the timer's micros; other is reported without that value being
        // applied to it.
        target.applyValue(source.micros)
        MetricReporter.report(other)
    }
}
