/*
 * Looks up hidden Activity fields and ActivityThread methods by reflection, for stopping and
 * relaunching an activity. The methods are found once, and each is null when its class or
 * signature is absent. The field getters look the field up again on every read and throw when it
 * is missing.
 */
package app.recreation

import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import java.lang.reflect.Field
import java.lang.reflect.Method

/** The hidden framework members used to relaunch an activity below API 28; a missing one is null or throws. */
object RecreateReflection {
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Null when the class cannot be loaded, and then every find returns null.
     */
    private val threadClass: Class<*>? = try { Class.forName("android.app.ActivityThread") } catch (_: Throwable) { null }

    val tokenField: Field get() = Activity::class.java.getDeclaredField("mToken").apply { isAccessible = true }
    val threadField: Field get() = Activity::class.java.getDeclaredField("mMainThread").apply { isAccessible = true }

    @JvmField val stopMethod: Method? = find("performStopActivity", IBinder::class.java, Boolean::class.javaPrimitiveType!!, String::class.java)
    /**
     * The two-argument form, used for stopping when the three-argument one is null.
     */
    @JvmField val alternateStopMethod: Method? = find("performStopActivity", IBinder::class.java, Boolean::class.javaPrimitiveType!!)
    /**
     * Looked up only on API 26 and 27, and null on any other level.
     */
    @JvmField val relaunchMethod: Method? = if (Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) find(
        "requestRelaunchActivity", IBinder::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType!!,
        Boolean::class.javaPrimitiveType!!, Configuration::class.java, Configuration::class.java,
        Boolean::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!
    ) else null

    private fun find(name: String, vararg types: Class<*>): Method? = try {
        threadClass?.getDeclaredMethod(name, *types)?.apply { isAccessible = true }
    } catch (_: Throwable) {
        null
    }
}
