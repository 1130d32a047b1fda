package app.json

/** An adapter from the registry: a Moshi JsonAdapter. */
typealias ValueAdapter = com.squareup.moshi.JsonAdapter<Any>
