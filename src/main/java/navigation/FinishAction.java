/*
 * A single shared, stateless Kotlin function object that finishes whichever Activity it is invoked
 * with.
 */
package navigation;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Finishes the activity it is given. */
public final class FinishAction implements Function1<Object, Unit> {
    public static final FinishAction INSTANCE = new FinishAction();

    private FinishAction() {
    }

    /**
     * An argument that is not an Activity fails with ClassCastException before anything is
     * finished.
     */
    @Override
    public Unit invoke(Object activity) {
        ((Activity) activity).finish();
        return Unit.INSTANCE;
    }
}
