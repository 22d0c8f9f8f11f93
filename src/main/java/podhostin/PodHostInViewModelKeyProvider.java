package podhostin;

public final class PodHostInViewModelKeyProvider implements javax.inject.Provider {
    /**
     * Recomputed from PodHostInViewModelName on every call; nothing is cached.
     */
    public static String getKey() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(PodHostInViewModelName.getClassName());
    }

    @Override
    public Object get() {
        return getKey();
    }
}
