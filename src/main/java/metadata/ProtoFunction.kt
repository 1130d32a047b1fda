package metadata

/** A function of Kotlin metadata; [bitField] tells which fields are present. */
class ProtoFunction(
    @JvmField var bitField: Int = 0,
    @JvmField var returnType: ProtoType? = null,
    @JvmField var returnTypeId: Int = 0,
    @JvmField var receiverType: ProtoType? = null,
    @JvmField var receiverTypeId: Int = 0,
) {
    fun hasReceiverType(): Boolean = (bitField and 0x20) == 0x20
}
