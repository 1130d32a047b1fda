// Stand-in for the list library's background diff task (an anonymous class of the served AsyncListDiffer,
// not reachable by name): the old list, the new list, and the differ whose item callback compares their items.
package H7;

import java.util.List;

public final class S0 {
    public final List<?> oldList;
    public final List<?> newList;
    public final h4.AsyncListDiffer<?> differ;

    public S0(List<?> oldList, List<?> newList, h4.AsyncListDiffer<?> differ) {
        this.oldList = oldList;
        this.newList = newList;
        this.differ = differ;
    }
}
