// Stand-in for the reflection library's obfuscated class-finder result (not served): a found Kotlin class.
package nI;

public final class b_2 {
    public final Object a;

    public b_2(Object binaryClass) {
        this.a = binaryClass;
    }
}
