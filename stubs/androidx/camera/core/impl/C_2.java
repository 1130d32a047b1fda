// Stand-in for the camera library's obfuscated session configuration (not served): only handed on.
package androidx.camera.core.impl;

public final class C_2 {
}
