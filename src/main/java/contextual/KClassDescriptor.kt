package contextual

import kotlin.reflect.KClass
import kotlinx.serialization.descriptors.SerialDescriptor

/** A descriptor that also names the class it describes. */
@OptIn(kotlinx.serialization.SealedSerializationApi::class)
class KClassDescriptor(val original: SerialDescriptor, val kClass: KClass<*>) : SerialDescriptor by original
