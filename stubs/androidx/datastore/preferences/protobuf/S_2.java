package androidx.datastore.preferences.protobuf;

/**
 * Stand-in for an obfuscated helper of the datastore library's protobuf copy that its served jar lacks:
 * the finishing step of a generated toString (append a value, then the closing character), and a
 * receiver check that hands back the layout id list items are created with.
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

    /** Fails when the receiver is null (naming it); gives the layout id. */
    public static Object o(Object receiver, String name, int layoutId) {
        if (receiver == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
        return layoutId;
    }
}
