// An array-backed stack: the items and how many are in use.
package u0;

public final class d_2 {
    public final Object[] a;
    public int b;

    public d_2(Object[] items) {
        this.a = items;
    }
}
