package fragments

import android.os.Bundle
import bundles.IndexedBundleWriter
import kotlin.reflect.KClass
import popupsheet.PopupFragmentManager

object FragmentTools {
    /** The fragment under [tag] if it is of [type]. */
    @JvmStatic
    fun findFragment(type: KClass<*>, manager: PopupFragmentManager, tag: String?): Any? =
        manager.findFragmentByTag(tag)?.takeIf { type.isInstance(it) }

    @JvmStatic
    fun buildBundle(writer: IndexedBundleWriter): Bundle = Bundle().also(writer::write)
}
