// Stand-in for the Rx library's obfuscated disposable helper (not served); hands on to the library's
// DisposableHelper.
package ce;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class c_2 {
    private c_2() {
    }

    /** Sets the subscription once; a second one is disposed and reported. */
    public static boolean e(AtomicReference<Disposable> field, Disposable disposable) {
        return DisposableHelper.setOnce(field, disposable);
    }
}
