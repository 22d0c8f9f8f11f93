package garbenia;

public final class PkListViewModelKey implements uj.a_2 {

    public static String getViewModelKey() {
        // The key is derived from the class-name string, not from a Class object.
        return ia.d_2.d(PkListViewModelClass.getClassName());
    }

    @Override
    public String get() {
        return getViewModelKey();
    }
}
