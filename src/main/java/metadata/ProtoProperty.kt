package metadata

/** A property of Kotlin metadata; [bitField] tells which fields are present. */
class ProtoProperty(
    @JvmField var bitField: Int = 0,
    @JvmField var returnType: ProtoType? = null,
    @JvmField var returnTypeId: Int = 0,
)
