package voiceinput

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** A voice input field, hosted by the fragment with hostTag. */
class VoiceInputView(val hostTag: String) {
    companion object {
        /** The fragment hosting the view, or null when the activity has none under its tag. */
        @JvmStatic
        fun findHostFragment(view: VoiceInputView, activity: FragmentActivity): Fragment? =
            activity.supportFragmentManager.findFragmentByTag(view.hostTag)
    }
}
