package n3;

/** The seek map of a stream that cannot be seeked: only its duration is known. */
public final class r_2 {
    public final long durationUs;

    public r_2(long durationUs) {
        this.durationUs = durationUs;
    }
}
