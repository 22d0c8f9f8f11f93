package garbenia;

public final class GarbeNiaSearchViewModelKey implements uj.a_2 {

    public static String getViewModelKey() {
        // The key is derived from the class-name string, not from a Class object.
        return ia.d_2.d(GarbeNiaSearchViewModelClass.getClassName());
    }

    @Override
    public String get() {
        return getViewModelKey();
    }
}
