/*
 * Lets Gson read and write a base class as one of its registered subclasses, chosen by a name
 * property in the JSON object. registerSubtype fills the name-to-class map. create builds one
 * delegate adapter per registered name, so each subtype must be registered before Gson first asks
 * for the base type. Reading parses the object as a tree and passes it to the chosen delegate;
 * writing puts the name property first, then the delegate's fields.
 */
package ru.alfabank.mobile.android.serverdrivenui.adapter

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Reads and writes [baseType] as the subtype that the JSON object's [typeFieldName] names; an object
 * that names none, or one not registered, is read as [defaultSubtypeName].
 */
class RuntimeTypeAdapterFactory(
    private val baseType: Class<*>,
    private val typeFieldName: String,
    private val defaultSubtypeName: String?
) : TypeAdapterFactory {
    /**
     * Insertion order matters: if two names map to the same class, write uses the name registered
     * first.
     */
    private val subtypes = LinkedHashMap<String, Class<*>>()

    fun registerSubtype(type: Class<*>, name: String): RuntimeTypeAdapterFactory = apply { subtypes[name] = type }

    @Suppress("UNCHECKED_CAST")
    override fun <R> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R>? {
        // Only the exact base class matches; any other type falls through to Gson's other
        // factories.
        if (type.rawType != baseType) return null
        val trees = gson.getAdapter(JsonElement::class.java)
        val delegates = subtypes.mapValues { gson.getDelegateAdapter(this, TypeToken.get(it.value)) as TypeAdapter<Any> }
        return object : TypeAdapter<R>() {
            override fun read(reader: JsonReader): R {
                val tree = trees.read(reader).asJsonObject
                val name = tree.get(typeFieldName)?.asString
                // Example: with subtypes {"a": A} and default "a", {"type":"b"} is read as A; with
                // no usable default it throws.
                val delegate = delegates[name] ?: delegates[defaultSubtypeName]
                    ?: throw JsonParseException("No subtype of ${baseType.name} for $typeFieldName $name")
                return delegate.fromJsonTree(tree) as R
            }

            override fun write(out: JsonWriter, value: R) {
                // Matches the exact runtime class, so a subclass of a registered subtype is
                // rejected.
                val name = subtypes.entries.firstOrNull { it.value == (value as Any).javaClass }?.key
                    ?: throw JsonParseException("${(value as Any).javaClass.name} is not a registered subtype")
                val tree = JsonObject()
                tree.addProperty(typeFieldName, name)
                for ((key, element) in delegates.getValue(name).toJsonTree(value).asJsonObject.entrySet()) {
                    tree.add(key, element)
                }
                trees.write(out, tree)
            }
        }.nullSafe()
    }
}
