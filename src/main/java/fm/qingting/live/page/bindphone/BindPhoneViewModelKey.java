/*
 * Returns BindPhoneViewModel's package-qualified name as a constant string.
 */
package fm.qingting.live.page.bindphone;

final public class BindPhoneViewModelKey {
    public static String getViewModelClassName() {
        return "fm.qingting.live.page.bindphone.BindPhoneViewModel";
    }
}
