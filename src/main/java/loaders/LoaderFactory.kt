package loaders

import loaderparams.LoaderParams
import z2.r_2

/** Makes the loaders of a screen. */
class LoaderFactory {
    fun create(activity: r_2, params: LoaderParams, showProgress: Boolean, callback: Function2<Any?, Any?, Any?>?) =
        Loader(activity, params, showProgress, callback)
}
