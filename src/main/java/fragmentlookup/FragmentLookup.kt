package fragmentlookup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import fragments.FragmentTools
import kotlin.reflect.KClass

object FragmentLookup {
    /** The first added fragment of the class in the activity's fragment manager (named in managerName), or null. */
    @JvmStatic
    fun <T : Fragment> findFragment(activity: FragmentActivity, managerName: String, type: KClass<T>): T? =
        activity.supportFragmentManager.fragments.firstOrNull { type.isInstance(it) }?.let { type.java.cast(it) }

    /** The fragment of the class added under [tag] in the activity's fragment manager (named in managerName), or null. */
    @JvmStatic
    fun <T : Fragment> findByTag(activity: FragmentActivity, managerName: String, type: KClass<T>, tag: String?): T? =
        FragmentTools.findFragment(type, activity.supportFragmentManager, tag)?.let { type.java.cast(it) }
}
