package routing

import android.app.Activity
import android.os.Bundle

/** A screen to open: its activity and its arguments. */
data class ScreenParams(val screen: Class<out Activity>, val arguments: Bundle = Bundle())
