package app.di;

/**
 * A provider which memoizes the first value returned by its delegate, guarding the first call
 * with a lock.
 *
 * @param <T> The type of the provided value.
 */
public final class ScopedProvider<T> implements javax.inject.Provider<T>, dagger.Lazy<T> {
    /**
     * Private sentinel, so a null from the factory is still stored and not recomputed.
     */
    private static final Object UNINITIALIZED = new Object();

    private volatile javax.inject.Provider<T> factory;
    private volatile Object instance = UNINITIALIZED;

    private ScopedProvider(javax.inject.Provider<T> factory) {
        this.factory = factory;
    }

    /**
     * Returns {@code factory} itself if it already is a {@link dagger.Lazy}, or a new
     * {@link ScopedProvider} delegating to it otherwise.
     *
     * @param factory The provider to wrap.
     * @return The provider to use.
     */
    public static <P extends javax.inject.Provider<T>, T> dagger.Lazy<T> lazy(P factory) {
        if (factory instanceof dagger.Lazy) {
            return (dagger.Lazy<T>) factory;
        }
        return new ScopedProvider<>(dagger.internal.Preconditions.checkNotNull(factory));
    }

    /**
     * Returns {@code factory} if it is an instance of {@link ScopedProvider}, or a new {@link
     * ScopedProvider} delegating to the given factory otherwise.
     *
     * @param factory The provider to wrap.
     * @return The provider to use.
     */
    public static <P extends javax.inject.Provider<T>, T> javax.inject.Provider<T> provider(P factory) {
        dagger.internal.Preconditions.checkNotNull(factory);
        // An existing ScopedProvider is returned unchanged, so wrapping twice never stacks caches.
        if (factory instanceof ScopedProvider) {
            return factory;
        }
        return new ScopedProvider<>(factory);
    }

    /**
     * A stored value means factory.get() re-entered get() on this thread, because the monitor is
     * reentrant. The outer result must be that same object, or the cycle is reported.
     */
    private static Object reentrantCheck(Object current, Object next) {
        boolean reentrant = current != UNINITIALIZED;
        if (reentrant && current != next) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning " + "different results: " + current + " & " + next + ". This is likely " + "due to a " + "circular " + "dependency.");
        }
        return next;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        // Once initialized, the volatile read returns the value without taking the lock.
        Object local = instance;
        if (local == UNINITIALIZED) {
            synchronized (this) {
                local = instance;
                if (local == UNINITIALIZED) {
                    local = factory.get();
                    instance = reentrantCheck(instance, local);
                    /*
                     * Null out the reference to the provider. We are never going to need it again, so we can
                     * make it eligible for GC.
                     */
                    factory = null;
                }
            }
        }
        return (T) local;
    }
}
