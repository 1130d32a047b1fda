// Stand-in for com.google.protobuf.C1_2, an obfuscated name (lite runtime's enum map) that the served
// protobuf jar does not hold: finds an enum constant by its number.
package com.google.protobuf;

public interface C1_2 {
    /** The constant numbered {@code i}, or null when there is none. */
    B1 m(int i);
}
