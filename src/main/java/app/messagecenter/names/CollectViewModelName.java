/*
 * Returns the dotted package-qualified class name of MessageCenterCollectViewModel as one string.
 */
package app.messagecenter.names;

public final class CollectViewModelName {

    public static String getClassName() {
        return "fm.qingting.live.page" + ".messagecenter" + ".viewmodel" + "." + "MessageCenterCollectViewModel";
    }
}
