/*
 * Iterates an array in index order; reading past the end restores the cursor and throws
 * NoSuchElementException instead of an index error.
 */
package kotlin.jvm.internal

import java.util.NoSuchElementException

private class a_2<T>(array: Array<T>) : Iterator<T> {
    private val a: Array<T> = array
    private var b = 0

    override fun hasNext(): Boolean {
        return b < a.size
    }

    override fun next(): T {
        try {
            return a[b++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            b--
            throw NoSuchElementException(e.message)
        }

    }
}
