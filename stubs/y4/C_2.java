// Stand-in for the reflection library's obfuscated Kotlin binary class reader (not served): a class
// counts as a Kotlin class when it carries Kotlin metadata.
package y4;

public final class C_2 {
    public final Class<?> klass;

    private C_2(Class<?> klass) {
        this.klass = klass;
    }

    /** The class as a Kotlin binary class, or null when it has no Kotlin metadata. */
    public static C_2 r(Class<?> klass) {
        return klass.getAnnotation(kotlin.Metadata.class) != null ? new C_2(klass) : null;
    }
}
