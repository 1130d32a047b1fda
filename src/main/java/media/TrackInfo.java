package media;

/** A media track: its index among the tracks. */
public final class TrackInfo {
    public final int index;

    public TrackInfo(int index) {
        this.index = index;
    }
}
