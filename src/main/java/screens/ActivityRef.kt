package screens

import android.app.Activity

/** The activity a screen runs in. */
class ActivityRef(val host: Activity)
