package app.lambdas

import android.app.Activity
import java.lang.ref.WeakReference

/** An activity in a stack, at its depth. */
class StackEntry(val depth: Int, val activityRef: WeakReference<Activity>)
