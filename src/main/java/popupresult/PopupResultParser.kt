package popupresult

import androidx.fragment.app.FragmentActivity

/** Reads the result of a popup shown on [activity]. */
class PopupResultParser(val activity: FragmentActivity)
