// Stand-in for the list library's adapter update operation (package-private in the served library): a
// command cmd (1 add, 2 remove, 4 update, 8 move), a start, a count and a payload.
package h4;

public final class a_2 {
    public int cmd;
    public int positionStart;
    public Object payload;
    public int itemCount;

    public a_2(int cmd, int positionStart, int itemCount, Object payload) {
        this.cmd = cmd;
        this.positionStart = positionStart;
        this.itemCount = itemCount;
        this.payload = payload;
    }
}
