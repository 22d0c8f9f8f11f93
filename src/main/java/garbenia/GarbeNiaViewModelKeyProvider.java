package garbenia;

public final class GarbeNiaViewModelKeyProvider implements uj.a_2 {
    /**
     * Recomputed from GarbeNiaViewModelName on every call; nothing is cached.
     */
    public static String getKey() {
        return ia.d_2.d(GarbeNiaViewModelName.getClassName());
    }
}
