// Stand-in for an obfuscated helper placed in the datastore protobuf package, which no registry serves:
// it checks that a receiver is not null and hands back the layout id to create items with.
package androidx.datastore.preferences.protobuf;

public final class S_2 {
    private S_2() {
    }

    public static Object o(Object receiver, String name, int layoutId) {
        if (receiver == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
        return layoutId;
    }
}
