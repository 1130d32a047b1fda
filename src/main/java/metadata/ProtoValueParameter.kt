package metadata

/** A value parameter of Kotlin metadata; [bitField] tells which fields are present. */
class ProtoValueParameter(
    @JvmField var bitField: Int = 0,
    @JvmField var type: ProtoType? = null,
    @JvmField var typeId: Int = 0,
)
