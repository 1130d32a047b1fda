package z2

import android.app.Activity

/** The app's base activity. */
open class r_2 : Activity()
