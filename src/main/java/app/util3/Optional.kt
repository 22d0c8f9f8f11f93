/*
 * Wraps one value, which may be null when T is nullable, with equality and hash code taken from
 * that value.
 */
package app.util3

class Optional<T>(private val value: T) {

    fun getValue(): T {
        return value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Optional<*>) return false

        return value == other.value
    }

    override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Optional(value=$value)"
    }
}
