// Stand-in for the list library's adapter update operation, AdapterHelper.UpdateOp (package-private in the
// served library): a command cmd (ADD, REMOVE, UPDATE or MOVE), a start, a count and a payload.
package h4;

public final class UpdateOp {
    public static final int ADD = 1;
    public static final int REMOVE = 2;
    public static final int UPDATE = 4;
    public static final int MOVE = 8;

    public int cmd;
    public int positionStart;
    public Object payload;
    public int itemCount;

    public UpdateOp(int cmd, int positionStart, int itemCount, Object payload) {
        this.cmd = cmd;
        this.positionStart = positionStart;
        this.itemCount = itemCount;
        this.payload = payload;
    }
}
