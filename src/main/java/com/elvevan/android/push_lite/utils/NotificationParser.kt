/*
 * Turns raw push payload strings into typed values: button actions from a JSON array, a color int
 * from a hex string, and a vibration pattern from a bracketed list of numbers. Each parser reports
 * bad input through sendAnalytics to the supplied EventManager and returns a fallback (an empty
 * list or -1) instead of throwing back to the caller.
 */
package com.elvevan.android.push_lite.utils

import android.graphics.Color
import android.text.TextUtils
import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.Mechanism
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.notification.entity.PushAction
import org.json.JSONArray
import org.json.JSONException

/**
 * Builds one ButtonAction per array element, each tagged with the same messageId.
 */
internal fun parseActions(
	messageId: String,
	actions: String?,
	analyticsEventManager: EventManager
): List<PushAction.ButtonAction> {
	val pushActions = mutableListOf<PushAction.ButtonAction>()

	// A missing actions string is treated as "no buttons" and is not reported.
	if (actions == null) {
		return pushActions
	}

	try {
		val jsonArray = JSONArray(actions)
		for (i in 0 until jsonArray.length()) {
			val actionJson = jsonArray.getJSONObject(i)
			val title = actionJson.getString("title")
			val action = actionJson.getString("action")

			pushActions.add(PushAction.ButtonAction(messageId, action, title))
		}
	} catch (e: JSONException) {
		e.sendAnalytics("parseActions", analyticsEventManager)

		Logger.e("Parsing actions failed: ${e.message}")
	}
	return pushActions
}

internal fun parseColor(
	color: String?,
	analyticsEventManager: EventManager
): Int {
	// A null or empty color also fails this check, so it returns -1 without sending analytics.
	if (color?.firstOrNull() != '#') { //check if color begin with #
		return -1
	}

	// Drops the leading '#', so "#FF8800" becomes "FF8800".
	val colorWithoutHash = color.takeLast(color.length - 1).apply {
		// At most six hex digits are accepted, so an eight-digit "#AARRGGBB" value returns -1 here
		// without analytics.
		if (length > 6) { // check maximum string length
			return -1
		}

		if (isEmpty() || this.toLongOrNull(16) == null) { //check that string is a hex number
			return -1
		}
	}

	// Short forms that pass the checks above, such as "#FFF", reach this call; if parseColor
	// rejects one, the failure is reported and -1 is returned.
	return try {
		Color.parseColor(color)
	} catch (e: IllegalArgumentException) {
		Exception("parseColor invalid with value $color")
			.sendAnalytics("parseColor", analyticsEventManager)
		-1
	}
}

internal fun parseVibration(
	vibroString: String,
	analyticsEventManager: EventManager
): List<Long> {
	if (!(vibroString.first() == '[' && vibroString.last() == ']')) {
		Exception("vibroString invalid with value $vibroString")
			.sendAnalytics("parseVibration", analyticsEventManager)

		return emptyList()
	}

	// For "[0, 250, 100]" the inner text splits on commas and trims each piece to "0", "250" and
	// "100".
	val vibros = vibroString
		.substring(1, vibroString.length - 1)
		.splitToSequence(",")
		.map { it.trim() }

	val vibrationList = vibros.toList()
	// "[]" yields a single empty piece and "[1,,2]" an empty middle piece, so both are rejected;
	// isDigitsOnly also rejects signs such as "-5".
	if (vibrationList.isEmpty() || vibrationList.any { it.isEmpty() || !TextUtils.isDigitsOnly(it) }) {
		Exception("vibroString invalid with value $vibroString")
			.sendAnalytics("parseVibration", analyticsEventManager)

		return emptyList()
	}

	return vibros.map { it.toLong() }.toList()
}

/**
 * Wraps the exception in an ExceptionEvent whose Mechanism records the failing parser's name, then
 * hands it to the event manager.
 */
private fun Exception.sendAnalytics(
	funName: String,
	analyticsEventManager: EventManager
) {
	val event = ExceptionEvent(this)
	event.mechanism = Mechanism(
		true,
		funName,
		"NotificationParser exception",
		false,
		mapOf(
			"class" to "class not presented",
			"function" to funName
		)
	)
	analyticsEventManager.transferExceptionEvent(event)
}
