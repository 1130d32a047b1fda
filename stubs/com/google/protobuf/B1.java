// Stand-in for com.google.protobuf.B1, an obfuscated name (lite runtime's enum constant interface) that
// the served protobuf jar does not hold: a protocol-buffer enum constant and its wire number.
package com.google.protobuf;

public interface B1 {
    /** The constant's number. */
    int a();
}
