/*
 * Packs one deferred UI, list or camera callback into a Runnable. runner is the target, payload an
 * int argument and listenerOrKey the second argument, each cast per branch. Types 0 through 7 have
 * their own branches, and any other value falls to the camera device error branch. The branches
 * share no state beyond the three constructor values.
 */
package app.ui

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.animation.ProductRemovalListener
import app.banner.BannerHolder
import app.callback.IndexedCallback
import app.camera.DeviceCallbackHolder
import app.capture.CaptureCallbackHolder
import app.consumers.ResultConsumer
import app.core.ViewUtils
import app.image.ImageLoader
import app.items.ItemsAdapter
import app.items.model.Item
import app.listeners.ProductsTransitionListener
import app.productlist.ProductsListAdapter
import app.products.ProductsFragment
import app.results.ResultSender
import app.state.StateItem
import app.transfers.TransfersOffsetListener
import app.transition.ProductsTransition
import app.transition.TransitionStarter
import com.google.android.material.appbar.AppBarLayout
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArraySet
import ru.alfabank.mobile.android.transfers.presentation.view.TransfersViewImpl

/**
 * Runs one of several deferred actions, selected by [type].
 */
class ActionRunnable(
    val runner: Any,
    val payload: Int,
    val listenerOrKey: Any,
    val type: Int,
) : Runnable {

    /**
     * Builds a type 4 action that passes priority and the serializable key to the sender's
     * consumer.
     */
    constructor(
        action: ResultSender,
        priority: Int,
        listenerOrKey: Serializable,
    ) : this(action, priority, listenerOrKey, 4)

    /**
     * Takes listenerOrKey before payload and forwards them in primary order.
     */
    constructor(
        runner: Any,
        listenerOrKey: Any,
        payload: Int,
        type: Int,
    ) : this(runner, payload, listenerOrKey, type)

    override fun run() {
        when (type) {
            0 -> {
                // Released entries are skipped. A payload of -1 adds no flag, but the entry is
                // still marked for flushing and handed to the ListenerAction.
                val listeners = runner as CopyOnWriteArraySet<ListenerEntry>
                for (entry in listeners) {
                    if (!entry.released) {
                        if (payload != -1) {
                            entry.flags.add(payload)
                        }
                        entry.needsFlush = true
                        (listenerOrKey as ListenerAction).invoke(entry.listener)
                    }
                }
            }

            1 -> {
                val target = runner as ItemsAdapter
                val snapshot = target.store
                val item = listenerOrKey as Item
                // Both modes insert the item at position payload. The insert must happen before
                // the notification so the adapter's count already includes the new row.
                when (snapshot.mode) {
                    0 -> {
                        snapshot.items.add(payload, item)
                    }

                    else -> {
                        snapshot.items.add(payload, item)
                    }
                }
                (target as RecyclerView.Adapter<*>).notifyItemRangeInserted(payload, 1)
            }

            2 -> {
                (runner as IndexedCallback).onIndexed(payload, listenerOrKey as StateItem)
            }

            3 -> {
                val profile = runner as BannerHolder
                // The space left below title and footer must be at least payload. For example,
                // container 800, title 100 and footer 200 leave 500, so payload 400 shows the
                // image and 600 does not.
                val listHeight =
                    (profile.container.value as View).height -
                        (profile.titleView.value as TextView).height -
                        (profile.footerView() as View).height
                if (listHeight >= payload) {
                    ImageLoader.getInstance().load(
                        listenerOrKey as String,
                        profile.imageView.value as ImageView,
                    )
                    ViewUtils.show(profile.imageView.value as ImageView)
                }
            }

            4 -> {
                ((runner as ResultSender).consumer as ResultConsumer).accept(
                    payload,
                    listenerOrKey as Serializable,
                )
            }

            5 -> {
                val target = runner as TransfersOffsetListener
                val binding = target.view
                val barTransfers: SwipeRefreshLayout = TransfersViewImpl.getRefreshLayout(binding)
                // Pull-to-refresh is enabled only when the app bar offset is exactly 0, meaning
                // fully expanded.
                barTransfers.isEnabled = payload == 0
                val appBarLayout = listenerOrKey as AppBarLayout
                // For example, an offset of -285 over a range of 300 gives 0.95 and shows the
                // title, while -270 gives exactly 0.9 and does not.
                val totalScrollVisibility =
                    Math.abs(payload).toFloat() / appBarLayout.totalScrollRange.toFloat()
                if (totalScrollVisibility > 0.9f) {
                    TransfersViewImpl.getToolbar(binding).title = target.title
                    target.titleShown = true
                } else if (target.titleShown) {
                    TransfersViewImpl.getToolbar(binding).title = ""
                    target.titleShown = false
                }
            }

            6 -> {
                val frag = runner as ProductsFragment
                // The 500 ms transition starts before the panel is shown and its behavior state is
                // set to payload, so those changes are animated.
                ProductsTransition().also { transition ->
                    transition.addListener(ProductsTransitionListener(frag, 1))
                    transition.duration = 500L
                    TransitionStarter.begin(frag.panel(), transition)
                }
                ViewUtils.show(frag.panel())
                frag.panel().behavior.applyState(payload, false)
                val list = frag.productsList.value as RecyclerView
                val data = frag.productsListAdapter.value as ProductsListAdapter
                val productsContent = listenerOrKey as List<*>
                // Without an adapter, the panel is still shown but the list is left as it is.
                val adapter = list.adapter ?: return
                val previousCount = adapter.itemCount
                val newCount = productsContent.size
                // Equal or larger content is submitted at once, and only a shrinking list is
                // animated.
                if (previousCount == newCount) {
                    data.submit(productsContent, null)
                    return
                }
                if (newCount > previousCount) {
                    data.submit(productsContent, null)
                    return
                }
                // Slides out the rows from the old last position down to the new size.
                for (index in previousCount - 1 downTo newCount) {
                    // With an old count of 5 and a new count of 2, rows 4, 3 and 2 move up 3, 2
                    // and 1 row heights. The first case gives the same -1 that the formula yields.
                    val direction = if (index == newCount) {
                        -1.0f
                    } else {
                        -(index - newCount + 1).toFloat()
                    }
                    // RELATIVE_TO_SELF puts the Y target in multiples of the row's own height, and
                    // negative means upward.
                    val animation = TranslateAnimation(
                        Animation.RELATIVE_TO_SELF,
                        0.0f,
                        Animation.RELATIVE_TO_SELF,
                        0.0f,
                        Animation.RELATIVE_TO_SELF,
                        0.0f,
                        Animation.RELATIVE_TO_SELF,
                        direction,
                    )
                    animation.duration = 500L
                    // The new content reaches the list only through these listeners, because this
                    // path never calls submit itself.
                    animation.setAnimationListener(
                        ProductRemovalListener(list, index, productsContent, data),
                    )
                    // Rows that are not laid out have no view, so no animation starts for them.
                    list.layoutManager
                        ?.findViewByPosition(index)
                        ?.startAnimation(animation)
                }
            }

            7 -> {
                val listener = runner as CaptureCallbackHolder
                (listener.callback as CameraCaptureSession.CaptureCallback).onCaptureSequenceAborted(
                    listenerOrKey as CameraCaptureSession,
                    payload,
                )
            }

            else -> {
                val listener = runner as DeviceCallbackHolder
                // Every type not matched above lands here, with payload as the device error code.
                listener.callback.onError(
                    listenerOrKey as CameraDevice,
                    payload,
                )
            }
        }
    }
}
