/*
 * Returns CreateProgramViewModel's package-qualified name as a constant string.
 */
package fm.qingting.live.page.createprogram;

final public class CreateProgramViewModelKey {
    public static String getViewModelClassName() {
        return "fm.qingting.live.page.createprogram.CreateProgramViewModel";
    }
}
