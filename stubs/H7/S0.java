// Stand-in for the list library's obfuscated background diff task (not served): the old list c, the new
// list d, and the differ f whose item callback compares their items.
package H7;

import java.util.List;

public final class S0 {
    public final Object c;
    public final Object d;
    public final Object f;

    public S0(List<?> oldList, List<?> newList, h4.d_2<?> differ) {
        this.c = oldList;
        this.d = newList;
        this.f = differ;
    }
}
