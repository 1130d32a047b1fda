package sessiondata;

/** The settings of sessions: how many event files a session keeps at most. */
public final class SessionSettings {
	public final int maxEventCount;

	public SessionSettings(int maxEventCount) {
		this.maxEventCount = maxEventCount;
	}
}
