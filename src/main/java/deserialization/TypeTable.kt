package deserialization

import metadata.ProtoType

/** The types of a metadata type table, found by id. */
class TypeTable(val types: List<ProtoType>) {
    operator fun get(id: Int): ProtoType = types[id]
}
