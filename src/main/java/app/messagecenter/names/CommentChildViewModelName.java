/*
 * Returns the dotted package-qualified class name of MessageCenterCommentChildViewModel as one
 * string.
 */
package app.messagecenter.names;

public final class CommentChildViewModelName {

    public static String getClassName() {
        return "fm.qingting.live.page" + ".messagecenter" + ".viewmodel" + "." + "MessageCenterCommentChildViewModel";
    }
}
