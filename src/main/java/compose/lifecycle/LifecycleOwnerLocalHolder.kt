/*
 * Provides a CompositionLocal for the LifecycleOwner. It reuses the compose-ui local through
 * reflection when that local can be found, so both sides read one shared local. Otherwise it
 * creates its own static local that throws when read with no value provided.
 */
package compose.lifecycle

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.LifecycleOwner

internal object LifecycleOwnerLocalHolder {
    val localLifecycleOwner: ProvidableCompositionLocal<LifecycleOwner> =
        findLocalLifecycleOwner()
            ?: staticCompositionLocalOf<LifecycleOwner> {
                error("LocalLifecycleOwner not present")
            }

    // Reuses the local from compose-ui when it is available and not deprecated.
    private fun findLocalLifecycleOwner(): ProvidableCompositionLocal<LifecycleOwner>? {
        // Any reflection failure, such as the class or the getter being absent, becomes null
        // through getOrNull, which selects the fallback.
        return runCatching {
            val method = requireNotNull(LifecycleOwner::class.java.classLoader)
                .loadClass(ANDROID_COMPOSITION_LOCALS_KT)
                .getMethod("getLocalLifecycleOwner")

            if (method.annotations.none { annotation -> annotation is Deprecated }) {
                // The static getter is invoked with no receiver; a result of the wrong type yields
                // null rather than a cast exception.
                method.invoke(null) as? ProvidableCompositionLocal<LifecycleOwner>
            } else {
                null
            }
        }.getOrNull()
    }

    private const val ANDROID_COMPOSITION_LOCALS_KT =
        "androidx.compose.ui.platform.AndroidCompositionLocals_androidKt"
}
