// Stand-in for the Rx library's obfuscated four-argument function (the obfuscated name is not served).
package be;

public interface i_2<A, B, C, D, R> {
    R j(A a, B b, C c, D d);
}
