package r4

import android.transition.AutoTransition

/** The automatic transition: fades out what goes, moves and resizes what stays, fades in what comes. */
class b_2 : Z_2(AutoTransition())
