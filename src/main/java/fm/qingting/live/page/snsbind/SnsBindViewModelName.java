/*
 * Returns SnsBindViewModel's fully qualified class name as a constant string.
 */
package fm.qingting.live.page.snsbind;

public final class SnsBindViewModelName {
    public static String getViewModelName() {
        return "fm.qingting.live.page.snsbind.SnsBindViewModel";
    }
}
