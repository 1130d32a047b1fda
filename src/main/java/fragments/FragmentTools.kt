/*
 * Looks up a tagged fragment, giving null unless it is of the given class, and builds a Bundle
 * that a writer fills.
 */
package fragments

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import bundles.IndexedBundleWriter
import kotlin.reflect.KClass

object FragmentTools {
    /** The fragment under [tag] if it is of [type]. */
    @JvmStatic
    fun findFragment(type: KClass<*>, manager: FragmentManager, tag: String?): Any? =
        manager.findFragmentByTag(tag)?.takeIf { type.isInstance(it) }

    @JvmStatic
    fun buildBundle(writer: IndexedBundleWriter): Bundle = Bundle().also(writer::write)
}
