// Stand-in for com.google.android.gms.internal.measurement.z0_2, an obfuscated class of the measurement
// library (not served): the comparison type of a numeric filter.
package com.google.android.gms.internal.measurement;

public enum z0_2 { UNKNOWN_COMPARISON_TYPE, LESS_THAN, GREATER_THAN, EQUAL, BETWEEN }
