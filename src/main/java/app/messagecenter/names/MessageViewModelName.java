/*
 * Returns the dotted package-qualified class name of MessageCenterViewModel as one string.
 */
package app.messagecenter.names;

public final class MessageViewModelName {

    public static String getClassName() {
        return "fm.qingting.live.page" + ".messagecenter" + ".viewmodel" + "." + "MessageCenterViewModel";
    }
}
