package androidx.datastore.preferences.protobuf;

/**
 * Stand-in for an obfuscated helper of the datastore library's protobuf copy that its served jar lacks:
 * the finishing step of a generated toString (append a value, then the closing character).
 */
public final class S_2 {
    private S_2() {
    }

    /** Appends {@code value} and then {@code end}, and gives the text. */
    public static String l(StringBuilder sb, int value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
