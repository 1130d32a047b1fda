package wrapping

import kotlinx.serialization.descriptors.SerialDescriptor

/** A descriptor that wraps another, e.g. to make it nullable. */
@OptIn(kotlinx.serialization.SealedSerializationApi::class)
class WrappedDescriptor(val original: SerialDescriptor) : SerialDescriptor by original
