/*
 * Returns AreaCodeViewModel's package-qualified name as a constant string.
 */
package fm.qingting.live.page.areacode;

final public class AreaCodeViewModelKey {
    public static String getViewModelClassName() {
        return "fm.qingting.live.page.areacode.AreaCodeViewModel";
    }
}
