package dialogactions

/** A dialog button's action; [kind] 16 runs [target] (a function of no arguments) when one is given. */
class DialogActionLambda(private val target: Any?, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            16 -> (target as (() -> Any?)?)?.invoke()
        }
    }
}
