/*
 * Copies a collection into an array the way Collection.toArray does: a copies into a new Object
 * array, and b copies into the caller's array if it fits or else into a new one of its component
 * type. Both trust the iterator over collection.size, growing the array by half or trimming it. A
 * collection that changes mid-copy therefore yields just what was iterated.
 */
@file:JvmName("f_2")

package kotlin.jvm.internal

private val a: Array<Any?> = emptyArray<Any?>()

fun a(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) return a
    val it = collection.iterator()
    if (!it.hasNext()) return a

    var result = arrayOfNulls<Any?>(size)
    var i = 0
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            // check if there are more elements
            if (!it.hasNext()) return result
            // grow the array
            var newSize = (i * 3 + 1) ushr 1
            // For i = 10, newSize is 15; on overflow it caps at Int.MAX_VALUE - 2, or fails if i
            // is already there.
            if (newSize <= i) { // overflow?
                if (i >= Int.MAX_VALUE - 2)
                    throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else {
            if (!it.hasNext()) {
                return result.copyOf(i)
            }
        }
    }
}

@Suppress("UNCHECKED_CAST")
fun b(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    if (array == null) throw NullPointerException()
    val size = collection.size
    if (size == 0) {
        // As with toArray(T[]), the slot after the last element is nulled; since none were copied,
        // that slot is index 0.
        if (array.size > 0) array[0] = null
        return array
    }
    val it = collection.iterator()
    if (!it.hasNext()) {
        if (array.size > 0) array[0] = null
        return array
    }

    var result = if (size <= array.size) array
    else java.lang.reflect.Array.newInstance(
        array.javaClass.componentType,
        size
    ) as Array<Any?>
    var i = 0
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            // check if there are more elements
            if (!it.hasNext()) return result
            // grow the array
            var newSize = (i * 3 + 1) ushr 1
            if (newSize <= i) { // overflow?
                if (i >= Int.MAX_VALUE - 2)
                    throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else {
            if (!it.hasNext()) {
                if (result === array) {
                    // Room was left over, so a null marks where the elements end.
                    array[i] = null
                    return array
                }
                return result.copyOf(i)
            }
        }
    }
}
