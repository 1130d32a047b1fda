package playback;

/** What was loaded: its URI and bytes. */
public final class LoadInfo {
    public final String uri;
    public final long bytesLoaded;

    public LoadInfo(String uri, long bytesLoaded) {
        this.uri = uri;
        this.bytesLoaded = bytesLoaded;
    }
}
