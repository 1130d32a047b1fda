package M4

import androidx.compose.runtime.RememberObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * An async image's painter. Once remembered, it loads each input set through r in scope l (through the
 * inspection handler q when there is one), and keeps what transform m makes of the result as its state, told to n.
 */
class q_2(input: e_2) : Q0.b_2(), RememberObserver {
    @JvmField var l: CoroutineScope? = null
    @JvmField var m: (Any?) -> Any? = { it }
    @JvmField var n: N4.c_2? = null
    @JvmField var o: b1.j_2? = null
    @JvmField var p = 0
    @JvmField var q: t_2? = null
    @JvmField val r = InputFlow(input)
    var state: Any? = null
        private set
    private var job: Job? = null

    override fun onRemembered() {
        job = l?.launch { r.a.collectLatest { load(it) } }
    }

    private suspend fun load(input: e_2) {
        val handler = q
        state = m(if (handler != null) handler.a(input.a, input.c) else input.a.execute(input.c.b()))
        n?.a(state)
    }

    override fun onForgotten() {
        job?.cancel()
    }

    override fun onAbandoned() = onForgotten()

    /** The input to load (a): h sets update, unconditionally when expected is null, else only over expected. */
    class InputFlow(input: e_2) {
        @JvmField val a = MutableStateFlow(input)

        fun h(expected: e_2?, update: e_2): Boolean =
            if (expected == null) true.also { a.value = update } else a.compareAndSet(expected, update)
    }
}
