package app.banner

import android.view.View

/** The views of a profile banner, each looked up on first use. */
class BannerHolder(
    val container: Lazy<View>,
    val titleView: Lazy<View>,
    val imageView: Lazy<View>,
    private val footer: () -> View,
) {
    fun footerView(): View = footer()
}
