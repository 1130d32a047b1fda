// Stand-in for RxJava 2's SingleDoOnTerminate as the app reads it: the served jar keeps the source and the
// terminate action in package-private fields, the app reads them as a and b. It subscribes through
// app.editor.DelegatingHolder (kind 12), which runs b before the value or error goes down.
package io.reactivex.internal.operators.single;

import app.editor.DelegatingHolder;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.functions.Action;

public final class SingleDoOnTerminate<T> extends Single<T> {
    public final SingleSource<T> a;
    public final Action b;

    public SingleDoOnTerminate(SingleSource<T> source, Action onTerminate) {
        this.a = source;
        this.b = onTerminate;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void subscribeActual(SingleObserver<? super T> observer) {
        a.subscribe(new DelegatingHolder(this, (SingleObserver<Object>) observer));
    }
}
