/*
 * Lets observers follow a plain Activity as a LifecycleOwner by forwarding each callback's event
 * to lifecycleRegistry. Create, start and resume are reported after the superclass call, while
 * pause, stop and destroy are reported before it. Observers therefore see each state only while
 * the activity is actually in it.
 */
package components

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/** An activity that reports its lifecycle through a LifecycleRegistry. */
open class LifecycleActivity : Activity(), LifecycleOwner {
    val lifecycleRegistry = StateRegistry(this)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /** The registry, with its current state as state. */
    class StateRegistry(owner: LifecycleOwner) : LifecycleRegistry(owner) {
        /**
         * Exposes currentState, which stays INITIALIZED until onCreate reports ON_CREATE.
         */
        val state: Lifecycle.State
            get() = currentState
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onStart() {
        super.onStart()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onResume() {
        super.onResume()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        super.onStop()
    }

    override fun onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        super.onDestroy()
    }
}
