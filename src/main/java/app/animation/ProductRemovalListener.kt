package app.animation

import android.view.animation.Animation
import androidx.recyclerview.widget.RecyclerView
import app.productlist.ProductsListAdapter

/**
 * Follows the slide-out of one removed product row; when it ends, the row's view is reset and the
 * adapter takes the shorter product list.
 */
class ProductRemovalListener(
    val list: RecyclerView,
    val position: Int,
    val products: List<*>,
    val adapter: ProductsListAdapter,
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) = Unit

    override fun onAnimationRepeat(animation: Animation) = Unit

    override fun onAnimationEnd(animation: Animation) {
        list.layoutManager?.findViewByPosition(position)?.clearAnimation()
        adapter.submit(products, null)
    }
}
