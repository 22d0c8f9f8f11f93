/*
 * Looks up the six views of RedPacketView by resource id in the given source view and stores them
 * in its fields. unbind nulls those fields and drops the target, so a second unbind throws.
 */
package fm.qingting.live.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.qingting.live.R;

public class RedPacketView_ViewBinding implements Unbinder {

    private RedPacketView target;

    public RedPacketView_ViewBinding(RedPacketView view, View source) {
        this.target = view;

        view.mBtnOpen = Utils.a(source, R.id.open, "field 'mBtnOpen'", ImageView.class);
        view.mAvatar = Utils.a(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
        view.mName = Utils.a(source, R.id.name, "field 'mName'", TextView.class);
        view.mMessage = Utils.a(source, R.id.message, "field 'mMessage'", TextView.class);
        view.mDetailLink = Utils.a(source, R.id.detail, "field 'mDetailLink'");
        view.mLogo = Utils.a(source, R.id.logo, "field 'mLogo'", ImageView.class);
    }

    @Override
    public void unbind() {
        RedPacketView target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnOpen = null;
        target.mAvatar = null;
        target.mName = null;
        target.mMessage = null;
        target.mDetailLink = null;
        target.mLogo = null;
    }
}
