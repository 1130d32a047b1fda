/*
 * A kind-2 PairRunnable hands RecreateCallbacks the relaunched activity's token, read through
 * RecreateReflection.tokenField. After the old activity is paused and destroyed, a pause of the
 * relaunched activity is expected to stop it. The Mockito watcher on the same application verifies
 * onActivityStopped once the main looper drains.
 */
package app.recreation

import android.app.Activity
import android.app.Application
import app.dispatch.PairRunnable
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class RecreateCallbacksTest {
    @Test
    fun aPauseUnderTheTokenAfterTheDestructionStopsTheRelaunchedActivity() {
        val old = Robolectric.buildActivity(Activity::class.java).setup()
        val relaunched = Robolectric.buildActivity(Activity::class.java).setup()
        val watcher = Mockito.mock(Application.ActivityLifecycleCallbacks::class.java)
        old.get().application.registerActivityLifecycleCallbacks(watcher)
        val callbacks = RecreateCallbacks(old.get())
        old.get().application.registerActivityLifecycleCallbacks(callbacks)
        PairRunnable(2, callbacks, RecreateReflection.tokenField.get(relaunched.get()), false).run()
        old.pause().destroy()
        relaunched.pause()
        ShadowLooper.idleMainLooper()
        Mockito.verify(watcher).onActivityStopped(relaunched.get())
    }
}
