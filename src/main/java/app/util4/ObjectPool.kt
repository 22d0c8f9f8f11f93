/*
 * Keeps up to maxSize reusable instances in a fixed array used as a stack: release pushes onto the
 * top free slot and acquire pops the most recently released instance. Slots at index size and
 * above stay null.
 */
package app.util4

/**
 * 对象池通用类
 *
 * 通过 acquire() 获取对象
 * 如果池中有可用对象，返回最顶部的一个，否则返回 null
 *
 * 通过 release(T) 释放对象
 * 如果放入成功返回 true，否则返回 false
 */
open class ObjectPool<T>(maxSize: Int) {

    /**
     * 对象池
     */
    private val pool: Array<Any?>

    /**
     * 当前池大小
     */
    private var size = 0

    init {
        require(maxSize > 0) { "The max pool size must be > 0" }
        pool = arrayOfNulls(maxSize)
    }

    /**
     * Compares by identity (===), so an equal but distinct object does not count as pooled.
     */
    private operator fun contains(obj: T): Boolean {
        for (i in 0 until size) if (pool[i] === obj) return true
        return false
    }

    open fun acquire(): T? {
        if (size > 0) {
            val lastPooledIndex = size - 1
            @Suppress("UNCHECKED_CAST")
            val instance = pool[lastPooledIndex] as T
            pool[lastPooledIndex] = null
            size--
            return instance
        }
        return null
    }

    open fun release(instance: T): Boolean {
        if (contains(instance)) {
            throw IllegalStateException("Already in the pool!")
        }
        // A full pool refuses the instance and returns false.
        if (size < pool.size) {
            pool[size] = instance
            size++
            return true
        }
        return false
    }

}
