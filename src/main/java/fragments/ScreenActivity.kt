package fragments

import androidx.fragment.app.FragmentActivity

/** A screen whose fragment manager takes the results posted to it under request keys. */
open class ScreenActivity : FragmentActivity()
