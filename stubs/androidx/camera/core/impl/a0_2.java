// Stand-in for the camera library's obfuscated interop configuration (not served): only handed on.
package androidx.camera.core.impl;

public final class a0_2 {
}
