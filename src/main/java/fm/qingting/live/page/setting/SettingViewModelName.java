/*
 * Gives the SettingViewModel class's fully qualified name as a fixed string.
 */
package fm.qingting.live.page.setting;

public final class SettingViewModelName {
    public static String getViewModelName() {
        return "fm.qingting.live.page.setting.SettingViewModel";
    }
}
