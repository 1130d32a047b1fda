package collections;

/** Checks of counts that must not overflow. */
public final class CountChecks {
    private CountChecks() {
    }

    public static void throwCountOverflow() {
        throw new ArithmeticException("Count overflow has happened.");
    }
}
