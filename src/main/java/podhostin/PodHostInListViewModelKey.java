package podhostin;

public final class PodHostInListViewModelKey implements javax.inject.Provider {

    public static String getViewModelKey() {
        // The key is derived from the class-name string, not from a Class object.
        return dagger.internal.Preconditions.checkNotNullFromProvides(PodHostInListViewModelClass.getClassName());
    }

    @Override
    public String get() {
        return getViewModelKey();
    }
}
