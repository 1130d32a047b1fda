// Stand-in for the reflection library's obfuscated metadata version (not served).
package xf;

public final class f_2 {
    public final int[] numbers;

    public f_2(int... numbers) {
        this.numbers = numbers;
    }
}
