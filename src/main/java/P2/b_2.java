package P2;

/** State assertions. */
public final class b_2 {
    private b_2() {
    }

    /** Returns [value], or throws IllegalStateException when it is null. */
    public static <T> T k(T value) {
        if (value == null) {
            throw new IllegalStateException();
        }
        return value;
    }
}
