package B0

/** A list saver's save step: the list save makes, copied, or null when it is empty. */
class ListSave(private val save: (Any?, Any?) -> Any?) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, value: Any?): Any? {
        val list = save(scope, value) as List<*>
        return if (list.isEmpty()) null else ArrayList(list)
    }
}
