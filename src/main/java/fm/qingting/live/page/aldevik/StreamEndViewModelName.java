package fm.qingting.live.page.aldevik;

public final class StreamEndViewModelName {
    public static String getViewModelName() {
        // Fully qualified class name, returned as the key by StreamEndViewModelKeyProvider.
        return "fm.qingting.live.page.aldevik.StreamEndViewModel";
    }
}
