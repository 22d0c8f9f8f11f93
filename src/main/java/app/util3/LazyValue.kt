package app.util3

/**
 * A lazily initialized value that can only be computed once,
 *  with an input value passed to the initializer function.
 *
 * @param T The type of the value to be lazily initialized.
 * @param A The type of the input value passed to the initializer function.
 * @param creator The function used to create the value using the input value.
 */
open class LazyValue<T, A>(creator: (A) -> T) {
    /**
     * Cleared after the first value is built, so anything the initializer captured can be
     * released.
     */
    private var creator: ((A) -> T)? = creator

    /**
     * Volatile so the unlocked fast path sees a value published by another thread.
     */
    @Volatile
    private var value: T? = null

    fun get(input: A): T {
        var instance = value
        if (instance != null) {
            return instance
        }
        synchronized(this) {
            instance = value
            if (instance == null) {
                // Only the first caller's input is used. Later inputs are ignored once a value
                // exists.
                instance = creator!!(input)
                value = instance
                creator = null
            }
            return instance
        }
    }
}
