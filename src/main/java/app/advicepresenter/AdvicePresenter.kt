package app.advicepresenter

/** Presents one advice; location is the screen scope the analytics events carry. */
class AdvicePresenter(
    @JvmField val model: AdviceModel,
    @JvmField val location: Lazy<Any?>,
    @JvmField val analytics: AdviceAnalytics
)

class AdviceModel(@JvmField val advice: Advice, @JvmField val source: String?)

class Advice(private val id: String) {
    fun getId(): String = id
}

/** Records advice events and the ids of advices already tracked. */
class AdviceAnalytics {
    @JvmField val trackedIds = LinkedHashSet<Any?>()
    @JvmField val events = ArrayList<Map<String, Any?>>()

    fun trackAdvice(advice: Advice, status: String, scope: String, repeated: Boolean, source: String?) {
        events.add(mapOf("id" to advice.getId(), "status" to status, "scope" to scope, "repeated" to repeated, "source" to source))
    }
}
