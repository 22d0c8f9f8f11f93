package fm.qingting.live.page.aldevik;

public final class AldeVikViewModelName {
    public static String getViewModelName() {
        // Fully qualified class name, returned as the key by AldeVikViewModelKeyProvider.
        return "fm.qingting.live.page.aldevik.AldeVikViewModel";
    }
}
