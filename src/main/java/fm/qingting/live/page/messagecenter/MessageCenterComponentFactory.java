/*
 * Builds a new ReplyDialog from the given context on every call. Nothing is cached.
 */
package fm.qingting.live.page.messagecenter;

import android.content.Context;


public final class MessageCenterComponentFactory {
  public static ReplyDialog createViewModel(Context context) {
    return new ReplyDialog(context);
  }
}
