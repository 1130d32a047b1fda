package serialcache

import kotlin.reflect.KType

/** A type argument as a cache key: equal types give equal keys. */
data class TypeKey(val type: KType)
