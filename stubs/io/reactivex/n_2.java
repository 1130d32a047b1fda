// Stand-in for the Rx library's obfuscated Maybe observer (the obfuscated name is not served): completion
// without a value (c), a value, or an error.
package io.reactivex;

public interface n_2<T> {
    void c();

    void onSuccess(T value);

    void onError(Throwable error);
}
