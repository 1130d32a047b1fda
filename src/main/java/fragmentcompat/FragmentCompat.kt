package fragmentcompat

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Whether the manager's state is saved, so that no transaction may be committed. */
fun FragmentManager.M(): Boolean = isStateSaved

/** Whether the fragment is added to an activity. */
fun Fragment.C0(): Boolean = isAdded
