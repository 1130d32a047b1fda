/*
 * Has no members, and its private constructor prevents creating instances.
 */
package com.elvevan.android.push_lite.rustore;

public final class RuStoreResources {

    private RuStoreResources() {
    }
}
