// Stand-in for the Rx library's obfuscated disposable (not served): a Disposable.
package Zd;

public interface b_2 extends io.reactivex.disposables.Disposable {
}
