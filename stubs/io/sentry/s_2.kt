// The obfuscated name under which the code reaches Sentry's served io.sentry.Hint (the hints given with an
// event), and its obfuscated members: c stores a hint under a name (Hint.set), b reads it if of a type (Hint.getAs).
package io.sentry

typealias s_2 = Hint

fun Hint.c(hint: Any?, name: String) = set(name, hint)

fun <T> Hint.b(type: Class<T>, name: String): T? = getAs(name, type)
