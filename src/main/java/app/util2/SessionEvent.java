package app.util2;

/** One event of a session: when it happened, its type and its details. */
public final class SessionEvent {
	public final long timestamp;
	public final String type;
	public final String details;

	public SessionEvent(long timestamp, String type, String details) {
		this.timestamp = timestamp;
		this.type = type;
		this.details = details;
	}
}
