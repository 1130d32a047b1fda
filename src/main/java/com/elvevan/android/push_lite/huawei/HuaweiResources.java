/*
 * Holds no members; the private constructor blocks creating any instance.
 */
package com.elvevan.android.push_lite.huawei;

public final class HuaweiResources {

    private HuaweiResources() {
    }
}
