// Stand-in for the list library's obfuscated item diff callback (not served).
package h4;

public abstract class c_2<T> {
    /** Whether the two items are the same item. */
    public abstract boolean a(T oldItem, T newItem);

    /** Whether the two versions of an item show the same contents. */
    public abstract boolean b(T oldItem, T newItem);

    /** What changed between two versions of an item, or null for a full rebind. */
    public Object f(T oldItem, T newItem) {
        return null;
    }
}
