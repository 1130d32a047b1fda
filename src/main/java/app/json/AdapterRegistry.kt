package app.json

/** The registry of JSON adapters is Moshi. */
typealias AdapterRegistry = com.squareup.moshi.Moshi
