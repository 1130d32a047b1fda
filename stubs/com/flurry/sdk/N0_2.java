// Stand-in for com.flurry.sdk.N0_2, an obfuscated name (not served): a holder whose field d is the
// surface processor's output map (SurfaceProcessorNode.Out) that is closed from the main thread.
package com.flurry.sdk;

public class N0_2 {
    public Object d;
}
