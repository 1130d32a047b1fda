package M4

import androidx.compose.runtime.RememberObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * An async image's painter. Once remembered, it loads each input set through input in scope (through the
 * preview handler when there is one), and keeps what transform makes of the result as its state, told to onState.
 */
class AsyncImagePainter(input: AsyncImageInput) : Q0.Painter(), RememberObserver {
    @JvmField var scope: CoroutineScope? = null
    @JvmField var transform: (Any?) -> Any? = { it }
    @JvmField var onState: N4.StateListener? = null
    @JvmField var contentScale: b1.ContentScale? = null
    @JvmField var filterQuality = 0
    @JvmField var previewHandler: AsyncImagePreviewHandler? = null
    @JvmField val input = InputFlow(input)
    var state: Any? = null
        private set
    private var job: Job? = null

    override fun onRemembered() {
        job = scope?.launch { input.value.collectLatest { load(it) } }
    }

    private suspend fun load(input: AsyncImageInput) {
        val handler = previewHandler
        state = transform(
            if (handler != null) handler.handle(input.imageLoader, input.request)
            else input.imageLoader.execute(input.request)
        )
        onState?.onState(state)
    }

    override fun onForgotten() {
        job?.cancel()
    }

    override fun onAbandoned() = onForgotten()

    /** The input to load (value): compareAndSet sets update, unconditionally when expected is null, else only over expected. */
    class InputFlow(input: AsyncImageInput) {
        @JvmField val value = MutableStateFlow(input)

        fun compareAndSet(expected: AsyncImageInput?, update: AsyncImageInput): Boolean =
            if (expected == null) true.also { value.value = update } else value.compareAndSet(expected, update)
    }
}
