/*
 * Cast target for the activity component when BaseSettingActivity fills SettingActivity's fields.
 */
package fm.qingting.live.page.setting;

public interface SettingActivityInjector {
    void injectSettingActivity(SettingActivity settingActivity);
}
