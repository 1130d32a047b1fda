// Stand-in for the reflection library's obfuscated qualified name (not served), dot-separated.
package yf;

public final class c_2 {
    private final String name;

    public c_2(String name) {
        this.name = name;
    }

    /** Whether the name is empty (the root package). */
    public boolean d() {
        return name.isEmpty();
    }

    public String b() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
