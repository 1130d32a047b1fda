// Stand-in for com.google.android.gms.internal.measurement.E0_2, an obfuscated class of the measurement
// library (not served): a string filter. A null field is one that is not set.
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class E0_2 {
    private final D0_2 matchType;
    private final String expression;
    private final boolean caseSensitive;
    private final List<String> list;

    public E0_2(D0_2 matchType, String expression, boolean caseSensitive, List<String> list) {
        this.matchType = matchType;
        this.expression = expression;
        this.caseSensitive = caseSensitive;
        this.list = list == null ? List.of() : List.copyOf(list);
    }

    public boolean w() { return matchType != null; }
    public D0_2 p() { return matchType == null ? D0_2.UNKNOWN_MATCH_TYPE : matchType; }
    public boolean v() { return expression != null; }
    public String r() { return expression == null ? "" : expression; }
    public boolean t() { return caseSensitive; }
    public int o() { return list.size(); }
    public List<String> s() { return list; }
}
