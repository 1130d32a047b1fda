package metadata

/** A type of Kotlin metadata; [bitField] tells which fields are present. */
class ProtoType(
    @JvmField var bitField: Int = 0,
    @JvmField var expandedType: ProtoType? = null,
    @JvmField var expandedTypeId: Int = 0,
    @JvmField var className: String = "",
)
