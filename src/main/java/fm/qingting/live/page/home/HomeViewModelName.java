/*
 * Returns the home view model's fully qualified class name as a constant string.
 */
package fm.qingting.live.page.home;

public final class HomeViewModelName {

    public static String className() {
        return "fm.qingting.live.page.home.HomeViewModel";
    }
}
