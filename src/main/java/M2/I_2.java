package M2;

import java.io.IOException;

/** A media container that cannot be parsed. */
public final class I_2 extends IOException {
    public I_2(String message, Throwable cause) {
        super(message, cause);
    }

    /** A malformed-container error with [message]. */
    public static I_2 a(String message, Throwable cause) {
        return new I_2(message, cause);
    }
}
