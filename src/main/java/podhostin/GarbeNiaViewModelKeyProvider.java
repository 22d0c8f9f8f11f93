package podhostin;

public final class GarbeNiaViewModelKeyProvider implements javax.inject.Provider {
    /**
     * Recomputed from GarbeNiaViewModelName on every call; nothing is cached.
     */
    public static String getKey() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(GarbeNiaViewModelName.getClassName());
    }

    @Override
    public Object get() {
        return getKey();
    }
}
