package app.collectutil

/** Tasks kept under a key until they are taken out. */
class TaskStore {
    private val tasks = HashMap<String, Any?>()

    @Synchronized
    fun put(key: String, task: Any?) {
        tasks[key] = task
    }

    @Synchronized
    fun remove(key: String): Any? = tasks.remove(key)
}
