package app.di;

/**
 * A provider which caches the first value returned by its delegate without locking.
 */
public final class SingletonProvider<T> implements uj.a_2<T> {
    private static final Object UNINITIALIZED = new Object();

    private volatile uj.a_2<T> factory;
    private volatile Object instance = UNINITIALIZED;

    private SingletonProvider(uj.a_2<T> factory) {
        this.factory = factory;
    }

    /**
     * Returns {@code factory} if it is an instance of {@link SingletonProvider} or {@link
     * ScopedProvider}, or a new {@link SingletonProvider} delegating to the given factory otherwise.
     */
    public static <P extends uj.a_2<T>, T> uj.a_2<T> provider(P factory) {
        if (factory instanceof SingletonProvider || factory instanceof ScopedProvider) {
            return factory;
        }
        return new SingletonProvider<>(ia.d_2.b(factory));
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        // With no lock, concurrent first calls can each run the factory and each return its own
        // result.
        Object local = instance;
        if (local == UNINITIALIZED) {
            uj.a_2<T> providerReference = factory;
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
