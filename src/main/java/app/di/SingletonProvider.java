package app.di;

/**
 * A provider which caches the first value returned by its delegate without locking.
 */
public final class SingletonProvider<T> implements javax.inject.Provider<T> {
    private static final Object UNINITIALIZED = new Object();

    private volatile javax.inject.Provider<T> factory;
    private volatile Object instance = UNINITIALIZED;

    private SingletonProvider(javax.inject.Provider<T> factory) {
        this.factory = factory;
    }

    /**
     * Returns {@code factory} if it is an instance of {@link SingletonProvider} or {@link
     * ScopedProvider}, or a new {@link SingletonProvider} delegating to the given factory otherwise.
     */
    public static <P extends javax.inject.Provider<T>, T> javax.inject.Provider<T> provider(P factory) {
        if (factory instanceof SingletonProvider || factory instanceof ScopedProvider) {
            return factory;
        }
        return new SingletonProvider<>(dagger.internal.Preconditions.checkNotNull(factory));
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        // With no lock, concurrent first calls can each run the factory and each return its own
        // result.
        Object local = instance;
        if (local == UNINITIALIZED) {
            javax.inject.Provider<T> providerReference = factory;
            if (providerReference == null) {
                // The factory is cleared once a value is stored, so read the value again.
                local = instance;
            } else {
                local = providerReference.get();
                // The value is stored before the factory is cleared, so a thread that finds the
                // factory null reads a stored value.
                instance = local;
                factory = null;
            }
        }
        return (T) local;
    }
}
