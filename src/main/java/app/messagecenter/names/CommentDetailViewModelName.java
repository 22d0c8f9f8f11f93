/*
 * Returns the dotted package-qualified class name of MessageCenterCommentDetailViewModel as one
 * string.
 */
package app.messagecenter.names;

public final class CommentDetailViewModelName {

    public static String getClassName() {
        return "fm.qingting.live.page" + ".messagecenter" + ".viewmodel" + "." + "MessageCenterCommentDetailViewModel";
    }
}
