// Stand-in for com.google.android.gms.internal.measurement.D0_2, an obfuscated class of the measurement
// library (not served): the match type of a string filter.
package com.google.android.gms.internal.measurement;

public enum D0_2 { UNKNOWN_MATCH_TYPE, REGEXP, BEGINS_WITH, ENDS_WITH, PARTIAL, EXACT, IN_LIST }
