// Stand-in for the reflection library's obfuscated class loading helper (not served).
package vk;

public final class d_2 {
    private d_2() {
    }

    /** The class of that binary name, or null when the loader does not have it. */
    public static Class<?> N(ClassLoader loader, String name) {
        try {
            return Class.forName(name, false, loader);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }
}
