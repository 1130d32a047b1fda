/*
 * Groups a loading view with its animator and an optional, replaceable listener.
 */
package app.loading

import android.graphics.drawable.Animatable
import android.view.View

class LoadingController(
    @JvmField val animator: Animatable,
    @JvmField val loadingView: View,
    @JvmField var listener: Runnable?
)
