package n3;

/** The seek map of a stream that cannot be seeked: only its duration is known. */
public final class Unseekable {
    public final long durationUs;

    public Unseekable(long durationUs) {
        this.durationUs = durationUs;
    }
}
