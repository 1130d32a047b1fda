package playback;

/** The media a load was for: its type and format. */
public final class MediaInfo {
    public final int type;
    public final String format;

    public MediaInfo(int type, String format) {
        this.type = type;
        this.format = format;
    }
}
