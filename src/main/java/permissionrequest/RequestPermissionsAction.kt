package permissionrequest

import androidx.fragment.app.Fragment
import voiceinput.VoiceInputView

/** Asks the fragment for the permissions with the request code. */
class RequestPermissionsAction(val view: VoiceInputView, val fragment: Fragment, val permissions: Array<String>, val requestCode: Int) : () -> Unit {
    @Suppress("DEPRECATION")
    override fun invoke() {
        fragment.requestPermissions(permissions, requestCode)
    }
}
