package datastore.update

import androidx.datastore.core.DataStore
import s2.g_2

/** androidx DataStore under the obfuscated name the app uses; [a] is its updateData. */
typealias h = DataStore<Any?>

suspend fun h.a(transform: g_2): Any? = updateData { transform.invoke(it) }
