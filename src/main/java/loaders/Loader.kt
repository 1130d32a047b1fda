package loaders

import loaderparams.LoaderParams
import z2.r_2

/** A load for [params] on [activity]; [callback], when there is one, takes what it brings. */
class Loader(
    val activity: r_2,
    val params: LoaderParams,
    val showProgress: Boolean,
    val callback: Function2<Any?, Any?, Any?>?
)
