/*
 * Builds Loader instances by passing every argument unchanged to its constructor.
 */
package loaders

import loaderparams.LoaderParams
import androidx.fragment.app.FragmentActivity

/** Makes the loaders of a screen. */
class LoaderFactory {
    /**
     * showProgress has no default here, and a null callback is passed on as it is.
     */
    fun create(activity: FragmentActivity, params: LoaderParams, showProgress: Boolean, callback: Function2<Any?, Any?, Any?>?) =
        Loader(activity, params, showProgress, callback)
}
