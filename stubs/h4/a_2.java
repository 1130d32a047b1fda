// Stand-in for the list library's obfuscated adapter update operation (the list library's obfuscated
// internals are not served): a command (1 add, 2 remove, 4 update, 8 move), a start, a count and a payload.
package h4;

public final class a_2 {
    public int a;
    public int b;
    public Object c;
    public int d;

    public a_2(int a, int b, int d, Object c) {
        this.a = a;
        this.b = b;
        this.d = d;
        this.c = c;
    }
}
