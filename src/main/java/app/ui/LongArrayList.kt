/*
 * Keeps primitive longs in a growable LongArray that starts at 32 slots, and only the first size
 * entries count. add doubles capacity when full. addIfAbsent appends only values not already
 * present, after a linear scan by contains. get checks the index against size, and removeAt shifts
 * later entries left.
 */
package app.ui

import app.text.TextBuilders

class LongArrayList() {
    var elements: LongArray = LongArray(32)
    var size: Int = 0

    fun add(value: Long) {
        if (size == elements.size) {
            elements = elements.copyOf(size * 2)
        }
        elements[size++] = value
    }

    fun addIfAbsent(value: Long) {
        if (!contains(value)) {
            val index = size
            // Index always equals size here, so capacity grows to the larger of size + 1 and
            // double the current length.
            if (index >= elements.size) {
                elements = elements.copyOf(maxOf(index + 1, elements.size * 2))
            }
            elements[index] = value
            if (index >= size) {
                size = index + 1
            }
        }
    }

    fun contains(value: Long): Boolean {
        for (index in 0 until size) {
            if (elements[index] == value) {
                return true
            }
        }
        return false
    }

    fun get(index: Int): Long {
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException(
                TextBuilders.build(index, "Invalid index ", ", size is ").append(size).toString(),
            )
        }
        return elements[index]
    }

    fun removeAt(index: Int) {
        // An index at or past size changes nothing. Removal shifts the tail left by one, and the
        // stale last slot stays beyond size.
        if (index < size) {
            var position = index
            while (position < size - 1) {
                elements[position] = elements[position + 1]
                position++
            }
            size--
        }
    }
}
