/*
 * Keeps the current settings, which wrap the session settings, in a volatile field, so getSettings
 * on any thread sees a replacement made by setSettings without locking.
 */
package settings;

import sessiondata.SessionSettings;

/** Hands out the settings in force. */
public final class SettingsProvider {
	private volatile Settings settings;

	public SettingsProvider(Settings settings) {
		this.settings = settings;
	}

	public Settings getSettings() {
		return settings;
	}

	public void setSettings(Settings settings) {
		this.settings = settings;
	}

	/** The settings: those of sessions. */
	public static final class Settings {
		public final SessionSettings sessionSettings;

		public Settings(SessionSettings sessionSettings) {
			this.sessionSettings = sessionSettings;
		}
	}
}
