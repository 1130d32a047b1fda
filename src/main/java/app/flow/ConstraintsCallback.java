/*
 * Listener told of a constrained task and its new constraints state.
 */
package app.flow;

import app.enums.ConstrainedTask;

public interface ConstraintsCallback {
    void onStateChanged(ConstrainedTask task, ConstraintsState constraintsState);
}
