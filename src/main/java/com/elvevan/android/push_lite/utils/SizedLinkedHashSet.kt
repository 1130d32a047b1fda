package com.elvevan.android.push_lite.utils

/** A LinkedHashSet that keeps at most maxSize entries, dropping the oldest one first. */
class SizedLinkedHashSet<T>(private val maxSize: Int) : LinkedHashSet<T>() {
    override fun add(element: T): Boolean {
        val added = super.add(element)
        while (size > maxSize) remove(first())
        return added
    }
}
