/*
 * Returns the dotted package-qualified class name of MessageCenterAssistantViewModel as one
 * string.
 */
package app.messagecenter.names;

public final class AssistantViewModelName {

    public static String getClassName() {
        return "fm.qingting.live.page" + ".messagecenter" + ".viewmodel" + "." + "MessageCenterAssistantViewModel";
    }
}
