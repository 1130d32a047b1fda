package serialcache

import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.KSerializer

/** The second level of a serializer cache: one class's results, by the list of its type arguments. */
class ParametrizedEntry {
    val serializers = ConcurrentHashMap<List<TypeKey>, Result<KSerializer<*>?>>()
}
