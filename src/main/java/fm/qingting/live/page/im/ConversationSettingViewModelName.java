/*
 * Returns the conversation setting view model's fully qualified class name as a constant string.
 */
package fm.qingting.live.page.im;

public final class ConversationSettingViewModelName {

    public static String className() {
        return "fm.qingting.live.page.im.ConversationSettingViewModel";
    }
}
