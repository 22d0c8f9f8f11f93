/*
 * Returns ForecastViewModel's package-qualified name as a constant string.
 */
package fm.qingting.live.page.forecast;

final public class ForecastViewModelKey {
    public static String getViewModelClassName() {
        return "fm.qingting.live.page.forecast.ForecastViewModel";
    }
}
