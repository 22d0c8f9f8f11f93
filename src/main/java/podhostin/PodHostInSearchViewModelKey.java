package podhostin;

public final class PodHostInSearchViewModelKey implements javax.inject.Provider {

    public static String getViewModelKey() {
        // The key is derived from the class-name string, not from a Class object.
        return dagger.internal.Preconditions.checkNotNullFromProvides(PodHostInSearchViewModelClass.getClassName());
    }

    @Override
    public String get() {
        return getViewModelKey();
    }
}
