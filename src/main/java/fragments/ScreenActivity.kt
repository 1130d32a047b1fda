package fragments

import android.app.Activity

/** A screen that keeps the results posted to it under request keys. */
open class ScreenActivity : Activity() {
    val supportFragmentManager = ResultRegistry()
}
