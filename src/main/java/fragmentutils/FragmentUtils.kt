package fragmentutils

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kotlin.reflect.KClass
import sheetargs.StartModelArguments

object FragmentUtils {
    const val START_MODEL = "START_MODEL"
    const val SCALE = "SCALE"

    /** The tag a fragment class is added under: its class name. */
    @JvmStatic
    fun tagOf(type: KClass<out Fragment>): String = type.java.name

    /** The fragment of that class added under its tag, if any. */
    @JvmStatic
    fun findByClass(type: KClass<out Fragment>, manager: FragmentManager): Fragment? = manager.findFragmentByTag(tagOf(type))

    @JvmStatic
    fun applyArguments(fragment: Fragment, arguments: StartModelArguments) {
        fragment.arguments = Bundle().apply {
            putParcelable(START_MODEL, arguments.model)
            putInt(SCALE, arguments.scale)
        }
    }
}
