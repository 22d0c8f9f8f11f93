/*
 * Returns the dotted package-qualified class name of MessageCenterCommentViewModel as one string.
 */
package app.messagecenter.names;

public final class CommentViewModelName {

    public static String getClassName() {
        return "fm.qingting.live.page" + ".messagecenter" + ".viewmodel" + "." + "MessageCenterCommentViewModel";
    }
}
