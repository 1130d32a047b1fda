package adapterdsl

/** Builds a list adapter: the delegates by view type, and the binders run on bind. */
class AdapterBuilder {
    val delegates = Delegates()
    val binders = mutableListOf<Any>()

    fun onBind(binder: Any) {
        binders += binder
    }

    class Delegates {
        val byViewType = LinkedHashMap<Int, Any>()

        fun register(viewType: Int, delegate: Any) {
            byViewType[viewType] = delegate
        }
    }
}
