/*
 * Turns a session event into a one-line JSON object with timestamp, type and details, through the
 * shared jsonEncoder.
 */
package serialization;

import app.util2.SessionEvent;

import org.json.JSONException;
import org.json.JSONObject;

/** Encodes session events as JSON. */
public final class EventSerializer {
	public static final EventSerializer jsonEncoder = new EventSerializer();

	public String encode(SessionEvent event) {
		try {
			return new JSONObject()
					.put("timestamp", event.timestamp)
					.put("type", event.type)
					.put("details", event.details)
					.toString();
		} catch (JSONException e) {
			// The checked JSONException is rethrown unchecked, so callers need not catch it.
			throw new IllegalArgumentException(e);
		}
	}
}
