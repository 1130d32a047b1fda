// Stand-in for the reflection library's obfuscated class id (not served): the package a and the class
// name b relative to it, with nested classes dot-separated.
package yf;

public final class b_2 {
    public final c_2 a;
    public final c_2 b;

    public b_2(c_2 packageName, c_2 relativeName) {
        this.a = packageName;
        this.b = relativeName;
    }
}
