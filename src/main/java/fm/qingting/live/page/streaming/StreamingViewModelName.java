/*
 * Returns StreamingViewModel's fully qualified class name as a constant.
 */
package fm.qingting.live.page.streaming;

public final class StreamingViewModelName {
    public static String getViewModelName() {
        return "fm.qingting.live.page.streaming.StreamingViewModel";
    }
}
