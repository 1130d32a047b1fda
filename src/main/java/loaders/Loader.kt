package loaders

import loaderparams.LoaderParams
import androidx.fragment.app.FragmentActivity

/** A load for [params] on [activity]; [callback], when there is one, takes what it brings. */
class Loader(
    val activity: FragmentActivity,
    val params: LoaderParams,
    val showProgress: Boolean,
    val callback: Function2<Any?, Any?, Any?>?
)
