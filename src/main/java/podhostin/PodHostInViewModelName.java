package podhostin;

/**
 * Holds the class name as a fixed string. Moving or renaming the view model class leaves this
 * string unchanged.
 */
public final class PodHostInViewModelName {
    public static String getClassName() {
        return "fm.qingting.live.page.streaming.garbenia.PodHostInViewModel";
    }
}
